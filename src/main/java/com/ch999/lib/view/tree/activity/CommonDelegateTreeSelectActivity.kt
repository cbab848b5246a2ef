/*
 * Hosts a tree-selection screen whose behaviour comes from a delegate that TreeSelectHelper looks
 * up by a key carried in the launching intent. The controller that delegate yields is built lazily
 * on first use. It then receives the creation callback and gets the first say on back presses, and
 * without one the activity closes itself.
 */
package com.ch999.lib.view.tree.activity

import android.os.Bundle
import android.view.MotionEvent
import android.view.Window
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.select.ActivityTreeSelectHook
import app.touch.TouchDispatcher
import treeselect2.TreeSelectHelper
import ui.treeselect.TreeNode

open class CommonDelegateTreeSelectActivity<T : TreeNode<T>> : AppCompatActivity() {

    /**
     * lazy makes createController run at most once, whichever of onCreate or onBackPressed reads
     * controller first.
     */
    private val controllerLazy = lazy { createController() }

    // Looks up the delegate registered under the key carried by the intent
    open fun createController(): ActivityTreeSelectHook<T>? {
        val helper = TreeSelectHelper.instance
        val key = helper.getRegistryKey(intent)
        // When no delegate is registered for the key, the controller is null.
        val delegate = helper.getDataDelegate<T>(key) ?: return null
        return delegate.createDelegate(this, key)
    }

    val controller: ActivityTreeSelectHook<T>?
        get() = controllerLazy.value

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        TouchDispatcher.listener?.onActivityDispatchTouchEvent(this, ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onBackPressed() {
        // The controller gets the first chance to consume the back press
        if (controller?.closeSelector() != true) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        // A null result here, as when no delegate was found, shows a toast and closes the screen.
        controller?.onActivityCreated(this, savedInstanceState) ?: run {
            Toast.makeText(this, "controller is null", Toast.LENGTH_SHORT).show()
            finish()
        }
    }
}

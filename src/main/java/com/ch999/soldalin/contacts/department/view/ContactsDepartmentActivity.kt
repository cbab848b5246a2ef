/*
 * Hosts the department contacts screen. It inflates a toolbar-framed layout, moves the toolbar
 * below the status bar, registers for bus events and hands the binding and view model to a
 * presenter that drives the list. Activity results and bus messages go to the presenter, which
 * onCreate creates; anything that arrives earlier is skipped by the ?. calls.
 */
package com.ch999.soldalin.contacts.department.view

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import com.squareup.otto.Subscribe
import com.blankj.utilcode.util.KeyboardUtils
import com.ch999.soldalin.base.util.LifecycleBusProvider
import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity
import app.binding8.FrameToolbarBinding
import app.bus.Message2
import contacts2.ContactsListPresenter
import app.permission.FullScreenAdapter
import app.permission.StatusBarHelper
import statistics.albedor.PageTracker
import contacts.viewmodel.ContactsViewModel

class ContactsDepartmentActivity : SoldalinBaseActivity() {
    var binding: FrameToolbarBinding? = null
    var presenter: ContactsListPresenter? = null

    val viewModel: ContactsViewModel by viewModels()

    /**
     * Throws a NullPointerException if called before onCreate assigns the binding.
     */
    fun requireBinding(): FrameToolbarBinding {
        return binding!!
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter?.onStoreChosen(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = FrameToolbarBinding.inflate(this.layoutInflater)
        setContentView(this.binding!!.getRoot())
        FullScreenAdapter.adjustViewForFullScreen(this, null, false)
        val statusBarHeight: Int = StatusBarHelper.getStatusBarHeight(this)
        // The toolbar is pushed down by the status-bar height only when its layout params carry
        // margins; otherwise it stays where it is.
        val layoutParams: ViewGroup.LayoutParams? = this.binding!!.toolbar.getLayoutParams()
        val marginLayoutParams: ViewGroup.MarginLayoutParams? = layoutParams as? ViewGroup.MarginLayoutParams
        if (marginLayoutParams != null) {
            marginLayoutParams.topMargin = statusBarHeight
        }
        // Registering lets the @Subscribe method onPostEvent receive Message2 events for this
        // activity.
        LifecycleBusProvider(this).register()
        presenter = ContactsListPresenter(this, this.binding!!, viewModel)
        presenter?.initialize()
    }

    override fun onPause() {
        super.onPause()
        // Focus is cleared only when the search input holds it and the soft keyboard is already
        // hidden; while the keyboard shows, focus is kept.
        if (this.binding!!.footer.footer.searchView.binding.input.hasFocus() && !KeyboardUtils.isSoftInputVisible(this)) {
            this.binding!!.footer.footer.searchView.binding.input.clearFocus()
        }
    }

    @Subscribe
    fun onPostEvent(message: Message2) {
        presenter?.onContactEdited(message)
    }

    override fun onResume() {
        super.onResume()
        // Records a page visit, naming departId as the intent parameter for the tracker.
        PageTracker.trackActivity(this, intentParamName = "departId")
    }
}

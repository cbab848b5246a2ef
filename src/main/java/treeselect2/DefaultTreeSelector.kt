/*
 * Starts a tree selection either as an Activity Intent whose data is written through
 * TreeSelectHelper, or as a RegistryPopup dialog that is shown at once and returned to the caller.
 */
package treeselect2

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import app.util5.DialogUtils
import com.ch999.lib.view.tree.activity.CommonDelegateTreeSelectActivity
import popup.RegistryPopup
import tree.selection.Listener
import tree.selection.TreeSelectConfig2
import ui.treeselect.TreeNode

class DefaultTreeSelector : TreeSelectDialogLauncher {
    /**
     * Activity to launch when the config is null or names no treeSelectActivityClass; only this
     * class can reassign it.
     */
    var activityClass: Class<out Activity> = CommonDelegateTreeSelectActivity::class.java
        private set

    fun buildIntent(
        activity: Activity,
        registryKey: String,
        treeSelectType: Int?,
        treeSelectParams: TreeSelectConfig2?,
        allData: List<TreeNode<*>>?
    ): Intent {
        return Intent().apply {
            setClass(activity, treeSelectParams?.treeSelectActivityClass ?: activityClass)
            // No selected list is passed, so putData's null default leaves it out of the Intent.
            TreeSelectHelper.instance.putData(
                this,
                registryKey,
                treeSelectType,
                treeSelectParams,
                allData
            )
        }
    }

    override fun <T : TreeNode<T>> showDialog(
        activity: Activity,
        registryKey: String,
        data: List<T>,
        treeSelectParams: TreeSelectConfig2?,
        callback: Listener<T>
    ): Dialog {
        val popup = RegistryPopup(activity, registryKey, data, treeSelectParams, callback)
        // The popup is shown through DialogUtils before it is returned, so the caller receives a
        // dialog that is already on screen.
        DialogUtils.show(popup)
        return popup
    }
}

/*
 * Presenter that uses the tree_select_clickable layout and, after the inherited inflation, makes
 * both the tip text and its icon open a tip dialog. showTipDialog gets the activity from the
 * view's context and returns without doing anything when either is missing. The built dialog gets
 * the primary color on its positive button and is made non-cancelable.
 */
package treeselect

import android.view.View
import android.view.ViewGroup
import selectres.R
import app.select.TreeSelectOperations
import treeselect2.TreeSelectHelper
import app.util5.ColorUtils
import com.blankj.utilcode.util.ActivityUtils

class ClickableDialogHelper<T>(
    viewHelper: ListViewHelper<T>,
    controller: TreeSelectOperations<T>
) : ActionBarPresenter<T>(viewHelper, controller) {
    val layoutId: Int = R.layout.tree_select_clickable
    override fun getLayoutResId(): Int{
        return layoutId
    }

    override fun inflateLayout(layout: ViewGroup) {
        super.inflateLayout(layout)

        layout.findViewById<View>(R.id.tree_select_tip)?.setOnClickListener {
            showTipDialog(layout.findViewById(R.id.tree_select_tip))
        }

        // The icon also passes the tip text view rather than itself, so without a tip view a tap
        // on the icon does nothing.
        layout.findViewById<View>(R.id.tree_select_tip_icon)?.setOnClickListener {
            showTipDialog(layout.findViewById(R.id.tree_select_tip))
        }
    }

    fun showTipDialog(view: View?) {
        val context = view?.context ?: return
        val activity = ActivityUtils.getActivityByContext(context) ?: return
        val dialog = TreeSelectHelper.instance.buildDialog(
            activity = activity,
            message = activity.getString(R.string.clickable_dialog_message),
        )

        dialog.getPositiveButton()?.setTextColor(ColorUtils.getColor(activity, R.color.tree_select_primary))
        dialog.setCancelable(false)
    }
}

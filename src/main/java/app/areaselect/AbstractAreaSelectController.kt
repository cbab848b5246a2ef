/*
 * Base controller for tree-select screens whose items come from a suspend fetch. loadItemsAsync
 * shows a progress dialog and runs the subclass's fetchAreas in the activity's lifecycle scope. It
 * then either passes the list to the tree's callback or shows a warning dialog with the error
 * text. When the activity is created, it moves the content view below the status bar, adds left
 * padding in landscape, and makes the status bar white with light-mode icons.
 */
package app.areaselect

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.loading.ProgressDialogController
import app.select.ActivityTreeSelect
import app.ui4.DialogUtils
import com.blankj.utilcode.util.BarUtils
import kotlinx.coroutines.launch
import tree.selection.TreeSelectConfig2
import ui.treeselect.TreeNode

/*
 区域选择页面的基类：加载数据时显示进度框，失败时弹出提示，并设置状态栏
 */
abstract class AbstractAreaSelectController<T : TreeNode<T>>(
    activity: Activity,
    registryKey: String?,
    classOfT: Class<T>,
    treeSelectType: Int
) : ActivityTreeSelect<T>(
    activity,
    registryKey,
    classOfT,
    treeSelectType
) {
    /**
     * Created on the first load and built from the constructor activity, so every load of this
     * controller shows and hides the same progress dialog.
     */
    private val controller by lazy {
        ProgressDialogController(activity)
    }


    override fun onParamsApplied(params: TreeSelectConfig2) {
        super.onParamsApplied(params)
        // Set after the super call so that result type 1 (leaves-only results) always overrides
        // whatever the base applied.
        params.treeSelectResultType = 1
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)

        // Targets the first child of the content frame, and the null checks skip the styling when
        // no content view is set yet.
        activity.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)?.let { view ->
            BarUtils.addMarginTopEqualStatusBarHeight(view)
            applyLandscapePadding(view)
        }

        BarUtils.setStatusBarColor(activity, Color.WHITE)
        BarUtils.setStatusBarLightMode(activity, true)

    }

    /**
     * The loading dialog is dismissed only inside these two callbacks, so an implementation that
     * returns without calling either leaves it showing.
     */
    abstract suspend fun fetchAreas(onError: (Throwable) -> Unit, onSuccess: (List<T>) -> Unit)
    override fun loadItemsAsync(
        activity: Activity,
        registryKey: String?,
        callback: (List<T>) -> Unit
    ) {
        // Only a ComponentActivity has a lifecycleScope; for any other activity nothing is fetched
        // and callback is never called.
        if (activity is ComponentActivity) {
            activity.lifecycleScope.launch {
                controller.showLoading()
                fetchAreas(
                    { msg ->
                        controller.dismissLoading()
                        // On error, callback is not called, so the tree gets no items; the dialog
                        // shows the Throwable's localizedMessage, which may be null.
                        DialogUtils.showWarningOkDialog(
                            activity,
                            msg.localizedMessage,
                            false
                        )
                    },
                    { data ->
                        controller.dismissLoading()
                        callback(data)
                    },
                )
            }
        }
    }


    /**
     * Checked once, when the activity is created.
     */
    private fun applyLandscapePadding(view: View) {

        // In landscape the status bar height becomes left padding; otherwise all padding is reset
        // to zero, replacing any padding the layout set.
        if (view.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) view.setPadding(
            BarUtils.getStatusBarHeight(),
            0,
            0,
            0
        )
        else view.setPadding(0, 0, 0, 0)
    }
}

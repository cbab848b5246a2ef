/*
 * A bottom-sheet dialog over a list of tree nodes whose behavior comes from a presenter made by
 * the subclass. onCreate builds the presenter and sets up the layout before the dialog is created,
 * then refreshes the presenter.
 */
package popup

import android.content.Context
import android.os.Bundle
import app.dialog6.DefaultDialog
import app.select.DismissableTreeSelect
import ui.treeselect.TreeNode

abstract class BasePopup<T : TreeNode<T>>(context: Context, val data: List<T>) :
    DefaultDialog(context) {

    /**
     * Built on first use. Reading configuredLayoutRes in onCreate already builds it.
     */
    val presenter: DismissableTreeSelect<T> by lazy {
        createPresenter()
    }

    open val configuredLayoutRes: Int?
        get() = presenter.params?.enterAnimResId

    override fun dismiss() {
        // The presenter returns true to keep the dialog open.
        if (!presenter.onDismiss()) {
            super.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A null or zero value keeps the default layout.
        configuredLayoutRes?.takeIf { it != 0 }?.let {
            getParams().setLayoutRes(it)
        }
        getParams().configAsBottomSheet(context)
        // Layout and bottom-sheet settings go into the params before super.onCreate; the presenter
        // is refreshed only after it.
        super.onCreate(savedInstanceState)
        presenter.refresh()
    }

    abstract fun createPresenter(): DismissableTreeSelect<T>

}

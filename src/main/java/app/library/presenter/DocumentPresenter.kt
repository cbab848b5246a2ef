/*
 * Presenter for the document fragment, whose loadData hook does nothing.
 */
package app.library.presenter

import app.common.mvvm.BaseViewModel
import com.soldalin.library.view.fragment.DocumentFragment

class DocumentPresenter : BaseViewModel<DocumentFragment>() {
    override fun loadData() {

    }
}

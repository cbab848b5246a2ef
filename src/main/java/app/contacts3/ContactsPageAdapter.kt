/*
 * Runs the base pager's own handling of a page request, then has the presenter's view model fetch
 * that page.
 */
package app.contacts3

import com.ch999.soldalin.contacts.common.model.data.ContactsUserData
import paging.HandlerPager

internal class ContactsPageAdapter(private val presenter: OfflineContactsPresenter) :
    HandlerPager<ContactsUserData>() {
    override fun loadPage(page: Int) {
        super.loadPage(page)
        presenter.viewModel.loadPage(page)
    }
}

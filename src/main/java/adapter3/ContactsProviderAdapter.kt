/*
 * Registers the evaluate month, evaluate, bubble title and web content providers on an adapter
 * built with no initial data.
 */
package adapter3

import app.multitype.MultiItemEntityAdapter
import contacts.detail.adapter.ContactsDetailBubbleTitleAdapter
import contacts.detail.adapter.EvaluateBinder
import contacts.detail.adapter.EvaluateMonthAdapter
import contacts.detail.adapter.WebContentAdapter

class ContactsProviderAdapter : MultiItemEntityAdapter() {
    init {
        addItemProvider(EvaluateMonthAdapter())
        addItemProvider(EvaluateBinder())
        addItemProvider(ContactsDetailBubbleTitleAdapter())
        addItemProvider(WebContentAdapter())
    }

}

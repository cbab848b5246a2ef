/*
 * A source of a search result paired with an optional user page, which also exposes its department
 * id.
 */
package app.contacts4

import com.ch999.soldalin.contacts.list.model.data.ContactsUserPageData
import com.ch999.soldalin.contacts.search.model.data.ContactsSearchResultData

interface SearchResultSource : HasDepartId, ValueSource<Pair<ContactsSearchResultData, ContactsUserPageData?>>

/*
 * Page of ContactsUserData results, with paging behaviour inherited from PageResult.
 */
package com.ch999.soldalin.contacts.offline.model.data

import com.ch999.soldalin.contacts.common.model.data.ContactsUserData
import paging.PageResult

class OfflineContactsPageData : PageResult<ContactsUserData>()

/*
 * Concrete page type that the shared-side list request is parsed into.
 */
package com.soldalin.library.home.model.data

import paging.PageResult

class LibraryHomeShareListData : PageResult<LibraryHomeShareItemData>()

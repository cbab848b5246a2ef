package com.soldalin.library.home.model.data

import dh.c_2 as ListBase

/**
 * Shared-side list page, converted to LibraryHomeData by LibraryHomeSharedRepository.
 */
class LibraryHomeShareListData : ListBase<LibraryHomeShareItemData>()

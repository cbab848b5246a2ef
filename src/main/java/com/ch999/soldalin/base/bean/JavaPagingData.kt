package com.ch999.soldalin.base.bean

import paging.PageResult

/**
 * A page of a Java back-end list (records, current, pages, size, total): the same shape as
 * PageResult.
 */
open class JavaPagingData<T> : PageResult<T>()

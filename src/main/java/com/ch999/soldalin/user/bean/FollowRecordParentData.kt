/*
 * Holds one page of T items alongside two untyped, nullable values.
 */
package com.ch999.soldalin.user.bean

import com.ch999.soldalin.base.bean.JavaPagingData

data class FollowRecordParentData<T>(
    val bool: Any?,
    val list: Any?,
    val page: JavaPagingData<T>?
)

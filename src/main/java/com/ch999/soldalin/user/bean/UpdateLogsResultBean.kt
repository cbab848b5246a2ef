/*
 * Wraps a paged list of update log items as one response.
 */
package com.ch999.soldalin.user.bean

import com.ch999.soldalin.base.bean.PagingBean

data class UpdateLogsResultBean(
    val page: PagingBean<UpdateLogsItemBean>
)

/*
 * Builds a Gson type token so paged group notice JSON parses with its generic element type kept.
 */
package com.ch999.imoa.chat.common.model.repository

import com.ch999.imoa.chat.common.model.data.group.GroupNoticeData
import com.google.gson.reflect.TypeToken
import paging.PageResult

internal fun GetGroupNoticeListType() = object : TypeToken<PageResult<GroupNoticeData>>() {}

/*
 * Gives Gson the generic list type used to parse the intent's tab JSON.
 */
package com.ch999.soldalin.message.activity

import com.ch999.soldalin.message.bean.NoticeTab
import com.google.gson.reflect.TypeToken

class NoticeTabListType : TypeToken<List<NoticeTab>>()

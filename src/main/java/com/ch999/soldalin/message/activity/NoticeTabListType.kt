package com.ch999.soldalin.message.activity

import com.ch999.soldalin.message.bean.NoticeTab
import nv.a_2

/**
 * NoticeActivity passes an instance's .type to Gson to parse the tab list as List<NoticeTab>.
 */
class NoticeTabListType : a_2<List<NoticeTab>>()

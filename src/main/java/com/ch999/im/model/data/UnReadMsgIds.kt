package com.ch999.im.model.data

/**
 * One entry of the IM server's list of the staff member's unread messages (getStaffUnreadMsg).
 */
class UnReadMsgIds

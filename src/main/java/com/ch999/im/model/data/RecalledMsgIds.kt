package com.ch999.im.model.data

/**
 * The IM server's answer listing the staff member's recalled messages.
 */
class RecalledMsgIds

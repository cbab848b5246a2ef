package com.torvinor.bauhinia.db.message

/**
 * 标记消息类型不可被分享。
 */
interface EBUnshareable

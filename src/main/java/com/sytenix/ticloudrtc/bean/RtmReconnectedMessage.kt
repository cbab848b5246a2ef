/*
 * Adds no fields; it only passes the request unique id to the base body.
 */
package com.sytenix.ticloudrtc.bean

class RtmReconnectedMessage(
    requestUniqueId: String
): RtmBaseMessageBody(requestUniqueId)

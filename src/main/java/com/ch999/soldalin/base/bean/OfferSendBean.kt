/*
 * Same fields as OfferBean, except the body travels as a plain String.
 */
package com.ch999.soldalin.base.bean

data class OfferSendBean(
    var action: String,
    var body: String,
    var camera_id: String,
    var device_id: String,
    var from_topic: String,
    var user_id: String
)

/*
 * Groups action, body, camera_id and device_id as mutable non-null strings.
 */
package com.ch999.soldalin.base.bean

data class OfferAnswerBean(
    var action: String,
    var body: String,
    var camera_id: String,
    var device_id: String
)

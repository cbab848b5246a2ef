/*
 * Carries an action, camera, device, topic and user identifiers, plus an Offer body.
 */
package com.ch999.soldalin.base.bean

data class OfferBean(
    var action: String,
    var body: Offer,
    var camera_id: String,
    var device_id: String,
    var from_topic: String,
    var user_id: String
)

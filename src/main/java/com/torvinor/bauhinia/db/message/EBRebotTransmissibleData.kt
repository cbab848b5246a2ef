/*
 * Lets bot replies expose pass-through identifiers, layer, message type and scene.
 */
package com.torvinor.bauhinia.db.message

/**
 * 带透传参数的智能客服回复。
 */
interface EBRebotTransmissibleData {
    var dataId: String?
    var layer: String?
    var messageType: String?
    var messageScene: String?
}

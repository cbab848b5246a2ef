/*
 * Describes one transfer order row as five label and value string pairs; the outer class and each
 * nested pair are Serializable, so a whole row serializes together.
 */
package com.soldalin.inventory.bean

import java.io.Serializable

data class TransferOrderListBean(
    val button: Button,
    val number: Number,
    val orderId: OrederId,
    val outRegion: OutRegion,
    val toRegion: ToRegion
):Serializable{

    /**
     * All five nested pairs share this two-string shape.
     */
    data class Button(
        val label: String,
        val value: String
    ):Serializable

    data class Number(
        val label: String,
        val value: String
    ):Serializable

    data class OrederId(
        val label: String,
        val value: String
    ):Serializable

    data class OutRegion(
        val label: String,
        val value: String
    ):Serializable

    data class ToRegion(
        val label: String,
        val value: String
    ):Serializable
}

/*
 * Mutable container pairing an Action and a Message with an integer type.
 */
package com.soldalin.home.bean

data class Data(
    var action: Action,
    var message: Message,
    var type: Int
)

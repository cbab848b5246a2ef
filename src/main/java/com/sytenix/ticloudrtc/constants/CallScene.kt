/*
 * Call scenes carrying fixed integer values 1 and 6, not ordinals.
 */
package com.sytenix.ticloudrtc.constants

enum class CallScene(val value: Int) {
    AgentScene(1),
    CallerScene(6),
}

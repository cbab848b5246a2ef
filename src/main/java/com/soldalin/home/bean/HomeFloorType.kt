/*
 * Exposes a string constant through the interface companion, so callers read it without
 * implementing the interface.
 */
package com.soldalin.home.bean

interface HomeFloorType {
    companion object {
        const val HOME_FLOOR_NOTICE_ANNOUNCE = "announce"
    }
}

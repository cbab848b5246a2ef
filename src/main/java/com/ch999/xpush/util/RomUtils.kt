package com.ch999.xpush.util

import android.os.Build

/**
 * Tells which vendor system the device runs, by the names the push set-up compares ("miui",
 * "emui", "magicOs", "flyme", "Funtouch", "colorOs"); any other maker reads as "android".
 */
object RomUtils {

    class Rom(private val romName: String) {
        fun getRomName(): String = romName
    }

    @JvmStatic
    fun getRom(): Rom {
        val maker = (Build.MANUFACTURER ?: "").lowercase()
        return Rom(
            when {
                maker.contains("xiaomi") || maker.contains("redmi") -> "miui"
                maker.contains("huawei") -> "emui"
                maker.contains("honor") -> "magicOs"
                maker.contains("meizu") -> "flyme"
                maker.contains("vivo") -> "Funtouch"
                maker.contains("oppo") || maker.contains("oneplus") || maker.contains("realme") -> "colorOs"
                else -> "android"
            }
        )
    }
}

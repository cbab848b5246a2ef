/*
 * Holds one shelf package row and derives display facts from its raw strings. The isWaiting,
 * isPause, isDoing and isFinish properties match packageStatus against the STATUS enum names
 * through the isStatus extension, ignoring case. packageIndex comes from packageNo unless
 * packageType is one_to_one. Companion helpers accept a channel name in either its full or its
 * short form.
 */
package com.soldalin.inventory.funcmodule.deliveryinfo.model

import java.io.Serializable

data class ShelfPackageItemData(
    val packageNo: String?,
    val packageType: String?,
    val packageTypeName: String?,
    val userName: String?,
    val channelName: String?,
    val productCount: Int,
    val waitingProductCount: Int,
    val alreadyProductCount: Int,
    val missingPackageCount: Int,
    val packageStatus: String?,
    val deliverNo: String?,
    val pickerList: List<String>?,
    val lastPicker: String?
) : Serializable {

    /**
     * A status matches by constant name, not by text. For example, "doing" or "DOING" selects
     * DOING, and each constant also carries a display string and a hex colour.
     */
    enum class STATUS(val text: String, val color: String) {
        WAITING("开始拣货", "#239DFC"),
        DOING("正在拣货", "#0BBE69"),
        PAUSE("暂停中…", "#0BBE69"),
        FINISH("查看", "#239DFC")
    }

    /**
     * These two mutable fields are declared in the body, so they are left out of the constructor,
     * equals, hashCode and copy.
     */
    var groupNo: String? = null

    /**
     * This is null for one_to_one packages. Otherwise it comes from packageNo, so "A-B-3" yields
     * "包裹3".
     */
    val packageIndex: CharSequence?
        get() = if (isOneToOne) {
            null
        } else {
            getPackageIndexFromPackageNo(this.packageNo)
        }

    var statusClickEnable = false

    companion object {
        const val LIGHT_COLOR_GREEN = "green"
        const val LIGHT_COLOR_BLUE = "blue"
        const val LIGHT_COLOR_RED = "red"
        const val PACKAGE_TYPE_ONE = "one_to_one"
        const val PACKAGE_TYPE_MANY = "one_to_many"
        const val CHANNEL_NAME_CAIHUOXIA_SIMPLE = "采"
        const val CHANNEL_NAME_CAIHUOXIA = "采货侠"
        const val CHANNEL_NAME_PAIJITANG_SIMPLE = "堂"
        const val CHANNEL_NAME_PAIJITANG = "拍机堂"
        const val CHANNEL_NAME_DEFAULT_PAILIANGJI = "拍靓机"
        /**
         * This is true for either the full or the one-character channel name, and null gives
         * false.
         */
        fun channelIsCaihuoxia(channelName: String?): Boolean {
            return channelName == CHANNEL_NAME_CAIHUOXIA || channelName == CHANNEL_NAME_CAIHUOXIA_SIMPLE
        }

        fun isPaijitang(channelName: String?): Boolean {
            return channelName == CHANNEL_NAME_PAIJITANG || channelName == CHANNEL_NAME_PAIJITANG_SIMPLE
        }

        fun channelIsRedBackground(channelName: String?): Boolean {
            return isPaijitang(channelName)
        }

        // The third "-"-separated segment of the package number is the package index
        fun getPackageIndexFromPackageNo(packageNo: String?): CharSequence? {
            // This returns null when packageNo is null, has fewer than three segments, or has an
            // empty third segment, so "A-B-" gives null.
            return packageNo?.split("-")?.getOrNull(2)?.let { bagNo ->
                if (bagNo.isNotEmpty()) "包裹$bagNo" else null
            }
        }

        /**
         * Only the input is upper-cased before it is compared with the constant name, and a null
         * status never matches.
         */
        fun STATUS.isStatus(status: String?): Boolean {
            return this.name == status?.uppercase()
        }
    }

    val isOneToOne: Boolean
        get() = PACKAGE_TYPE_ONE == packageType

    val isWaiting: Boolean
        get() = STATUS.WAITING.isStatus(packageStatus)

    val isPause: Boolean
        get() = STATUS.PAUSE.isStatus(packageStatus)
    val isDoing: Boolean
        get() = STATUS.DOING.isStatus(packageStatus)
    val isFinish: Boolean
        get() = STATUS.FINISH.isStatus(packageStatus)
}

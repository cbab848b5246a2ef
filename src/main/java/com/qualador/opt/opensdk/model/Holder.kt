/*
 * Parcelable model for one photo slot, holding its key, text, image URLs and a flag. Only
 * constructor fields are put in a parcel. isMarked and uploadingImgPath are not written, so a copy
 * read back starts with false and null.
 */
package com.qualador.opt.opensdk.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Holder(
        val key: String,
        val desc: String? = null,
        var photoImgUrl: String? = null,
        val sampleImgUrl: String? = null,
        val bgImgUrl: String? = null,
        val needMark: Boolean = false,
) : Parcelable {
    // 是否已完成印章
    internal var isMarked: Boolean = false

    // 已拍摄图片缓存路径
    internal var uploadingImgPath: String? = null
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(key)
            writeString(desc)
            writeString(photoImgUrl)
            writeString(sampleImgUrl)
            writeString(bgImgUrl)
            // The boolean goes as an int, 1 for true, and reading maps any nonzero value back to
            // true.
            writeInt(if (needMark) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<Holder> {
        override fun createFromParcel(source: Parcel): Holder {
            with(source) {
                // Fields are read in the order writeToParcel wrote them, and key must be non-null
                // or the !! throws.
                return Holder(
                        key = readString()!!,
                        desc = readString(),
                        photoImgUrl = readString(),
                        sampleImgUrl = readString(),
                        bgImgUrl = readString(),
                        needMark = readInt() != 0
                )
            }
        }

        override fun newArray(size: Int): Array<Holder?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable mechanism
         * requires in order to rebuild instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Holder> = Creator()
    }
}

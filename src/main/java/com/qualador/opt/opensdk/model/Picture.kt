/*
 * Parcelable pair of an image id and a URL, written and read back in that order.
 */
package com.qualador.opt.opensdk.model

import android.os.Parcel
import android.os.Parcelable

data class Picture(val imageId: String, val imageUrl: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(imageId)
            writeString(imageUrl)
        }
    }

    class Creator : Parcelable.Creator<Picture> {
        override fun createFromParcel(source: Parcel): Picture {
            with(source) {
                // Both reads use !!, so a parcel holding null for either field throws
                // NullPointerException here.
                return Picture(
                        imageId = readString()!!,
                        imageUrl = readString()!!
                )
            }
        }

        override fun newArray(size: Int): Array<Picture?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Static CREATOR field that Android needs to unparcel Picture.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Picture> = Creator()
    }
}

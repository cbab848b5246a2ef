/*
 * Holds a staff member's name, head image, ids and day, and can be passed between components
 * inside a Parcel.
 */
package com.ch999.soldalin.user.bean

import android.os.Parcel
import android.os.Parcelable

data class Staff(
    var ch999Name: String,
    var headImg: String,
    var ch999Id: Int,
    var day: String,
    var id: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in constructor order. createFromParcel must read them back in exactly this
     * order, or the values land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ch999Name)
        parcel.writeString(headImg)
        parcel.writeInt(ch999Id)
        parcel.writeString(day)
        parcel.writeInt(id)
    }

    companion object CREATOR : Parcelable.Creator<Staff> {
        override fun createFromParcel(parcel: Parcel): Staff {
            // Each readString result is asserted non-null, so a parcel holding a null string
            // throws here.
            return Staff(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Staff?> {
            return arrayOfNulls(size)
        }
    }
}

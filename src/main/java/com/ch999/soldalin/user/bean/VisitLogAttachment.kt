/*
 * A visit log attachment record, sent between Android components through a hand-written
 * Parcelable. writeToParcel writes the four strings and then the three ints in constructor order.
 * CREATOR reads them back in exactly that order, so both sides must change together whenever a
 * field is added or reordered.
 */
package com.ch999.soldalin.user.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 拜访日志附件
 */
data class VisitLogAttachment(
    // 类型扩展名
    var extension: String,
    // 文件id
    var fid: String,
    // 文件名称
    var fileName: String,
    // 文件路径
    var filePath: String,
    // id
    var id: Int,
    // 类型
    var type: Int,
    // 拜访日志ID
    var visitLogId: Int
) : Parcelable {

    /**
     * Zero declares that the written contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.extension)
        parcel.writeString(this.fid)
        parcel.writeString(this.fileName)
        parcel.writeString(this.filePath)
        parcel.writeInt(this.id)
        parcel.writeInt(this.type)
        parcel.writeInt(this.visitLogId)
    }

    companion object CREATOR : Parcelable.Creator<VisitLogAttachment> {
        override fun createFromParcel(parcel: Parcel): VisitLogAttachment {
            // The !! asserts match the non-null String parameters; a parcel whose string slot
            // holds null throws NullPointerException here.
            return VisitLogAttachment(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<VisitLogAttachment?> {
            return arrayOfNulls(size)
        }
    }
}

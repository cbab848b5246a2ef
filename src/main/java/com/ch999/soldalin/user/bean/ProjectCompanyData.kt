/*
 * Carries one company project record and turns it into an Android Parcel and back, so it can be
 * passed between components. writeToParcel writes the fields in a fixed sequence, putting each
 * list's size before its items. The nested Creator reads them back in that exact sequence, and
 * CREATOR exposes it where the Parcelable framework looks for it. A shorter constructor builds a
 * record from company and stage data alone.
 */
package com.ch999.soldalin.user.bean

import android.os.Parcel
import android.os.Parcelable

data class ProjectCompanyData(
    var acceptanceFlag: String,
    var companyId: String,
    var companyName:String ,
    var content: String,
    var createTime: String,
    var createUserId: Int,
    var createUserName: String,
    var expansionStageKey: Int,
    var expansionStageValue: String,
    var id: Int,
    var displayFlag: Int,
    var laborCost: String,
    var shortName: String,
    var staffList: MutableList<Staff>,
    var time: String,
    var title: String,
    var travelCost: String,
    var updateTime: String,
    var attachmentList: MutableList<VisitLogAttachment>,
    var isEdit: Boolean = true
):Parcelable{
    /**
     * Every other field gets an empty string, zero or a new empty list, with id and displayFlag
     * both 0, so no field is null when it is written.
     */
    constructor(
        companyId: String,
        companyName: String,
        shortName: String,
        expansionStageKey: Int,
        expansionStageValue: String,
        isEdit:Boolean
    ) : this(
        "",
        companyId,
        companyName,
        "",
        "",
        0,
        "",
        expansionStageKey,
        expansionStageValue,
        0,
        0,
        "",
        shortName,
        mutableListOf(),
        "",
        "",
        "",
        "",
        mutableListOf(),
        isEdit
    )

    /**
     * This write sequence is the contract for Creator.createFromParcel. Adding, removing or moving
     * a field means making the same change there, or every later read is shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(acceptanceFlag)
        parcel.writeString(companyId)
        parcel.writeString(companyName)
        parcel.writeString(content)
        parcel.writeString(createTime)
        parcel.writeInt(createUserId)
        parcel.writeString(createUserName)
        parcel.writeInt(expansionStageKey)
        parcel.writeString(expansionStageValue)
        parcel.writeInt(id)
        parcel.writeInt(displayFlag)
        parcel.writeString(laborCost)
        parcel.writeString(shortName)
        // The size comes first so the reader knows how many Staff entries follow. Each entry is
        // written by Staff's writeToParcel and read back through Staff.CREATOR.
        parcel.writeInt(staffList.size)
        staffList.forEach { it.writeToParcel(parcel,flags) }
        parcel.writeString(time)
        parcel.writeString(title)
        parcel.writeString(travelCost)
        parcel.writeString(updateTime)
        parcel.writeInt(attachmentList.size)
        attachmentList.forEach { it.writeToParcel(parcel,flags) }
        // The boolean is stored as 1 for true and 0 for false, and the reader treats any nonzero
        // value as true.
        parcel.writeInt(if (isEdit) 1 else 0)
    }

    override fun describeContents(): Int {

        return 0
    }

    class Creator : Parcelable.Creator<ProjectCompanyData> {
        override fun createFromParcel(parcel: Parcel): ProjectCompanyData {
            return ProjectCompanyData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt().let { count ->
                    ArrayList<Staff>(count).apply {
                        // The loop reads exactly count entries. With count 2, it reads two Staff
                        // objects and the next readString gets time. With 0, it reads nothing.
                        var i = 0
                        while (i != count) {
                            add(Staff.CREATOR.createFromParcel(parcel))
                            i++
                        }
                    }
                },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt().let { count ->
                    ArrayList<VisitLogAttachment>(count).apply {
                        var i = 0
                        while (i != count) {
                            add(VisitLogAttachment.CREATOR.createFromParcel(parcel))
                            i++
                        }
                    }
                },
                parcel.readInt() != 0
            )
        }

        /**
         * Slots start as null.
         */
        override fun newArray(size: Int): Array<ProjectCompanyData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProjectCompanyData> = Creator()
    }
}

/*
 * Parcelable model for a position with a key, titles and an optional list of Holder slots. Holders
 * are written inline after a presence flag through Holder.writeToParcel and are read back through
 * Holder.CREATOR, so Holder's write and read order must stay matched.
 */
package com.qualador.opt.opensdk.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Position(
    val key: String,
    val title: String? = null,
    val viceTitle: String? = null,
    val holders: List<Holder>? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(key)
            writeString(title)
            writeString(viceTitle)
            // Flag 0 marks a null list, and 1 is followed by the count and then the items, so an
            // empty list stays distinct from null. For example, two holders write 1, then 2, then
            // each holder.
            if (holders == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(holders.size)
                holders.forEach {
                    it.writeToParcel(this, flags)
                }
            }
        }
    }

    class Creator : Parcelable.Creator<Position> {
        override fun createFromParcel(source: Parcel): Position {
            with(source) {
                return Position(
                    key = readString()!!,
                    title = readString(),
                    viceTitle = readString(),
                    holders = if (readInt() == 0) null else {
                        mutableListOf<Holder>().apply {
                            val size = readInt()
                            for (i in 0 until size) {
                                // this@with is the source parcel; a plain this here would be the
                                // list being filled.
                                add(Holder.CREATOR.createFromParcel(this@with))
                            }
                        }
                    }
                )
            }
        }

        override fun newArray(size: Int): Array<Position?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Position> = Creator()
    }
}

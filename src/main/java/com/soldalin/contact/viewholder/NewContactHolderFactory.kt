/*
 * Maps a view-type integer to a newly inflated contact row holder: each of the four accepted
 * values inflates its own row layout and wraps it in the matching NewContactViewHolder subtype.
 */
package com.soldalin.contact.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.IntDef

import com.ch999.soldalin.contact.R

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

object NewContactHolderFactory {

    const val TYPE_ONE = 1

    const val TYPE_TWO = 2

    const val TYPE_THREE = 3

    const val TYPE_FIVE = 5

    /**
     * IntDef lets lint flag call sites that pass anything other than 1, 2, 3 or 5, and RUNTIME
     * retention keeps the annotation readable by reflection.
     */
    @IntDef(TYPE_ONE, TYPE_TWO, TYPE_THREE, TYPE_FIVE)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class ItemType
    /**
     * Returns null for any value outside the four constants, because the when has no else branch,
     * so callers must handle a null holder.
     */
    fun getItemHolder(parent: ViewGroup, @ItemType type: Int) : NewContactViewHolder?
    {
        var holder: NewContactViewHolder? = null
        when (type)
        {
            TYPE_ONE -> {
                // Passing parent gives the row root its layout params from the container, while
                // attachToRoot false leaves adding the view to the holder's user.
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_new_contact_type1, parent, false)
                holder = NewContactViewHolder.TypeOneViewHolder(view)
            }
            TYPE_TWO -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_new_contact_type2, parent, false)
                holder = NewContactViewHolder.TypeTwoViewHolder(view)
            }

            TYPE_THREE -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_new_contact_type3, parent, false)
                holder = NewContactViewHolder.TypeThreeHolder(view)
            }

            TYPE_FIVE -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_new_contact_type5, parent, false)
                holder = NewContactViewHolder.TypeFiveHolder(view)
            }
        }
        return holder
    }
}

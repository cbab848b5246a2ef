/*
 * Creates the ViewHolder for a home-screen floor. An integer view type picks one of five layouts,
 * which is inflated against the RecyclerView parent and wrapped in the matching holder class along
 * with the parent's Context and the click listener. Any type outside 1 to 5 falls back to the
 * floor-one layout and holder.
 */
package com.soldalin.home.adapter.util

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.IntDef
import com.ch999.soldalin.home.R
import com.soldalin.home.adapter.holder.HomeFloorFiveHolder
import com.soldalin.home.adapter.holder.HomeFloorFourHolder
import com.soldalin.home.adapter.holder.HomeFloorOneHolder
import com.soldalin.home.adapter.holder.HomeFloorThreeHolder
import com.soldalin.home.adapter.holder.HomeFloorTwoHolder
import com.soldalin.home.adapter.holder.HomeItemHolder

object HomeHolderFactory {

    /**
     * Lets lint flag call sites that pass a value other than these constants. Because the
     * constants are private, callers outside the object must write the raw values 1 to 5.
     */
    @IntDef(
        STYLE_ONE,
        STYLE_TWO,
        STYLE_THREE,
        STYLE_FOUR,
        STYLE_FIVE
    )
    annotation class ItemType

    private const val STYLE_ONE = 1
    private const val STYLE_TWO = 2
    private const val STYLE_THREE = 3
    private const val STYLE_FOUR = 4
    private const val STYLE_FIVE = 5


    @JvmStatic
    fun getItemHolder(
        parent: ViewGroup,
        @ItemType type: Int,
        homeItemClickListener: HomeItemClickListener?
    ): HomeItemHolder {
        val homeFloorOneHolder: HomeItemHolder
        val context = parent.context
        val inflater = LayoutInflater.from(context)

        homeFloorOneHolder = when (type) {
            // Passing parent with attachToRoot false gives the item the parent's layout params
            // without adding it, so the RecyclerView does the attaching itself.
            STYLE_ONE -> HomeFloorOneHolder(
                inflater.inflate(
                    R.layout.item_home_floor_one,
                    parent,
                    false
                ),
                context,
                homeItemClickListener!!
            )
            STYLE_TWO -> HomeFloorTwoHolder(
                inflater.inflate(
                    R.layout.item_home_floor_two,
                    parent,
                    false
                ),
                context,
                homeItemClickListener!!
            )
            STYLE_THREE -> HomeFloorThreeHolder(
                inflater.inflate(
                    R.layout.item_home_floor_three,
                    parent,
                    false
                ),
                context,
                homeItemClickListener!!
            )
            STYLE_FOUR -> HomeFloorFourHolder(
                inflater.inflate(
                    R.layout.item_home_floor_four,
                    parent,
                    false
                ),
                context,
                homeItemClickListener!!
            )
            STYLE_FIVE -> HomeFloorFiveHolder(
                inflater.inflate(
                    R.layout.item_home_floor_five,
                    parent,
                    false
                ),
                context,
                homeItemClickListener!!
            )
            else -> HomeFloorOneHolder(
                inflater.inflate(
                    R.layout.item_home_floor_one,
                    parent,
                    false
                ),
                context,
                homeItemClickListener!!
            )
        }

        return homeFloorOneHolder
    }

}

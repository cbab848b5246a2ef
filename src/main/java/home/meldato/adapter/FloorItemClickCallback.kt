/*
 * Receives the current adapter position and the data of a tapped floor setting row.
 */
package home.meldato.adapter

import com.soldalin.home.floorsettting.model.data.HomeMeldaToItemData

interface FloorItemClickCallback {
    fun onItemClick(position: Int, item: HomeMeldaToItemData)
}

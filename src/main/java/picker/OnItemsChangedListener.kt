package picker

import com.ch999.imoa.chat.common.model.data.user.IMUserData

/**
 * A list that shows users of a selection (the contact picker's rows, the selected strip's
 * sections): told which users changed their selected state so it can refresh those rows.
 * UserSelectController calls it for every section its provider returns.
 */
interface OnItemsChangedListener {
    fun onItemsChanged(changedItems: List<IMUserData>)
}

/*
 * A tap flips only that option's selected flag and redraws that one cell.
 */
package call.adapter

class ToggleChoiceAdapter : EnumChoiceGroupAdapter(1, { adapter, pos ->
    val data = adapter.data[pos]
    data.selected = !data.selected
    adapter.notifyItemChanged(pos)
})

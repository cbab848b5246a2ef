/*
 * Single-choice group: a tap toggles that option and clears every other option in its grid.
 */
package call.adapter

class ExclusiveChoiceAdapter:EnumChoiceGroupAdapter(0,{adapter,pos->
    adapter.data.forEachIndexed { index, data ->
        if (index == pos) {
            data.selected = !data.selected
        } else {
            data.selected = false
        }
    }
    adapter.setList(adapter.data)
})

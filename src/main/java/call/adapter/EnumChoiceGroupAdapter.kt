/*
 * Shows each enum group as a label above a three-column grid of its children. Taps are passed to
 * the itemClick function that subclasses supply, and that function decides how selection changes.
 */
package call.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.MultiItemBindingAdapter
import app.binding.RecyclerTextBinding
import app.call.list.EnumChoiceAdapter
import com.soldalin.call.calling.model.data.CallCommonEnumData

abstract class EnumChoiceGroupAdapter(layoutResId: Int, val itemClick: (EnumChoiceAdapter, Int) -> Unit) :
    MultiItemBindingAdapter<RecyclerTextBinding, CallCommonEnumData>(layoutResId) {

    override fun getDataClass(): Class<CallCommonEnumData> {
        return CallCommonEnumData::class.java
    }

    override fun bindBinding(binding: RecyclerTextBinding, item: CallCommonEnumData) {
        binding.labelText.text = item.name
        binding.textRecyclerView.apply {
            layoutManager = GridLayoutManager(context, 3)
            // A new inner adapter is built on every bind. toMutableList copies only the list, so
            // selected flags changed through it land on the same objects held in item.children. A
            // null children list gives an empty grid.
            val timeAdapter = EnumChoiceAdapter(item.children?.toMutableList() ?: arrayListOf())
            timeAdapter.setOnItemClickListener { _, _, position ->
                itemClick(timeAdapter, position)
            }
            this.adapter = timeAdapter
        }
    }


    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): RecyclerTextBinding {
        return RecyclerTextBinding.inflate(inflater, parent, false)
    }
}

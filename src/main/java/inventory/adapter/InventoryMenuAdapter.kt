/*
 * Shows menu groups as rows, each with a title and a four-column grid of its child items, and
 * passes a tapped child to menuClick. Each row view gets its own inner grid adapter once, when the
 * binding is created. bindItem then refills that adapter and replaces its click listener for
 * whichever group the recycled row now shows.
 */
package inventory.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.binding4.ItemListBinding
import app.multitype.ViewBindingAdapter
import com.soldalin.inventory.bean.InventoryMenuBean
import com.soldalin.inventory.bean.InventoryMenuItemBean

class InventoryMenuAdapter(
    data: MutableList<InventoryMenuBean>,
    private val menuClick: (InventoryMenuItemBean) -> Unit
) : ViewBindingAdapter<ItemListBinding, InventoryMenuBean>(data) {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemListBinding {
        return ItemListBinding.inflate(inflater, parent, false)
    }

    override fun onBindingCreated(binding: ItemListBinding) {
        super.onBindingCreated(binding)

        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = InventoryMenuAdapter2()
        }
    }

    override fun bindItem(binding: ItemListBinding, item: InventoryMenuBean) {
        binding.titleText.text = item.name
        (binding.recyclerView.adapter as? InventoryMenuAdapter2)?.apply {
            setList(item.children)
            // The position is looked up in the bound group's own children, so a null list or an
            // out-of-range position skips menuClick.
            setOnItemClickListener { _, _, position ->
                item.children?.getOrNull(position)?.let(menuClick)
            }
        }
    }
}

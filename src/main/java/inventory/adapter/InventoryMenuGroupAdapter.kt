/*
 * Shows each menu group as a titled list whose children sit in a four-column grid. The onAdd
 * callback given here is passed to the child adapter built for each binding, so a tap on a menu
 * item reaches the caller with that item.
 */
package inventory.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.multitype.ViewBindingAdapter
import com.soldalin.inventory.bean.InventoryMenuBean
import com.soldalin.inventory.bean.InventoryMenuItemBean
import app.binding4.TitledListBinding

/**
 * 仓库菜单分组适配器
 * 
 * 用于显示菜单分组的标题，分组内的菜单项以网格布局显示
 */
class InventoryMenuGroupAdapter(val onAdd:(InventoryMenuItemBean) -> Unit) : ViewBindingAdapter<TitledListBinding,InventoryMenuBean>() {

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): TitledListBinding {
        return TitledListBinding.inflate(inflater,parent,false);
    }

    override fun onBindingCreated(binding: TitledListBinding) {
        super.onBindingCreated(binding)
        binding.listView.layoutManager = GridLayoutManager(binding.root.context,4)
        // Nested scrolling is off so the inner grid moves with the outer list instead of scrolling
        // on its own.
        binding.listView.setNestedScrollingEnabled(false)
        binding.listView.adapter = InventoryMenuItemAdapter(onAdd)
    }

    override fun bindItem(
        binding: TitledListBinding,
        item: InventoryMenuBean
    ) {
        // The as? cast skips setList when listView holds some other adapter, so a group's children
        // are shown only through the adapter set in onBindingCreated.
        binding.titleView.text = item.name
        (binding.listView.adapter as? InventoryMenuItemAdapter)?.setList(item.children)
    }

}

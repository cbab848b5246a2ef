/*
 * Shows a titled grid of menu entries on a background resource chosen by the item. The nested grid
 * (4 columns) and its MineMenuItemAdapter are set up once in onBindingCreated. Each bind then only
 * swaps the background, the title and the item list.
 */
package user.mine.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.MultiItemBindingAdapter
import app.databinding2.ConstraintRecyclerTextBinding
import com.ch999.soldalin.user.bean.MineMenuBean
import minemenu.MineMenuItemAdapter

class MineMenuAdapter : MultiItemBindingAdapter<ConstraintRecyclerTextBinding, MineMenuBean>(1) {
    override fun onBindingCreated(binding: ConstraintRecyclerTextBinding) {
        // This runs once per created binding, not per bind, so recycled views reuse the same
        // layout manager and adapter.
        super.onBindingCreated(binding)
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = MineMenuItemAdapter()
        }
    }
    override fun bindBinding(
        binding: ConstraintRecyclerTextBinding,
        item: MineMenuBean
    ) {
        binding.containerLayout.setBackgroundResource(item.bgRes)
        binding.textView.text = item.title
        // An empty or null title removes the header line entirely rather than leaving a blank gap.
        binding.textView.visibility = if (item.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The safe cast means that if something else has replaced the adapter, this bind leaves
        // the list unchanged.
        val itemAdapter = binding.recyclerView.adapter as? MineMenuItemAdapter
        itemAdapter?.setList(item.items)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ConstraintRecyclerTextBinding {
        return ConstraintRecyclerTextBinding.inflate(inflater, parent, false)
    }

    override fun getDataClass(): Class<MineMenuBean> {
        return MineMenuBean::class.java
    }
}

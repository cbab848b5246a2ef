/*
 * Shows each purchased recycle item as a selectable row with scanned and unscanned counts, a
 * two-column info grid and a collapsible list of scanned serials. Each row view owns one info
 * adapter and one serial adapter, created once in onBindingCreated and refilled in bindItem.
 * Serial deletes and expand toggles change the bean and then refresh the whole outer adapter, so
 * the counts and visibility are recomputed from the bean on the next bind.
 */
package inventory.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding4.DetailLayoutBinding
import app.multitype.ViewBindingAdapter
import app.util5.ColorUtils
import com.soldalin.inventory.bean.RecyclePurchasingBean
import ef.AppImages
import ef.ColorIds
import ef.ViewIds

class RecyclePurchasingAdapter(
    list: MutableList<RecyclePurchasingBean>,
    private val editCallback: (RecyclePurchasingBean, Int) -> Unit
) : ViewBindingAdapter<DetailLayoutBinding, RecyclePurchasingBean>(list) {

    init {
        // The ids RecyclePurchasingDetailsActivity handles: scan, select mark, row.
        addChildClickViewIds(res.ViewIds.scanButton, res.ViewIds.selectArea, res.ViewIds.itemLayout)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): DetailLayoutBinding {
        return DetailLayoutBinding.inflate(inflater, parent, false)
    }

    override fun onBindingCreated(binding: DetailLayoutBinding) {
        super.onBindingCreated(binding)
        binding.list.apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = RecyclePurchasingInfoAdapter()
        }
        binding.pics.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = SerialNumberAdapter()
        }
    }

    override fun bindItem(binding: DetailLayoutBinding, item: RecyclePurchasingBean) {
        binding.icon.setImageResource(if (item.isSelected) AppImages.p else AppImages.q)
        binding.idView.apply {
            text = item.name
            setTextColor(if (item.isSelected) ColorUtils.getColor(context, ColorIds.f) else Color.parseColor("#FF333333"))
        }
        binding.statusText.text = "已扫描：${item.seriesList.size}"
        // Unscanned is unCount minus the scanned serials, with a floor of zero: unCount 3 with 5
        // serials shows 0, not -2.
        binding.status.text = "未扫描：${
            (item.unCount - item.seriesList.size).let { if (it < 0) 0 else it }
        }"
        (binding.list.adapter as? RecyclePurchasingInfoAdapter)?.setList(item.infoList)
        binding.list.visibility = if (item.infoList.isNullOrEmpty()) View.GONE else View.VISIBLE
        (binding.pics.adapter as? SerialNumberAdapter)?.apply {
            setList(item.seriesList)
            // The listener is set again on every bind, so positions refer to the serials of the
            // item this row shows now.
            setOnItemChildClickListener { _, view, position ->
                if (view.id == res.ViewIds.quickFirstImage) {
                    // The serial is removed from the bean's own list, and the outer adapter
                    // rebinds, which updates both counts and calls setList again.
                    item.seriesList.removeAt(position)
                    this@RecyclePurchasingAdapter.notifyDataSetChanged()
                } else if (view.id == res.ViewIds.quickSecondImage) {
                    editCallback(item, position)
                }
            }
        }
        // The serial list shows only when it is expanded and non-empty; the toggle itself is
        // hidden when there are no serials.
        binding.pics.visibility = if (item.isExpand && !item.seriesList.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.iconText.visibility = if (item.seriesList.isEmpty()) View.GONE else View.VISIBLE
        binding.serialNumberText.text = if (item.isExpand) "收起" else "展开"
        binding.idCopy.setImageResource(if (item.isExpand) AppImages.o else AppImages.e)
        binding.iconText.setOnClickListener {
            item.isExpand = !item.isExpand
            notifyDataSetChanged()
        }
    }
}

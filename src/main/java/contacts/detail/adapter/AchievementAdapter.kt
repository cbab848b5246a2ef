/*
 * Renders a performance block as an optional title above a three-column nested grid. bindItem sets
 * the title and then hands the nested ContactsProviderAdapter a flat list built by buildItems.
 * That nested adapter must first be installed by onBindingCreated, or bindItem skips the list
 * update without any error. buildItems orders the rows as sales chart title and web page, then
 * evaluation title, monthly scores, low rating and complaint. It also writes background and icon
 * resources onto the data objects it adds.
 */
package contacts.detail.adapter

import adapter3.ContactsProviderAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.MultiItemBindingAdapter
import app.binding8.FrameRecyclerTextBinding
import app.recycler.item.MultiItem
import app.android.util.DensityUtils
import com.ch999.soldalin.contacts.detail.model.data.AchievementData
import com.ch999.soldalin.contacts.detail.model.data.ContactsDetailBubbleTitleData
import com.ch999.soldalin.contacts.detail.model.data.ContactsDetailWebData
import contacts.R

/**
 * 业绩 / 评价聚合模块适配器：展示销售走势、近三月评价、低评、客诉
 */
internal class AchievementAdapter : MultiItemBindingAdapter<FrameRecyclerTextBinding, AchievementData>(47) {
    override val itemClass: Class<AchievementData> = AchievementData::class.java

    override fun onBindingCreated(binding: FrameRecyclerTextBinding) {
        super.onBindingCreated(binding)
        binding.apply {
            recycler.apply {
                layoutManager = GridLayoutManager(context, 3) // 三列网格
                adapter = ContactsProviderAdapter().apply {
                    // View type 48 is the same number EvaluateMonthAdapter passes to its base
                    // class. Those items take one of three columns, so three sit side by side;
                    // every other type takes all three columns and fills its own row.
                    setGridSpanSizeLookup { _, viewType, _ ->
                        // 月度评价（类型 48）占 1 列，其余占满整行
                        when (viewType) {
                            48 -> 1
                            else -> 3
                        }
                    }
                }
            }
        }
    }

    override fun bindItem(binding: FrameRecyclerTextBinding, item: AchievementData) {
        // 标题文本
        binding.text.text = item.title
        binding.text.visibility = if (item.title.isNullOrEmpty()) View.GONE else View.VISIBLE

        // The safe cast turns this into a no-op when the recycler holds no
        // ContactsProviderAdapter.
        val adapter = binding.recycler.adapter as? ContactsProviderAdapter
        adapter?.setList(buildItems(item))
    }

    // 把聚合数据转换为可渲染 Item 列表：标题、H5 图表、评价分组
    fun buildItems(data: AchievementData): List<MultiItem> {
        val list = mutableListOf<MultiItem>()
        // 销售走势图表（H5）
        data.salesChart?.let {
            // The chart is added only when it has a link, so a title without a link is dropped. A
            // link without a title yields the web item alone.
            if (it.link.isNullOrEmpty().not()) {
                if (it.title.isNullOrEmpty().not()) {
                    list.add(ContactsDetailBubbleTitleData(it.title, topMargin = DensityUtils.dpToPx(10f)))
                }
                list.add(ContactsDetailWebData(it.link, it.webId))
            }
        }
        // 评价分组
        data.evaluate?.let { evaluateData ->
            if (evaluateData.title.isNullOrEmpty().not()) {
                list.add(ContactsDetailBubbleTitleData(evaluateData.title, topMargin = DensityUtils.dpToPx(6f)))
            }
            // 近三月评分列表
            evaluateData.threeMonthEva?.forEach {
                // bgRes is stored on the data object itself, so it is kept across rebinds.
                // EvaluateMonthAdapter falls back to this same drawable when bgRes is 0.
                it.bgRes = R.drawable.bgEvaluateMonth
                list.add(it)
            }
            // 低评
            evaluateData.lowerEva?.let {
                it.bgRes = R.drawable.bgLowerEval
                it.iconRes = R.drawable.iconLowerEval
                list.add(it)
            }
            // 客诉
            evaluateData.complaint?.let {
                it.bgRes = R.drawable.bgComplaint
                it.iconRes = R.drawable.iconComplaint
                list.add(it)
            }
        }
        // When both salesChart and evaluate are null, the list is empty and only the title row can
        // show.
        return list
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): FrameRecyclerTextBinding {
        return FrameRecyclerTextBinding.inflate(inflater, parent, false)
    }
}

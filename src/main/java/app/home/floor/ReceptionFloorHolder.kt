/*
 * Renders the reception floor as a gradient header above a three-column grid. The grid holds three
 * fixed menu shortcuts and, when the floor carries reception data, a title row and up to three
 * received customers. The adapter and layout manager are created on the first bind and reused.
 * Each bind rebuilds the items through buildMenuItems and replaces the adapter's data.
 */
package app.home.floor

import android.graphics.drawable.GradientDrawable
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter3.HomeMultiAdapter
import app.databinding.RecyclerTextBinding
import app.home.viewholder.HomeClickListener
import app.util5.ColorUtils
import app.android.util.DensityUtils
import cf.ColorIds
import cf.ColorRes
import com.ch999.soldalin.base.bean.HomeFloorBean
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.soldalin.home.bean.HomeReceptionData
import com.soldalin.home.bean.HomeReceptionMenuData
import com.soldalin.home.bean.HomeReceptionTitleData

class ReceptionFloorHolder(private val binding: RecyclerTextBinding, itemClickListener: HomeClickListener) : BaseFloorHolder(binding.root.context, binding.root, itemClickListener) {

    override fun bindFloor(floor: HomeFloorBean.Floor?) {
        // 背景 GradientDrawable
        val leftColor = ColorUtils.string2Int("#FFE6E6")
        val rightColor = ColorUtils.getColor(ColorIds.gradientEnd)
        binding.titleText.setBackground(GradientDrawable().apply {
            colors = intArrayOf(leftColor, rightColor)
            // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so
            // only the two top corners are rounded, by 8dp.
            cornerRadii = DensityUtils.dpToPxF(8).let {
                floatArrayOf(it, it, it, it, 0f, 0f, 0f, 0f)
            }
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        })
        val recyclerView = binding.listView
        // A reused holder already has its adapter, so the grid layout and span lookup are
        // installed only once per view.
        if (null == recyclerView.adapter) {
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 3)
            val multiAdapter = HomeMultiAdapter()
            multiAdapter.setGridSpanSizeLookup { gridLayoutManager, position, viewType ->
                gridSpanSize(gridLayoutManager, position, viewType)
            }
            recyclerView.adapter = multiAdapter
        }
        (recyclerView.adapter as? HomeMultiAdapter)?.setList(buildMenuItems(floor))
    }

    fun buildMenuItems(floor: HomeFloorBean.Floor?): List<MultiItemEntity> {
        val dataList = mutableListOf<MultiItemEntity>(
            HomeReceptionMenuData("加单二维码", ColorRes.menuAddSaleCode, "app/native/addSaleCode"),
            HomeReceptionMenuData("扫码加单", ColorRes.menuScan, "app/scan"),
            HomeReceptionMenuData("搜索加单", ColorRes.menuSearch, "app/memberDetail")
        )
        // A null floor, a customItem of another type, or a null or empty list all leave only the
        // three menu items.
        val customItem = floor?.customItem as? HomeReceptionData
        val hasReceptions = customItem?.let {
            it.list?.takeIf { it.isNotEmpty() }
        }
        if (null != hasReceptions) {
            dataList.add(HomeReceptionTitleData("我接待的客户", hasReceptions))
            // The title row gets the full list, but only the first three entries become rows: with
            // five customers the result is 3 menu items, 1 title and 3 customers, seven items in
            // all.
            dataList.addAll(hasReceptions.take(3))
        }
        return dataList
    }

    private fun gridSpanSize(gridLayoutManager: GridLayoutManager, position: Int, viewType: Int): Int {
        // The three menu entries at positions 0 to 2 each take a single one of the three columns;
        // every other item spans the full row.
        return if (position < 3) {
            1
        } else {
            3
        }
    }
}

/*
 * Shows a bottom sheet of stock-check filter beans with a select-all toggle and returns the
 * selected beans through sureCallback. The constructor sets up in order: dialog size and creation,
 * then the list, then the click handlers. The adapter and the dialog share the same bean objects,
 * so flipping select on a filterList entry is what the adapter redraws. The select-all icon is
 * recomputed from filterList after each change.
 */
package app.dialog3
import com.blankj.utilcode.util.DeviceUtils

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.ImagePlaceholders
import app.binding4.ButtonListBinding
import app.dialog5.DialogBuilder
import app.stockcheck.StockCheckFilterAdapter
import com.blankj.utilcode.util.ScreenUtils
import com.soldalin.inventory.check.model.data.StockCheckFilterBean

class StockCheckFilterDialog(private val context: Context,
                             private val filterList: List<StockCheckFilterBean>,
                             private val sureCallback: (List<StockCheckFilterBean>) -> Unit)
    : DialogBuilder(context){

    private val binding = ButtonListBinding.inflate(LayoutInflater.from(context))

    /**
     * toMutableList makes a new list but keeps the same bean objects in the same order, so an
     * adapter position also indexes filterList.
     */
    private val adapter by lazy { StockCheckFilterAdapter(filterList.toMutableList()) }

    init {
        initDialog()
        initRv()
        initClick()
    }

    private fun initDialog() {
        setContentView2(binding.root)
        width = ScreenUtils.getScreenWidth()
        val heightRatio = if (DeviceUtils.isTablet()) 0.7f else 0.8f
        // For example, a 2000 px tall display gives 1600 px on a phone and 1400 px on a tablet.
        height = (context.resources.displayMetrics.heightPixels * heightRatio).toInt()
        gravity = Gravity.BOTTOM
        setBackgroundColor2(Color.TRANSPARENT)
        createDialog()
    }

    private fun initClick() {
        binding.secondImage.setOnClickListener { toggleAll() }
        binding.titleText.setOnClickListener { toggleAll() }
        // Closes without calling sureCallback; flags already toggled stay on the caller's beans.
        binding.firstImage.setOnClickListener { dismiss2() }
        binding.actionButton.setOnClickListener {
            val selectList = mutableListOf<StockCheckFilterBean>()
            // Keeps filterList order; with nothing selected the callback still runs with an empty
            // list.
            selectList.addAll(filterList.filter { i -> i.select })
            sureCallback(selectList)
            dismiss2()
        }
    }

    private fun initRv() {
        val rv = binding.recyclerView
        val layoutManager = LinearLayoutManager(rv.context)
        rv.layoutManager = layoutManager
        rv.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            filterList.getOrNull(position)?.let {
                it.select = !it.select
                adapter.notifyItemChanged(position)
                binding.secondImage.setBackgroundResource(
                    if (filterList.all { i -> i.select }) {
                        ImagePlaceholders.checked
                    } else {
                        ImagePlaceholders.unchecked
                    }
                )
            }
        }
        binding.secondImage.setBackgroundResource(
            if (filterList.all { i -> i.select }) {
                ImagePlaceholders.checked
            } else {
                ImagePlaceholders.unchecked
            }
        )
    }

    private fun toggleAll() {
        // If every item is selected, all are cleared; otherwise all become selected, so two of
        // three selected turns into three of three. An empty list counts as all selected and stays
        // unchanged.
        val isAllSelected = filterList.all { it.select }
        filterList.forEach { it.select = !isAllSelected }
        adapter.notifyDataSetChanged()
        binding.secondImage.setBackgroundResource(
            if (filterList.all { i -> i.select }) {
                ImagePlaceholders.checked
            } else {
                ImagePlaceholders.unchecked
            }
        )
    }
}

/*
 * Shows a bottom sheet where the user picks report columns and drags them into order, then saves
 * that layout through the view model. setData fills the shared dataList that the adapter shows,
 * and keeps the supplied object as the source for reset. show attaches the dialog and then syncs
 * the select-all icon, so setData should come first. Item taps, select-all and reset all change
 * dataList and keep allSelected and the icon in step. Confirm builds a page key from the
 * activity's effect headers, saves the whole list as JSON, and on success passes the selected
 * items to selectionCallback and closes.
 */
package com.ch999.report.widget

import app.adapter2.ReportKeySettingAdapter
import android.animation.ValueAnimator
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding3.ItemDetailBinding
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.ch999.soldalin.base.vew.fragment.BaseDialogFragment
import com.ch999.report.function.commonreport.model.data.ReportHeaderCacheData
import com.ch999.report.function.commonreport.model.data.ReportKeySettingData
import com.ch999.report.function.commonreport.model.data.ReportKeySettingListData
import com.ch999.report.function.commonreport.view.CommonReportActivity
import com.google.gson.Gson
import com.chad.library.adapter.base.listener.OnItemDragListener
import app.util6.showErrorToast
import kotlinx.coroutines.launch
import com.chad.library.adapter.base.BaseQuickAdapter
import res.ColorRes
import res.DrawableRes
import res.LayoutIds
import app.res3.ToastHelper
import report.viewmodel.KeySettingViewModel

class KeySettingDialogFragment : BaseDialogFragment<KeySettingViewModel>() {
    private lateinit var binding: ItemDetailBinding
    private var categoryType:String ?= null
    /**
     * Kept as given by setData and never edited here; reset copies its originList back into
     * dataList.
     */
    private var listData: ReportKeySettingListData ?= null
    /**
     * Matches the select-all icon; select-all flips it, and updateSelectAllState works it out
     * again after other changes.
     */
    private var allSelected = false
    private val dataList = mutableListOf<ReportKeySettingData>()
    private val adapter by lazy { ReportKeySettingAdapter(dataList) }

    /**
     * Called only after a successful save, with only the selected items.
     */
    var selectionCallback: ((List<ReportKeySettingData>) -> Unit)? = null

    private fun initRecyclerView() {
        binding.listView.layoutManager = LinearLayoutManager(context)
        binding.listView.adapter = adapter
        adapter.setEmptyView(LayoutIds.emptyView)

    }

    private fun initListeners() {
        binding.contentLayout.setOnClickListener {
            onSelectAllClick(it)
        }
        binding.secondButton.setOnClickListener {
            onResetClick(it)
        }
        binding.firstButton.setOnClickListener {
            onConfirmClick(it)
        }
        binding.secondText.setOnClickListener {
            onCloseClick(it)
        }
        // 设置拖拽排序
        val dragListener = DragHighlightListener()
        // Lets the user drag rows into a new order; that order is part of the list saved on
        // confirm.
        adapter.draggableModule.isDragEnabled = true
        adapter.draggableModule.setOnItemDragListener(dragListener)
        adapter.setOnItemClickListener { quickAdapter, view, position ->
            onItemClickSelect(quickAdapter, view, position)
        }
    }

    private fun onSelectAllClick(it : View){
        // Flips the flag instead of reading the items; with 2 of 3 selected the flag is false, so
        // one tap selects all 3.
        allSelected = !allSelected
        dataList.forEach { item ->
            item.selected = allSelected
        }
        adapter.setList(dataList)
        binding.firstIcon.setImageResource(if (allSelected) DrawableRes.checkSelected else DrawableRes.checkUnselected)
    }

    private fun onResetClick(it : View){
        dataList.clear()
        // Going through JSON and back builds new item objects, so later toggles don't change
        // listData; a null listData gives null here and falls back to an empty list.
        dataList.addAll(
            Gson().fromJson(Gson().toJson(listData), ReportKeySettingListData::class.java)?.originList ?: mutableListOf()
        )
        adapter.setList(dataList)
        updateSelectAllState()
    }

    private fun onConfirmClick(it : View){
        handleSelectData()
    }

    private fun onCloseClick(it : View){
        dismiss()
    }

    private fun onItemClickSelect(
        quickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The position indexes dataList directly because the adapter shows that same list.
        dataList[position].selected = !dataList[position].selected
        adapter.notifyItemChanged(position)
        updateSelectAllState()
    }


    private fun handleSelectData() {
        // Taken before the coroutine starts, so the callback gets the selection as it was at the
        // tap.
        val selectedList = dataList.filter { it.selected }
        if(selectedList.isEmpty()){
            ToastHelper.show("至少选择一列配置")
            return
        }
        lifecycleScope.launch {
            // Without a CommonReportActivity there are no headers and the key is just
            // categoryType. For example, with "sales", header area=north and multi-select
            // shop=[a,b], the fold gives "sales-area-north-shop-[a,b]".
            var effectHeaders = (activity as? CommonReportActivity)?.effectHeaders ?: mutableListOf()
            // 拼接页面 key：分类-字段-值
            val tempSetting = effectHeaders.fold(
                initial = categoryType.toString()
            ){ s, settingData -> if (settingData.moreSelect) "$s-${settingData.key}-[${settingData.values?.joinToString(",")}]"
            else "$s-${settingData.key}-${settingData.value}"}
            // listJson holds every row, selected or not, in its current order, not only the
            // selected ones.
            val params = mapOf(
                "pageKey" to tempSetting,
                "listJson" to GsonUtils.toJson(
                    ReportHeaderCacheData(
                        dataList
                    )
                )
            )
            // If viewModel or the result is null, nothing happens and the dialog stays open.
            viewModel?.saveHeader(params)?.let { e ->
                if (!e.isSuccess) {
                    e.exceptionOrNull()?.showErrorToast(requireActivity())
                } else {
                    selectionCallback?.invoke(selectedList)
                    dismiss()
                }
            }
        }
    }

    private class DragHighlightListener : OnItemDragListener {
        override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
            // ofArgb needs API 21, and this check runs the colour fade only above that level.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                ValueAnimator.ofArgb(ColorUtils.getColor(ColorRes.itemBackground), ColorUtils.getColor(
                    ColorRes.dragHighlight
                )).apply {
                    addUpdateListener {
                        viewHolder?.itemView?.setBackgroundColor(it.animatedValue as Int)
                    }
                    // Fades over 300 ms from the normal row colour to the highlight.
                    duration = 300
                    start()
                }
            }
        }

        override fun onItemDragMoving(
            source: RecyclerView.ViewHolder?,
            from: Int,
            target: RecyclerView.ViewHolder?,
            to: Int
        ) {
        }

        /**
         * Plays the start animation in reverse, from the highlight back to the row colour.
         */
        override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                ValueAnimator.ofArgb( ColorUtils.getColor(
                    ColorRes.dragHighlight), ColorUtils.getColor(
                    ColorRes.itemBackground)).apply {
                    addUpdateListener {
                        viewHolder?.itemView?.setBackgroundColor(it.animatedValue as Int)
                    }
                    duration = 300
                    start()
                }
            }
        }
    }

    private fun updateSelectAllState() {
        val selectedCount = dataList.count { it.selected }
        // The isNotEmpty check matters because with an empty list 0 == 0 would otherwise tick
        // select-all.
        allSelected = selectedCount == dataList.size && dataList.isNotEmpty()
        binding.firstIcon.setImageResource(if (allSelected) DrawableRes.checkSelected else DrawableRes.checkUnselected)
    }

    override fun getViewModelClass(): Class<KeySettingViewModel> = KeySettingViewModel::class.java

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ItemDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Both init methods use binding, so they must run after onCreateView has set it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initRecyclerView()
        initListeners()
    }

    /**
     * Shows list, while reset later loads originList from the same object.
     */
    fun setData(categoryType: String, it: ReportKeySettingListData?) {
        this.categoryType = categoryType
        listData = it
        dataList.clear()
        dataList.addAll(it?.list?: mutableListOf())
        adapter.setList(dataList)
    }

    fun show (activity: AppCompatActivity){
        // showNow commits at once, so the view and binding exist before updateSelectAllState uses
        // them.
        showNow(activity.supportFragmentManager, null)
        updateSelectAllState()
    }

    override val width: Int
        get() = ScreenUtils.getScreenWidth()

    /**
     * Uses 80% of the screen height; for a 2000 px screen, (2000 * 0.8).toInt() gives 1600.
     */
    override val height: Int
        get() = (ScreenUtils.getScreenHeight() * 0.8).toInt()

    override val gravity: Int
        get() = Gravity.BOTTOM
}

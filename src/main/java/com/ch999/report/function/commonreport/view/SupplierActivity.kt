/*
 * Shows a searchable supplier list from a ScreenData passed in the intent and lets the user pick
 * one supplier. allItems keeps the full list while displayList is what the adapter shows; typing
 * refilters displayList by name. Tapping an item toggles it in allItems and clears every other
 * one. The chosen name and value go into the ScreenData, which is posted on MainThreadBus with
 * code 10029 before the screen closes.
 */
package com.ch999.report.function.commonreport.view

import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.ch999.report.function.commonreport.model.data.ScreenChildData
import com.ch999.report.function.commonreport.model.data.ScreenData
import app.ui.binding3.ImageTextLinearBinding
import app.binding3.SearchBinding
import app.bus.MainThreadBus
import app.bus.Message2
import app.base.mvp.BaseViewModelActivity
import app.adapter2.ScreenChildSearchAdapter
import report.viewmodel.SupplierViewModel

/**
 * 供应商界面
 * */
class SupplierActivity : BaseViewModelActivity<SupplierViewModel>() {

    private var _binding: SearchBinding? = null
    private val binding get() = _binding!!

    override fun getViewModelClass(): Class<SupplierViewModel> {
        return SupplierViewModel::class.java
    }

    var screenData: ScreenData? = null
    /**
     * Lazy, so the adapter is built on first use in bindListeners, after displayList, declared
     * below, has been initialized.
     */
    private val adapter: ScreenChildSearchAdapter by lazy {
        ScreenChildSearchAdapter(displayList)
    }

    /**
     * 用来显示和过滤的列表
     * */
    private var displayList = mutableListOf<ScreenChildData>()

    /**
     * 所有供应商列表
     * */
    private val allItems = mutableListOf<ScreenChildData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = SearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // bindListeners can run before loadData because the listeners only read the lists when the
        // user acts.
        bindListeners()
        initRecyclerView()
        loadData()
    }

    private fun loadData() {
        screenData =
            intent?.getSerializableExtra("supplier") as? ScreenData

        screenData?.let {
            it.list?.let { list ->
                displayList.addAll(list)
                allItems.addAll(list)
                adapter.setList(displayList)
            }
        }
    }


    private fun bindListeners() {
        binding.searchView.inputChange = { content, _, _ ->

            val key = content.trim().toString()
            adapter.setKeyword(key)
            if (key.length > 0) {
                filterList(key)
            } else {
                // An empty or blank query restores every supplier.
                displayList.clear()
                displayList.addAll(allItems)
                adapter.setList(displayList)
            }
        }

        adapter.setOnItemClickListener { _, _, position ->

            val lastSelectValue = displayList[position].value
            // Matches by value because position indexes the possibly filtered displayList; every
            // item with that value toggles and all others clear. Tapping the already selected
            // supplier deselects it, so content and value become empty.
            allItems.forEach {
                if (it.value == lastSelectValue) {
                    it.selected = !it.selected
                }else {
                    it.selected = false
                }
            }

            screenData?.apply {
                // displayList holds the same objects as allItems, so this selected flag already
                // reflects the toggle above.
                content =
                    if (displayList[position].selected) displayList[position].name else ""
                value =
                    if (displayList[position].selected) displayList[position].value else ""
            }

            MainThreadBus.getInstance().dispatch(Message2().apply {
                setCode(10029)
                setPayload(screenData)
            })

            this.finish()
        }
    }

    private fun initRecyclerView() {
        binding.resultList.layoutManager = LinearLayoutManager(this)
        binding.resultList.adapter = adapter
        val empty =
            ImageTextLinearBinding.inflate(LayoutInflater.from(context))
        empty.textView.text = "暂无匹配的供应商~"

        adapter.setEmptyView(empty.root)
    }

    private fun filterList(newText: String) {
        displayList.clear()

        val filtered =
            allItems.filter { it.name?.contains(newText) == true }
        displayList.addAll(filtered)

        adapter.setList(displayList)
    }

    companion object
}

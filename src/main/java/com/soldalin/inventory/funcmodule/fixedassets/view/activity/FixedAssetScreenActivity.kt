/*
 * Lets the user pick fixed-asset product categories from a tree, with keyword search over a
 * flattened copy of it. Items come from the cached list in FixedAssetProductDataUtil, or from the
 * presenter's product LiveData when that cache is null or empty. Each load copies the items,
 * expands the roots, keeps the roots for the select-all holder and builds a depth-first flat list
 * for searching. Typing replaces the tree with a filtered list. Confirming writes the edited copy
 * back to the cache and the checked items to selectItems, then returns RESULT_OK.
 */
package com.soldalin.inventory.funcmodule.fixedassets.view.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.mvp.BaseViewModelActivity
import app.binding4.SearchListBinding2
import app.fixedasset.FixedAssetProductPresenter
import com.blankj.utilcode.util.ColorUtils
import com.soldalin.inventory.funcmodule.fixedassets.model.data.FixedAssetProductData
import com.soldalin.inventory.funcmodule.fixedassets.model.data.FixedAssetProductDataUtil
import res.ColorIds
import res.LayoutIds
import res.ViewIds
import fixedasset.FixedAssetProductAdapter
import ui.tree.CheckAllSelectHolder
import app.util6.showMessageToast

class FixedAssetScreenActivity : BaseViewModelActivity<FixedAssetProductPresenter>() {

    private var _binding: SearchListBinding2? = null
    /**
     * Non-null accessor, valid only after onCreate sets _binding.
     */
    private val binding get() = _binding!!

    private var rootItems = mutableListOf<FixedAssetProductData>()
    /**
     * Holds the filtered search results; the adapter is built on this same list, so it is cleared
     * and refilled in place rather than replaced.
     */
    private var displayItems = mutableListOf<FixedAssetProductData>()

    /**
     * Depth-first order, where each node comes before its descendants: root A with child B gives
     * [A, B].
     */
    val flatItems = mutableListOf<FixedAssetProductData>()

    override fun getViewModelClass(): Class<FixedAssetProductPresenter> {
        return FixedAssetProductPresenter::class.java
    }

    /**
     * 全选工具
     */
    private val selectionHelper by lazy {
        // Built lazily on first use in loadItems, after binding exists. It is given the rootItems
        // list itself, so later clears and additions on rootItems go to that same list.
        CheckAllSelectHolder(binding.includedBinding.root, rootItems)
    }

    /**
     * 可复用的适配器
     */
    private val adapter by lazy { FixedAssetProductAdapter(displayItems) }

    /**
     * 生命周期：activity创建
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = SearchListBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        // 设置列表
        setupRecycler()

        // 绑定事件
        bindListeners()

        // 初始化数据
        loadInitialData()

        // 观察商品数据
        observeProductList()

    }

    // 扁平化
    private fun flattenTree(list: List<FixedAssetProductData>) {
        // Appends and never resets, so callers must clear flatItems first or items are duplicated.
        for (node in list) {
            flatItems.add(node)
            node.childTree?.let {
                if (it.isNotEmpty()) flattenTree(it)
            }
        }
    }

    /**
     * 加载列表数据
     */
    private fun loadItems(items: List<FixedAssetProductData>) {
        // Works on a copy, so changes made here reach allItems only when the confirm button is
        // pressed. A null copy stops the load.
        val copied = FixedAssetProductData.copy(items) ?: return
        FixedAssetProductDataUtil.uiItems = copied

        for (item in copied) item.expandAll = true

        // Adds without clearing: the observer clears before it reloads, and the cached path starts
        // from empty lists.
        rootItems.addAll(copied)

        flattenTree(copied)

        // Select-all is coloured checked and made checkable only when at least one root has
        // children; otherwise it is coloured unchecked and not checkable.
        val hasChildren = copied.any { it.hasChildren }
        selectionHelper.getSelectAllButton()?.setBackgroundColor(
            ColorUtils.getColor(if (hasChildren) ColorIds.checked else ColorIds.unchecked),
        )
        selectionHelper.setCheckable(hasChildren)
        selectionHelper.refresh()
    }
    /**
     * 设置列表
     */
    private fun setupRecycler() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        val emptyView = LayoutInflater.from(context).inflate(LayoutIds.emptySearch, null)
        emptyView.findViewById<TextView>(ViewIds.emptyText).text = "搜索结果为空"
        adapter.setEmptyView(emptyView)

    }

    private fun loadInitialData() {
        val allItems = FixedAssetProductDataUtil.allItems
        // A cached list skips the request. Only a null or empty cache calls fetchProducts, whose
        // result arrives through observeProductList.
        if (allItems.isNullOrEmpty()) {
            viewModel?.fetchProducts()
        } else {
            loadItems(allItems)
        }
    }

    private fun observeProductList() {
        // 商品
        viewModel?.getProductData()?.observe(this) { result ->
            result.onSuccess { data ->
                rootItems.clear()
                flatItems.clear()
                data.resultData?.let {
                    loadItems(it)
                    // The cache stores the list from the response, not the copy that loadItems
                    // shows.
                    FixedAssetProductDataUtil.allItems = it
                }
            }.onFailure { it.showMessageToast(this) }
        }
    }

    /**
     * 搜索
     */
    private fun searchFromInput() {
        // Empty input becomes "", which every non-null categoryName contains, so all named items
        // match.
        val keyword = binding.searchView.inputTxt?.trim()?.toString() ?: ""

        filterItems(keyword)


    }

    private fun filterItems(keyword: String) {
        displayItems.clear()
        // Case-sensitive substring match; items whose categoryName is null never match.
        val filterItems = flatItems.filter { it.categoryName?.contains(keyword) == true }
        displayItems.addAll(filterItems)
        adapter.setList(displayItems)
    }

    /**
     * 绑定各种事件
     */
    private fun bindListeners() {
        binding.firstButton.setOnClickListener { finish() }

        binding.secondButton.setOnClickListener {
            // Makes the copied tree, with any check states changed here, the new cache.
            FixedAssetProductDataUtil.allItems = FixedAssetProductDataUtil.uiItems
            FixedAssetProductDataUtil.selectItems = selectionHelper.getData()

            setResult(RESULT_OK)
            finish()
        }

        binding.searchView.inputChange = { content, _, isShouldSearch ->
            if (isShouldSearch) {
                // 触发搜索
                searchFromInput()
            } else {
                // 文案改变
                adapter.keyword = content.trim().toString()

                // Non-empty text shows the results area and hides the tree and select-all area;
                // empty text reverses this without filtering again.
                binding.contentLayout.visibility = if (content.trim().toString().isNotEmpty()) View.VISIBLE else View.GONE

                binding.includedBinding.root.visibility = if (content.trim().toString().isEmpty()) View.VISIBLE else View.GONE

                if (content.trim().toString().isNotEmpty()) {
                    filterItems(content.trim().toString())
                }
            }
        }

        adapter.setOnItemClickListener { _, _, pos ->
            selectionHelper.onToggleChecked(displayItems[pos], false)
            adapter.notifyDataSetChanged()
        }

    }
}

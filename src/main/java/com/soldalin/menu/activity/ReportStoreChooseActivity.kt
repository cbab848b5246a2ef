/*
 * Lets the user pick stores and their child entries from a StatementScreenData passed in the
 * intent, then returns the choice as the activity result. The left list shows stores and the right
 * list shows the children of the store at currentIndex. Both adapters display the same item
 * objects held in storeList, so every tap only flips selected flags and then refreshes the views.
 * Each store keeps a selectType of 0 (none), 1 (partial) or 2 (all) that is recomputed from its
 * children. The select-all icon is on only while every store has selectType 2. On confirm, the
 * selected entries are formatted, written back onto storeData, and set as the RESULT_OK intent
 * before the activity finishes.
 */
package com.soldalin.menu.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.menu.StatementScreenChildAdapter
import app.menu.StatementScreenCodeAdapter
import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity
import com.soldalin.menu.bean.StatementScreenChildData
import com.soldalin.menu.bean.StatementScreenData
import app.binding6.ToolbarListBinding
import res.ResAnim
import app.resources.ids.ResDrawable
import app.resources.ids.ViewIds

class ReportStoreChooseActivity : SoldalinBaseActivity() {

    private var _binding: ToolbarListBinding? = null
    /**
     * Throws if read before onCreate inflates the layout or after onDestroy clears it.
     */
    private val binding get() = _binding!!

    private var storeData: StatementScreenData? = null
    private var leftAdapter: StatementScreenChildAdapter? = null
    private var rightAdapter: StatementScreenCodeAdapter? = null
    private var allSelected = false
    private val storeList = mutableListOf<StatementScreenChildData>()
    /**
     * Stays -1 unless incoming data is non-empty, in which case loadStoreData sets it to 0.
     */
    private var currentIndex = -1
    /**
     * Picks the label format in appendSelected: 1 gives "name(code)" and any other value gives
     * "code(name)". It is 0 when the extra is absent.
     */
    private val type by lazy { intent.getIntExtra("type", 0) }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, ResAnim.push_out_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ToolbarListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        overridePendingTransition(ResAnim.push_in_from_right, ResAnim.push_out_to_right)
        // Must run before initRecyclerViews, because both adapters are built from storeList and
        // currentIndex.
        loadStoreData()
        boldTitle()
        initRecyclerViews()
        initListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * 加载初始门店数据。
     */
    private fun loadStoreData() {
        if (intent != null) {
            // The safe cast leaves storeData null for a missing extra or one of another type, and
            // the screen then stays empty.
            storeData = intent.getSerializableExtra("storeData") as? StatementScreenData
        }
        storeData?.list?.takeIf { it.isNotEmpty() }?.let { incomingData ->
            binding.emptyLayout.visibility = View.VISIBLE
            // The list copies the item references, so later selection changes are made on the same
            // objects that storeData holds.
            storeList.addAll(incomingData)
            currentIndex = 0
            // Runs before updateSelectAllState, because that method reads the selectType values
            // computed here.
            syncSelectTypes()
            updateSelectAllState()
        }
    }

    /**
     * 绑定交互监听，例如全选与确定。
     */
    private fun initListeners() {
        binding.emptyLayout.setOnClickListener {
            allSelected = !allSelected
            binding.backImage.setImageResource(if (allSelected) ResDrawable.checked else ResDrawable.unchecked)
            applySelectAll()
        }

        // 确定并返回
        binding.toolBar.rightTextView?.setOnClickListener {
            submitResult()
            finish()
        }
    }

    /**
     * 全选或取消全选时同步底层数据与适配器。
     */
    private fun applySelectAll() {
        storeList.forEach { storeItem ->
            storeItem.selected = allSelected
            // selectType is kept in step with selected so that updateSelectAllState later sees 2
            // for every store.
            storeItem.selectType = if (allSelected) 2 else 0
            storeItem.list.forEach { childItem ->
                childItem.selected = allSelected
            }
        }
        leftAdapter?.notifyDataSetChanged()
        rightAdapter?.notifyDataSetChanged()
    }

    /**
     * 根据子项选中情况计算门店选中状态：0 未选，1 部分选中，2 全选。
     */
    private fun syncSelectTypes() {
        storeList.forEach { storeItem ->
            val children = storeItem.list
            // A store with no children keeps whatever selectType and selected values it arrived
            // with.
            if (children.isNullOrEmpty()) {
                return@forEach
            }
            // Example: children selected [true, false, true] fails all but passes any, so
            // selectType is 1. All false gives 0.
            val selectType = when {
                children.all { it.selected } -> 2
                children.any { it.selected } -> 1
                else -> 0
            }
            storeItem.selectType = selectType
            storeItem.selected = selectType != 0
        }
    }

    /**
     * 初始化左右两侧列表的适配器并绑定点击事件。
     */
    private fun initRecyclerViews() {
        // With no stores, neither adapter is created, so the later ?. calls do nothing and
        // select-all only changes the icon.
        if(storeList.isEmpty()) return
        leftAdapter = StatementScreenChildAdapter(storeList)
        binding.firstRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@ReportStoreChooseActivity)
            adapter = leftAdapter
        }
        leftAdapter?.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                ViewIds.selectIcon -> toggleStore(position)
                ViewIds.itemLayout -> {
                    currentIndex = position
                    leftAdapter?.setSelectedPosition(currentIndex)
                    // Selections survive switching stores because they live on the shared child
                    // objects, not in the adapter.
                    rightAdapter?.setNewInstance(storeList[currentIndex].list)
                    rightAdapter?.notifyDataSetChanged()
                }
            }
        }
        // currentIndex is 0 here, because a non-empty storeList means loadStoreData already set
        // it.
        rightAdapter = StatementScreenCodeAdapter(storeList[currentIndex].list)
        binding.secondRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@ReportStoreChooseActivity)
            adapter = rightAdapter
        }
        rightAdapter?.setOnItemClickListener { _, _, position ->
            storeList.getOrNull(currentIndex)?.list?.getOrNull(position)?.let {
                it.selected = !it.selected
            }
            rightAdapter?.notifyDataSetChanged()
            val allRightSelected =
                storeList.getOrNull(currentIndex)?.list.let { it == null || it.all { child -> child.selected } }
            val anyRightSelected =
                storeList.getOrNull(currentIndex)?.list.let { it?.any { child -> child.selected } == true }
            // Example: three children with one selected gives allRightSelected false and
            // anyRightSelected true, so selectType is 1.
            val selectType = when {
                allRightSelected -> 2
                anyRightSelected -> 1
                else -> 0
            }
            storeList.getOrNull(currentIndex)?.let {
                it.selected = selectType != 0
                it.selectType = selectType
            }
            leftAdapter?.notifyDataSetChanged()
            updateSelectAllState()
        }
    }

    /**
     * 将标题文本加粗显示。
     */
    private fun boldTitle() {
        binding.toolBar.centerTextView.typeface = Typeface.DEFAULT_BOLD
    }

    /**
     * 切换门店的全选状态，并同步其下的子项。
     */
    private fun toggleStore(position: Int) {
        storeList.getOrNull(position)?.let { storeItem ->
            storeItem.selectType = if (storeItem.selectType == 0) 2 else 0
            storeItem.selected = storeItem.selectType != 0
            storeItem.list.forEach { it.selected = storeItem.selected }
        }
        leftAdapter?.notifyDataSetChanged()
        rightAdapter?.notifyDataSetChanged()
        updateSelectAllState()
    }

    /**
     * 根据子项选中情况更新“全选”图标与状态。
     */
    private fun updateSelectAllState() {
        allSelected = storeList.all { it.selectType == 2 }
        binding.backImage.setImageResource(if (allSelected) ResDrawable.checked else ResDrawable.unchecked)
    }

    /**
     * 汇总选中项并通过 resultData 返回给调用方。
     */
    private fun submitResult() {
        // Writes the edited list back, so the returned object carries the new flags.
        storeData?.list = storeList
        val selectedCodes = mutableListOf<String>()
        val selectedValues = arrayListOf<String>()
        storeList.forEach { storeItem ->
            val children = storeItem.list
            // Stores with children contribute only their selected children. A store's own flag
            // counts only when it has no children.
            if (!children.isNullOrEmpty()) {
                children.forEach { child ->
                    appendSelected(selectedCodes, selectedValues, child)
                }
            } else {
                appendSelected(selectedCodes, selectedValues, storeItem)
            }
        }
        storeData?.listValue = selectedValues
        // Uses storeData's own type, not the intent extra. Example: entries "A(x)" and "B(y)" with
        // type 2 join as "A(x),B(y)".
        storeData?.content = selectedCodes.joinToString(if (storeData?.type == 1) "、" else ",")
        val intent = Intent().apply {
            putExtras(Bundle().apply {
                putSerializable("resultData", storeData)
            })
        }
        // Set here, before finish() in the confirm listener, so the caller receives it.
        setResult(Activity.RESULT_OK, intent)
    }

    private fun appendSelected(
        selectedCodes: MutableList<String>,
        selectedValues: MutableList<String>,
        data: StatementScreenChildData
    ) {
        if (!data.selected) return
        // Example: name "North" and code "N1" give "North(N1)" when type is 1, otherwise
        // "N1(North)".
        selectedCodes += if (type == 1) "${data.name}(${data.code})" else "${data.code}(${data.name})"
        // Each value is appended together with its label, so both lists stay aligned index by
        // index.
        selectedValues += data.value
    }
}

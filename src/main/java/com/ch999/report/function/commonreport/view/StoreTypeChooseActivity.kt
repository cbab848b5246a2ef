/*
 * Lets the user pick store types from two lists: groups on the left, and on the right the children
 * of the highlighted group. Groups arrive as a serialized ScreenData in the intent. Tapping a
 * child flips its flag, then refreshCheckStatus recomputes each group's checkStatus (0, 1, 2) from
 * its children, and updateCheckAllIcon derives the overall state from the groups. Group and
 * select-all toggles push one state down onto children instead. The toolbar's right text writes
 * the selection back into the ScreenData, posts it on MainThreadBus with code 10026 and closes the
 * screen.
 */
package com.ch999.report.function.commonreport.view

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ColorUtils
import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity
import com.ch999.report.R
import com.ch999.report.function.commonreport.model.data.ScreenChildData
import com.ch999.report.function.commonreport.model.data.ScreenData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.binding3.ToolbarListBinding
import app.bus.MainThreadBus
import app.bus.Message2

@SuppressLint("NotifyDataSetChanged")
class StoreTypeChooseActivity : SoldalinBaseActivity() {

    private var _binding: ToolbarListBinding? = null
    /**
     * Throws if read before onCreate inflates the binding or after onDestroy clears it.
     */
    private val binding get() = _binding!!

    var screenData: ScreenData? = null

    var groupAdapter: GroupAdapter? = null
    var childAdapter: ChildAdapter? = null

    /**
     * 0: none checked, 1: partially checked, 2: all checked
     */
    var checkAllState = 0
    /**
     * Both adapters hold these objects: GroupAdapter holds this list and ChildAdapter holds the
     * list of the group at selectedGroupIndex, so flag changes made here show after
     * notifyDataSetChanged.
     */
    val groups = mutableListOf<ScreenChildData>()
    /**
     * Stays -1 when no groups arrive; initRecyclerViews returns early then, so
     * groups[selectedGroupIndex] is never read with -1.
     */
    private var selectedGroupIndex = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ToolbarListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // loadData must come first, since initRecyclerViews reads the groups and
        // selectedGroupIndex it fills.
        loadData()
        initRecyclerViews()
        bindListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private fun loadData() {
        screenData =
            intent?.getSerializableExtra("storeTypeData") as? ScreenData
        screenData?.list?.let {
            if (it.isNotEmpty()) {
                groups.addAll(it)
                selectedGroupIndex = 0
                // Derives group states from the incoming child flags so the icons are right on
                // first display.
                refreshCheckStatus()
            }
        }
    }


    private fun bindListeners() {
        // The whole contentLayout acts as the select-all control.
        binding.contentLayout.setOnClickListener {
            toggleAll()
        }

        binding.toolBar.rightTextView.setOnClickListener {
            submitSelection()
            finish()
        }
    }

    private fun initRecyclerViews() {
        if (groups.isEmpty()) return

        groupAdapter = GroupAdapter(groups)
        binding.firstList.apply {
            layoutManager = LinearLayoutManager(this@StoreTypeChooseActivity)
            adapter = groupAdapter
        }

        groupAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // The icon changes the group's check; the title only switches which group's
                // children fill the right list and redraws the groups so the highlight moves.
                R.id.icon1 -> toggleGroup(position)
                R.id.title -> {
                    selectedGroupIndex = position
                    adapter.notifyDataSetChanged()
                    childAdapter?.setNewInstance(groups[selectedGroupIndex].list)
                    childAdapter?.notifyDataSetChanged()
                }
            }
        }

        // selectedGroupIndex is 0 here because groups is non-empty.
        childAdapter = ChildAdapter(groups[selectedGroupIndex].list)
        binding.secondList.apply {
            layoutManager = LinearLayoutManager(this@StoreTypeChooseActivity)
            adapter = childAdapter
        }

        childAdapter?.setOnItemClickListener { _, _, position ->
            groups.getOrNull(selectedGroupIndex)?.list?.getOrNull(position)?.let {
                it.selected = !it.selected
            }
            childAdapter?.notifyDataSetChanged()
            refreshCheckStatus()
            groupAdapter?.notifyDataSetChanged()
        }
    }

    private fun toggleGroup(position: Int) {
        groups.getOrNull(position)?.let {
            // A partial (1) or unchecked group becomes fully checked; only a fully checked one
            // clears. Example: a group with 1 of 3 children selected becomes 2 with all 3
            // selected.
            it.checkStatus = if (it.checkStatus == 2) 0 else 2
            it.selected = (it.checkStatus == 2)
            it.list?.forEach { item -> item.selected = (it.checkStatus == 2) }
        }

        groupAdapter?.notifyDataSetChanged()
        childAdapter?.notifyDataSetChanged()
        // Group state was set directly, so only the overall icon needs recomputing.
        updateCheckAllIcon()
    }

    private fun submitSelection() {
        // Stores the list itself, so the ScreenData carries the same objects with their updated
        // flags.
        screenData?.list = groups

        val contents = mutableListOf<String>()
        val values = mutableListOf<String>()

        // A group with no children counts itself if selected; otherwise only its children count.
        // Example: A (no children, selected) and B (child x selected, y not) give content "A,x".
        groups.forEach { group ->
            if (group.list.isNullOrEmpty()) {
                appendSelected(contents, values, group)
            } else {
                group.list.orEmpty().forEach { child ->
                    appendSelected(contents, values, child)
                }
            }
        }

        screenData?.apply {
            listValue = values
            content = contents.joinToString(",")
        }

        MainThreadBus.getInstance().dispatch(
            Message2().apply {
                setCode(10026)
                setPayload(screenData)
            }
        )
    }

    private fun updateCheckAllIcon() {
        val selectedCount = groups.count { it.checkStatus == 2 }
        val notCheckedCount = groups.count { it.checkStatus == 0 }

        // Example: 3 groups with states 2, 2, 0 give selectedCount 2 and notCheckedCount 1, so the
        // state is 1 (half icon); no groups gives 0.
        checkAllState = when {
            groups.size == 0 -> 0
            groups.size == selectedCount -> 2
            groups.size == notCheckedCount -> 0
            else -> 1
        }

        when (checkAllState) {
            0 -> binding.iconView.setImageResource(R.drawable.ic_round)
            1 -> binding.iconView.setImageResource(R.drawable.ic_half_round)
            2 -> binding.iconView.setImageResource(R.drawable.ic_round_checked)
        }
    }

    private fun toggleAll() {
        // A partial state (1) becomes 2, as in toggleGroup.
        checkAllState = if (checkAllState == 2) 0 else 2
        val isChecked = checkAllState == 2

        binding.iconView.setImageResource(
            if (isChecked) R.drawable.ic_round_checked else R.drawable.ic_round
        )

        groups.forEach {
            // Every group and child gets the same state, so no recomputation is needed afterwards.
            it.checkStatus = if (isChecked) 2 else 0
            it.selected = isChecked
            it.list?.forEach { item -> item.selected = isChecked }
        }

        groupAdapter?.notifyDataSetChanged()
        childAdapter?.notifyDataSetChanged()
    }

    private fun refreshCheckStatus() {
        groups.forEach { group ->
            val children = group.list ?: return@forEach
            val selectedCount = children.count { it.selected }
            group.checkStatus = when {
                children.isEmpty() -> 0
                // Example: 2 of 2 selected gives 2, 0 of 2 gives 0, 1 of 2 gives 1.
                children.size == selectedCount -> 2
                selectedCount == 0 -> 0
                else -> 1
            }
        }
        updateCheckAllIcon()
    }

    companion object {
        private fun appendSelected(
            contents: MutableList<String>,
            values: MutableList<String>,
            item: ScreenChildData
        ) {
            // Only selected items are added, one entry to each list, so contents and values stay
            // index-aligned.
            if (!item.selected) return
            contents.add(item.name.toString())
            values.add(item.value ?: "")
        }
    }

    inner class GroupAdapter(
        data: MutableList<ScreenChildData>
    ) : BaseQuickAdapter<ScreenChildData, BaseViewHolder>(R.layout.category_name_item, data) {

        init {
            addChildClickViewIds(R.id.icon1, R.id.title)
        }

        override fun convert(holder: BaseViewHolder, item: ScreenChildData) {
            val backgroundColor = ColorUtils.getColor(
                if (selectedGroupIndex == holder.absoluteAdapterPosition) {
                    R.color.white
                } else {
                    R.color.average_color
                }
            )

            // Any status other than 1 or 2 draws the empty circle.
            val checkIcon = when (item.checkStatus) {
                1 -> R.drawable.ic_half_round
                2 -> R.drawable.ic_round_checked
                else -> R.drawable.ic_round
            }

            holder.setText(R.id.title, item.name)
                .setImageResource(R.id.icon1, checkIcon)

            holder.itemView.setBackgroundColor(backgroundColor)
        }
    }

    class ChildAdapter(
        data: MutableList<ScreenChildData>?
    ) : BaseQuickAdapter<ScreenChildData, BaseViewHolder>(R.layout.category_item, data) {

        init {
            addChildClickViewIds(R.id.checkView)
        }

        override fun convert(holder: BaseViewHolder, item: ScreenChildData) {
            holder.setText(R.id.title, item.name)

            // The child icon reflects only its selected flag.
            holder.setImageResource(
                R.id.icon1,
                if (item.selected) R.drawable.ic_round_checked else R.drawable.ic_round
            )
        }
    }

}

/*
 * Builds the AI sales assistant's tab bar and switches the child fragment beneath it. When the
 * binding is ready, tabs the manager hides are dropped, the toolbar is titled, and the grid gets
 * one column per tab. A click moves the isSelected flag to that tab, refreshes the changed rows
 * and puts its fragment into fl_container.
 */
package com.ch999.sales.ai

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.ch999.lib.helper.fragment.FragmentHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import app.binding9.ToolbarListBinding
import app.sales.assistant.AiSalesAssistantManager
import app.sales.assistant.TabAdapter
import app.sales.assistant.TabData
import com.ch999.sales.ai.practice.AISalesAssistantPracticeFragment
import com.ch999.sales.ai.qa.list.AISalesAssistantQaListFragment
import com.ch999.sales.ai.sop.AISalesAssistantSopFragment

class AISalesAssistantHelper(fragment: FragmentHelperFragment<ToolbarListBinding>) :
    FragmentHelper<ToolbarListBinding>(fragment) {

    private val tabs: MutableList<TabData> = mutableListOf(
        TabData(
            "SOP演练",
            { AISalesAssistantSopFragment() },
            R.drawable.ai_tab_sop,
            R.drawable.ai_tab_sop_selected
        ),
        TabData(
            "销售演练",
            { AISalesAssistantPracticeFragment() },
            R.drawable.ai_tab_practice,
            R.drawable.ai_tab_practice_selected
        ),
        TabData(
            "即问即答",
            { AISalesAssistantQaListFragment() },
            R.drawable.ai_tab_qa,
            R.drawable.ai_tab_qa_selected
        )
    )

    val adapter: TabAdapter = TabAdapter(::onClickItem)

    override fun onBindingReady(binding: ToolbarListBinding) {
        super.onBindingReady(binding)
        // Filtering happens first so visibility, column count and the default selection below all
        // see only the remaining tabs.
        tabs.removeAll { !AiSalesAssistantManager.isTabVisible(it) }
        binding.toolbar.setCenterTitle(AiSalesAssistantManager.getFileName())

        binding.recyclerView.apply {
            // With a single tab the bar is hidden, but that tab's fragment is still shown below.
            visibility = if (tabs.size > 1) View.VISIBLE else View.GONE
            adapter = this@AISalesAssistantHelper.adapter
            // GridLayoutManager rejects a span count below 1, so an empty tab list still gets one
            // column; three tabs give three columns.
            layoutManager = GridLayoutManager(context, tabs.size.coerceAtLeast(1))
            itemAnimator = null
        }

        // indexOfFirst gives -1 when nothing is selected, which becomes 0, the first tab;
        // getOrNull then skips the call when the list is empty.
        val selectedIndex = tabs.indexOfFirst { it.isSelected }.coerceAtLeast(0)
        tabs.getOrNull(selectedIndex)?.let { onClickItem(it, selectedIndex) }
        adapter.setList(tabs)
    }

    private fun onClickItem(data: TabData, position: Int) {
        if (data.isSelected) return
        tabs.forEachIndexed { index, tab ->
            if (tab.isSelected) {
                tab.isSelected = false
                adapter.notifyItemChanged(index)
            }
        }
        data.isSelected = true
        adapter.notifyItemChanged(position)
        showFragment(data)
    }

    // Reuses the tab's fragment by its tag and takes every other visible child fragment out.
    private fun showFragment(data: TabData) {
        // The tag comes from the normal icon id, so it stays distinct per tab only while those ids
        // differ.
        val tag = "f_${data.normalImageResId}"
        val manager = fragment.childFragmentManager
        val target = manager.findFragmentByTag(tag) ?: data.fragmentFactory()
        val transaction = manager.beginTransaction()
        manager.fragments.forEach {
            if (it !== target && it.isAdded && !it.isHidden) {
                transaction.remove(it)
            }
        }
        if (target.isAdded) {
            transaction.show(target)
        } else {
            transaction.add(R.id.fl_container, target, tag)
        }
        transaction.commit()
    }
}

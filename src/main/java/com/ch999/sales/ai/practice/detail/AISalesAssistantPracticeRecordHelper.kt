/*
 * Shows the practice record as a chat-style list of questions and answers. It does not load the
 * data itself; it takes the detail already stored on the parent fragment's detail helper. The list
 * is filled once, when the binding is ready, and stays empty if the detail is not there yet. Each
 * question becomes a received item, followed by a sent item when it has an answer.
 */
package com.ch999.sales.ai.practice.detail

import ai.qa.ui.QaSendItem
import ai.qa.ui.QaMessageAdapter
import ai.qa.ui.QaReceiveItem
import androidx.recyclerview.widget.LinearLayoutManager
import app.sales.assistant.AiSalesAssistantManager
import com.ch999.lib.helper.fragment.FragmentHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import com.ch999.sales.ai.common.model.data.AISalesAssistantPracticeDetailData
import app.binding9.RecyclerListBinding

class AISalesAssistantPracticeRecordHelper(fragment: FragmentHelperFragment<RecyclerListBinding>) :
    FragmentHelper<RecyclerListBinding>(fragment) {

    private val recordStore = AiSalesAssistantManager.createTab(fragment)
    private fun buildItems(): List<Any> {
        val items = mutableListOf<Any>()
        val data = findDetailData()
        data?.questionList?.forEach {
            items += QaReceiveItem(it)
            // A null or empty answer adds no sent item, so that question shows on its own.
            if ((it.answer?.length ?: 0) > 0) {
                items += QaSendItem(it)
            }
        }
        return items
    }

    // The detail data is loaded by the parent fragment's detail helper.
    private fun findDetailData(): AISalesAssistantPracticeDetailData? {
        return (fragment.parentFragment as? FragmentHelperFragment<*>)
            ?.helperList
            ?.filterIsInstance<AISalesAssistantPracticeDetailHelper>()
            ?.firstOrNull()
            ?.detailData
    }

    override fun onBindingReady(binding: RecyclerListBinding) {
        super.onBindingReady(binding)
        // An adapter already on the list is reused, so the layout manager and animator are set
        // only the first time.
        val adapter = (binding.list.adapter as? QaMessageAdapter) ?: QaMessageAdapter().also {
            binding.list.adapter = it
            binding.list.layoutManager = LinearLayoutManager(binding.list.context)
            binding.list.itemAnimator = null
        }
        adapter.setList(buildItems())
    }
}

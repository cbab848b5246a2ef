/*
 * Binds a ContactsDetailMedalWorkYearItemData to a two-panel row. The left panel shows a medal
 * header and a horizontal tag list. The right panel shows a work-year header and a horizontal list
 * of working-year entries. Taps on any list entry are passed on to that side's panel through
 * performClick, so each panel's own listener is the one place that reacts: the medal panel opens
 * the medal link through PageRouter, and the work-year panel shows a WorkingYearDialog.
 */
package contacts.detail.adapter

import adapter3.WorkingYearAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MultiItemBindingAdapter
import app.binding8.FrameListBinding
import app.util4.PageRouter
import com.ch999.soldalin.contacts.detail.model.data.ContactsDetailMedalWorkYearItemData
import dialog.WorkingYearDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import ui.adapter.TagAdapter
import ui.spans.RichTextBuilder

class MedalWorkYearProvider :
    MultiItemBindingAdapter<FrameListBinding, ContactsDetailMedalWorkYearItemData>(
        43
    ) {

    override fun getDataClass(): Class<ContactsDetailMedalWorkYearItemData> {
        return ContactsDetailMedalWorkYearItemData::class.java
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): FrameListBinding {
        return FrameListBinding.inflate(inflater, parent, false)
    }

    override fun bindBinding(
        binding: FrameListBinding,
        item: ContactsDetailMedalWorkYearItemData
    ) {
        binding.rightTitle.text = RichTextBuilder {
            appendText("入职：")
            // let runs on the whole nullable chain, so a missing workYear and an empty desc both
            // show "-".
            appendTinted(
                item.workYear?.desc.let { if (it.isNullOrEmpty()) "-" else it },
            )
        }
        binding.leftTitle.text = RichTextBuilder {
            appendText("勋章：")
            appendTinted(
                item.medal?.title.let { if (it.isNullOrEmpty()) "-" else it },
            )
        }
        // reverseLayout is true, so the first entry is drawn at the far end of the row instead of
        // the start.
        binding.rightList.layoutManager =
            LinearLayoutManager(binding.rightList.context, RecyclerView.HORIZONTAL, true)
        // A fresh adapter and a fresh list are made on every bind, so a recycled row never keeps
        // entries from the item it showed before.
        WorkingYearAdapter(mutableListOf()).let {
            it.setList(item.workYear?.myWorkingYearInfo.orEmpty().toMutableList())
            it.setOnItemClickListener { adapter, view, position ->
                onPhotoItemClick(binding, adapter, view, position)
            }
            binding.rightList.adapter = it
        }
        binding.leftList.layoutManager =
            LinearLayoutManager(binding.leftList.context, RecyclerView.HORIZONTAL, true)
        TagAdapter(null).let {
            it.setList(item.medal?.content?.toList())
            it.setOnItemClickListener { adapter, view, position ->
                onMedalItemClick(binding, adapter, view, position)
            }
            binding.leftList.adapter = it
        }
        binding.rightPanel.setOnClickListener {
            onWorkYearClick(item, it)
        }
        binding.leftPanel.setOnClickListener {
            onMedalClick(item, it)
        }
    }

    private fun onMedalClick(
        item: ContactsDetailMedalWorkYearItemData,
        view: View
    ) {
        PageRouter.openUrl(context, item.medal?.link)
    }

    private fun onWorkYearClick(
        item: ContactsDetailMedalWorkYearItemData,
        view: View
    ) {
        // If there is no workYear data, there is nothing for the dialog to show, so the tap does
        // nothing.
        val workYear = item.workYear ?: return
        WorkingYearDialog(context, workYear).show()
    }

    private fun onMedalItemClick(
        binding: FrameListBinding,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // adapter, view and position are ignored, so tapping any tag acts exactly like tapping the
        // whole medal panel.
        binding.leftPanel.performClick()
    }

    private fun onPhotoItemClick(
        binding: FrameListBinding,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        binding.rightPanel.performClick()
    }
}

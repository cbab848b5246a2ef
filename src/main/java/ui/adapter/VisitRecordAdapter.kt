/*
 * Binds one visit record per row: first the text fields, then a nested flex-wrapping list of tags
 * and a nested three-column grid of attachment images. Each nested list gets a new layout manager
 * and adapter on every bind, so a recycled row does not keep the previous record's tags or images.
 * Tapping an image passes the whole attachment list and the tapped index to the onImagePreview
 * callback.
 */
package ui.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.lib.visit.model.VisitRecordBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.chad.library.adapter.base.BaseQuickAdapter
import res.Ids
import res.LayoutIds

class VisitRecordAdapter(
    data: MutableList<VisitRecordBean>,
    private val onImagePreview: (List<String>, Int) -> Unit
) : BaseQuickAdapter<VisitRecordBean, BaseViewHolder>(LayoutIds.itemVisitRecord, data) {

    override fun convert(holder: BaseViewHolder, item: VisitRecordBean) {
        holder
            .setText(Ids.tvVisitTime, item.visitTime)
            .setText(Ids.tvStaffName, item.staffName)
            .setText(Ids.tvIntentLevel, item.intentLevelStr)
            .setText(Ids.tvRemark, buildRemarkText(item.remark.orEmpty()))
            .setText(Ids.tvAnswer, if (item.answer) "是" else "否")

        bindTags(holder, item)
        bindAttachments(holder, item)
    }

    private fun buildRemarkText(content: String): SpannableString {
        val text = "备注：$content"
        return SpannableString(text).apply {
            // Colors only the first three characters, which are exactly the label prefix, so the
            // remark content keeps the view's own color; if the prefix text changes, the end index
            // must change with it.
            setSpan(
                ForegroundColorSpan(Color.parseColor("#FF9C9C9C")),
                0,
                3,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    private fun bindTags(holder: BaseViewHolder, bean: VisitRecordBean) {
        // Only visibility depends on the list; the tag RecyclerView below is rebound in both
        // cases, with the list even when it is null.
        if (bean.tagsList.isNullOrEmpty()) {
            holder.setGone(Ids.tagsGroup, true)
        } else {
            holder.setGone(Ids.tagsGroup, false)
        }
        val manager = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
        }
        holder.getView<RecyclerView>(Ids.rvTags).run {
            layoutManager = manager
            adapter = TagAdapter(bean.tagsList)
        }
    }

    private fun bindAttachments(holder: BaseViewHolder, bean: VisitRecordBean) {
        val screenshotList = mutableListOf<String>().apply {
            bean.attachmentList?.let { addAll(it) }
            // The single attachment string is used only when attachmentList adds nothing. For
            // example, attachmentList null and attachment "a.jpg" gives ["a.jpg"]; when both are
            // present, only the list is used.
            if (isEmpty() && (bean.attachment?.length ?: 0) > 0) {
                add(bean.attachment.toString())
            }
        }
        holder.getView<RecyclerView>(Ids.rvAttachments).run {
            layoutManager = GridLayoutManager(context, 3)
            adapter = PreviewImageAdapter(screenshotList).apply {
                setOnItemClickListener { adapter, view, position ->
                    onImagePreview(screenshotList, position)
                }
            }
        }
        // The label and the grid are hidden together when no image was collected.
        holder
            .setGone(Ids.attachmentsLabel, screenshotList.isEmpty())
            .setGone(Ids.rvAttachments, screenshotList.isEmpty())
    }

}

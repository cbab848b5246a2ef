/*
 * Holds one visit log entry: its text, cost, author, attachments, images, reviews and the labels
 * and visibility of its edit and review buttons. It also carries mutable list-item state: whether
 * the item is expanded and its measured expanded height, which starts as -1 with isSetExpandHeight
 * false. annexText builds new styled text on every read. It lists the attachment file names one
 * per line, each clickable in the link color to open a preview through PreviewFacade.
 */
package com.ch999.soldalin.user.bean

import android.text.SpannableStringBuilder
import com.blankj.utilcode.util.SpanUtils
import filepreview.PreviewFacade
import app.res2.ColorRes
import app.ui2.ColorUtils2

/**
 * 拜访日志
 */
data class VisitLog(
    // 附件列表
    val attachmentList: List<Annex>?,
    // 日志内容
    val content: String?,
    // 费用
    val cost: String?,
    // 创建时间
    val createTime: String?,
    // 创建人id
    val createUserId: Int?,
    // 创建人姓名
    val createUserName: String?,
    // 展示标识
    val displayFlag: Int?,
    // 展示标识名称
    val displayFlagText: String?,
    // 编辑 按钮显示名称
    val editButtonDisplayText: String?,
    // 编辑 按钮 是否显示
    val editButtonIsDisplay: Boolean?,
    // 日志id
    val id: Int?,
    // 日志图片
    val imgList: List<Annex>?,
    // 点评 按钮显示名称
    val reviewButtonDisplayText: String?,
    // 点评 按钮 是否显示
    val reviewButtonIsDisplay: Boolean?,
    // 点评 列表
    val reviewList: List<Review>?,
    // Item是否展开
    var isExpand: Boolean,
    // 展开时Item高度
    var expandHeight: Int = -1,
    // 是否已设置展开高度
    var isSetExpandHeight: Boolean = false,
    // 日志标题
    val title: String?
) {
    /**
     * 获取附件文本，点击附件名称打开预览
     */
    val annexText: SpannableStringBuilder
        get() {
            val spannableStringBuilder = SpanUtils.with(null)
            // A null attachment list gives empty text; a null file name still adds a click span,
            // but over empty text.
            attachmentList?.forEachIndexed { index, annex ->
                spannableStringBuilder
                    .append(annex.fileName ?: "")
                    .setClickSpan(ColorUtils2.getColor(ColorRes.linkColor), false) {
                        // The lambda captures this iteration's annex, so each span previews its
                        // own file.
                        PreviewFacade.previewAuto(annex.fileName, annex.filePath)
                    }
                // Breaks go only between entries, so three attachments give "a\nb\nc" with no
                // trailing newline.
                if (index < attachmentList.size - 1) {
                    spannableStringBuilder.append("\n")
                }
            }
            return spannableStringBuilder.create()
        }
}

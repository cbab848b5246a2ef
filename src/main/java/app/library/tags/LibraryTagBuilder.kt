/*
 * Builds display tags for library content items and stores them on each item in place. Colors are
 * resolved once when the object is first used. applyTags fills title tags from the top, must-read
 * and status flags, and content tags from a comma-separated tag string.
 */
package app.library.tags

import app.res.LibraryColorResources
import com.blankj.utilcode.util.ColorUtils
import com.soldalin.library.home.model.data.LibraryContentData
import com.soldalin.library.home.model.data.LibraryTagData

object LibraryTagBuilder {

    private val primaryColor = ColorUtils.getColor(LibraryColorResources.primary)

    private val doneBgColor = ColorUtils.getColor(LibraryColorResources.doneBg)
    private val doneTextColor = ColorUtils.getColor(LibraryColorResources.doneText)

    private val tagBgColor = ColorUtils.getColor(LibraryColorResources.tagBg)
    private val tagTextColor = ColorUtils.getColor(LibraryColorResources.tagText)

    private val topBgColor    = ColorUtils.getColor(LibraryColorResources.topBg)

    private val mustReadBgColor = ColorUtils.getColor(LibraryColorResources.mustReadBg)

    // 未浏览+待审核+审核失败
    private val pendingBgColor = ColorUtils.getColor(LibraryColorResources.pendingBg)

    // 已删除
    private val deletedBgColor = ColorUtils.getColor(LibraryColorResources.deletedBg)
    private val deletedTextColor = ColorUtils.getColor(LibraryColorResources.deletedText)


    /**
     * For null or empty input this returns a new empty list. Otherwise it mutates each item and
     * returns the same list instance, not a copy.
     */
    internal fun filterContents(list: List<LibraryContentData>?): List<LibraryContentData> {
        if (list == null || list.isEmpty()) {
            return arrayListOf()
        }
        list.forEach(::applyTags)
        return list
    }

    /**
     * Both tag lists are rebuilt and replaced on every call, so repeated calls do not pile up
     * tags. Title tags keep a fixed order: top, must-read, then status. For example top=true,
     * mustRead=false, labelStatus=2 yields ["置顶", "已浏览"].
     */
    fun applyTags(content: LibraryContentData) {
        val titleTags = arrayListOf<LibraryTagData>()
        // 标题
        if (content.top) {
            LibraryTagData(12f, primaryColor, topBgColor, "置顶").let { titleTags.add(it)}
        }
        if (content.mustRead) {
            LibraryTagData(12f, primaryColor, mustReadBgColor, "必读").let { titleTags.add(it) }
        }

        // 1=未浏览 2=已浏览 3=待审核 4=已通过 5=审核失败 6=已删除
        when(content.labelStatus) {
            1 -> {
                LibraryTagData(12f, mustReadBgColor, pendingBgColor, "未浏览").let { titleTags.add(it) }
            }
            2 -> {
                LibraryTagData(12f, doneBgColor, doneTextColor, "已浏览").let { titleTags.add(it) }
            }
            3 -> {
                LibraryTagData(12f, mustReadBgColor, pendingBgColor, "待审核").let { titleTags.add(it) }
            }
            4 -> {
                LibraryTagData(12f, doneBgColor, doneTextColor, "已通过").let { titleTags.add(it) }
            }
            5 -> {
                LibraryTagData(12f, mustReadBgColor, pendingBgColor, "审核失败").let { titleTags.add(it) }
            }
            6 -> {
                LibraryTagData(12f, deletedBgColor, deletedTextColor, "已删除").let { titleTags.add(it) }
            }
            else -> {
                // ignore
            }
        }

        content.titleTags = titleTags

        // 内容
        val tag = content.tag
        val contentTags = arrayListOf<LibraryTagData>()
        // A null tag leaves contentTags empty.
        if (tag != null) {
            // Pieces are not trimmed, so "a, b" produces the tags "a" and " b".
            tag.split(",").forEach {
                LibraryTagData(12f, tagBgColor, tagTextColor, it).let { contentTags.add(it) }
            }
        }

        content.contentTags = contentTags
    }
}

/*
 * Merges the list entries with the conversations, leaving out internal-consulting ones, and sorts
 * them pinned first, then newest first. Afterwards, when quickList has no internal-consulting
 * entry, the first internal-consulting conversation is put back at index 0, above pinned items.
 * ErrorReporter records which branch ran.
 */
package app.chat.list2

import app.chat.common.ErrorReporter
import com.ch999.imoa.chat.message.model.data.MessageConversationItemData
import com.ch999.imoa.chat.message.model.data.MessageItemType
import com.ch999.imoa.chat.message.model.data.MessageListData
import java.util.Comparator
import kotlin.math.sign

class MessageListBuilder {

    private val comparator = ItemTypeSortComparator()

    fun buildList(
      listData: MessageListData?,
      conversationData: List<MessageConversationItemData>?
    ): List<MessageItemType> {
        val list = mutableListOf<MessageItemType>()

        listData?.list?.let {
          list.addAll(it)
        }
        if (conversationData != null) {
          for (item in conversationData) {
            // 这里过滤掉内部咨询
            if (item.conversationData.typeIsInternalConsulting) {
              continue
            }
            list.add(item)
          }
        }

        // The list is sorted before the insertion below, so the inserted entry stays at index 0
        // whatever its pin flag or time.
        list.sortWith(comparator)

        // 当快捷菜单中没有内部咨询，并且 conversationData 中有内部咨询时，将第一个内部咨询
        // 插入到列表的首位
        val quick = listData?.quickList
        // A null quickList counts as having no internal-consulting entry, because == true turns
        // null into false.
        val isInternalQuickExisted = quick?.any { it.isInternalConsulting } == true
        if (!isInternalQuickExisted) {
          ErrorReporter.report("快捷菜单中没有内部咨询")
          var flagInsert = false
          if (conversationData != null) {
            // This is taken in the given conversationData order, not the sorted order. It cannot
            // appear twice, because the loop above skipped it.
            val internalConversationData = conversationData.firstOrNull {
              it.conversationData.typeIsInternalConsulting
            }
            if (internalConversationData != null) {
              ErrorReporter.report("会话中找到了内部咨询，将它添加到首位")
              list.add(0, internalConversationData)
              flagInsert = true
            }
          }
          if (!flagInsert) {
            ErrorReporter.report("会话中没有找到内部咨询")
          }
        } else {
          ErrorReporter.report("快捷菜单中已经有内部咨询了")
        }

        return list
    }

    /**
     * Same ordering as ConversationSortComparator, but over MessageItemType, so list entries and
     * conversations sort together.
     */
    class ItemTypeSortComparator: Comparator<MessageItemType> {

        override fun compare(o1: MessageItemType, o2: MessageItemType): Int {
          val isTop1 = o1.sortIsTop
          val isTop2 = o2.sortIsTop

          return when {
            isTop1 && !isTop2 -> -1
            !isTop1 && isTop2 -> 1
            else -> {
              val sortTime1 = o1.sortTime
              (o2.sortTime - sortTime1).sign
            }
          }
        }
    }
}

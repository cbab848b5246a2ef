/*
 * Orders conversations with pinned ones first, then by descending sortTime within each group. For
 * sortTime 100 versus 200, (200 - 100).sign is 1, so the 200 item sorts first.
 */
package app.chat.list2

import com.ch999.imoa.chat.message.model.data.MessageConversationItemData
import java.util.Comparator
import kotlin.math.sign

class ConversationSortComparator : Comparator<MessageConversationItemData> {

  override fun compare(o1: MessageConversationItemData, o2: MessageConversationItemData): Int {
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

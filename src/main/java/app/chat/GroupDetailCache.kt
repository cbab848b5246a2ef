package app.chat

import com.ch999.imoa.chat.common.model.data.group.GroupDetailData

/**
 * Group details kept in memory by group id, so a screen opened again shows the last loaded detail
 * at once.
 */
class GroupDetailCache {

    private val details = HashMap<String, GroupDetailData>()

    fun getDetail(gid: String?): GroupDetailData? {
        gid ?: return null
        return synchronized(details) { details[gid] }
    }

    fun cacheDetail(detail: GroupDetailData) {
        if (detail.groupId.isEmpty()) return
        synchronized(details) { details[detail.groupId] = detail }
    }
}

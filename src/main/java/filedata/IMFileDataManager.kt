package filedata

import com.ch999.im.realm.`object`.IMFileDataBean

/**
 * The chat's outgoing files (pictures, voice, video, documents) until they are sent: kept by id,
 * with their send status and the timestamp of the message that shows them.
 */
class IMFileDataManager private constructor() {
    private val files = LinkedHashMap<Long, IMFileDataBean>()

    /** Keeps [bean]; false if a file with its id is kept already. */
    @Synchronized
    fun addFileData(bean: IMFileDataBean): Boolean {
        if (files.containsKey(bean.id)) return false
        files[bean.id] = bean
        return true
    }

    @Synchronized
    fun getOne(id: Long): IMFileDataBean? = files[id]

    /** Drops the file of a message that is deleted before it was sent. */
    @Synchronized
    fun remove(id: Long) {
        files.remove(id)
    }

    @Synchronized
    fun updateMessageTimestamp(id: Long, timestamp: Long) {
        files[id]?.createTime = timestamp
    }

    /** The files of one conversation (target and from ids as stored) that were not sent yet (status 4). */
    @Synchronized
    fun getCurrentConFiles(targetId: String, fromId: String): List<IMFileDataBean> =
        files.values.filter { it.target_id == targetId && it.from_id == fromId && it.status != 4 }

    companion object {
        private val instance = IMFileDataManager()

        @JvmStatic
        fun getInstance() = instance
    }
}

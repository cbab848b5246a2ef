package filestatus

import com.ch999.im.realm.`object`.IMFileDataBean
import filedata.IMFileDataManager

/**
 * The send status of the chat's outgoing files: 1 uploading, 2 uploaded, 3 failed, 4 handed to
 * the message sender.
 */
class FileSendStatusManager private constructor() {
    fun updateStatus(id: Long, status: Int) {
        getById(id)?.status = status
    }

    fun getById(id: Long): IMFileDataBean? = IMFileDataManager.getInstance().getOne(id)

    companion object {
        private val instance = FileSendStatusManager()

        @JvmStatic
        fun getInstance() = instance
    }
}

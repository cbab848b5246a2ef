package app.contacts3

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.ch999.soldalin.contacts.common.model.data.ContactsUserData
import com.ch999.soldalin.contacts.offline.model.data.OfflineContactsDao
import com.ch999.soldalin.contacts.offline.model.data.OfflineContactsData
import com.ch999.soldalin.contacts.offline.model.data.OfflineContactsDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class OfflineContactsHelper(private val activity: ComponentActivity) {
    /**
     * The database is opened only when the cache is first read or written.
     */
    private val daoLazy = lazy {
        OfflineContactsDatabase.getDatabase(activity).cacheDao
    }

    private val dao: OfflineContactsDao
        get() = daoLazy.value

    // Lets one clear-then-insert finish before the next one starts
    private val writeMutex = Mutex()

    // Replaces the whole offline cache with the given contacts
    fun deleteAndSaveAll(loadedData: List<ContactsUserData>) {
        // Runs in the activity's scope, so callers don't wait for the write and it stops when the
        // activity is destroyed.
        activity.lifecycleScope.launch {
            // Copied now: the caller keeps adding pages to loadedData while this write waits.
            val list = loadedData.map { OfflineContactsData.from(it) }
            writeMutex.withLock { withContext(Dispatchers.IO) {
                val contactsDao = dao
                // The table is cleared before inserting, so records from an earlier load don't
                // remain.
                contactsDao.clear()
                contactsDao.insertAll(list)
            } }

        }
    }

    suspend fun getAll(): List<ContactsUserData> {
        return withContext(Dispatchers.IO) {
            val all = dao.getAll()
            all.map { OfflineContactsData.toUserData(it) }
        }
    }

    // Matches the query against the lowercased staff name or mobile number
    suspend fun search(query: String): List<ContactsUserData> {
        return withContext(Dispatchers.IO) {
            // Only fields are lowercased, so the query must already be lowercase. A null name or
            // mobile counts as empty, and an empty query matches every contact.
            getAll().filter {
                val staffName = it.staffName ?: ""
                staffName.lowercase().contains(query)
                        || (it.mobile ?: "").lowercase().contains(query)
            }
        }

    }

}

/*
 * Keeps the contact cache as a protobuf file named contact_cache.pb in the app's files directory,
 * and keeps its lv version in CacheFacade under a fixed key. save stores the version first and
 * then writes the file. The data getter reads and parses the file again on every access. It
 * returns null when the file is absent or cannot be parsed. save, the data getter and writeToFile
 * are all synchronized on this instance, so through one instance a read never overlaps a write.
 */
package app.contacts.cache

import app.cache.prefs.CacheFacade
import app.contacts.config.ContactCacheConfig
import com.ch999.soldalin.contacts.cache.model.data.ContactCacheProtobufData.Response
import com.ch999.lib.common.provider.JiujiContextProvider
import java.io.File

class CacheStoreImpl : CacheStore {

    // 版本
    override var version: String?
        get() = CacheFacade.getString(KeyValues.KEY_LV)
        set(value) {
            // A null version is written as an empty string.
            CacheFacade.putString(KeyValues.KEY_LV, value ?: "")
        }

    @Synchronized
    override fun save(data: Response) {
        version = data.lv
        writeToFile(data)
    }

    override val data: Response?
        @Synchronized
        get() {
            var contactsData: Response? = null
            val file = getCacheFile()
            if (file.exists()) {
                try {
                    val byteArray = file.readBytes()
                    contactsData = Response.parseFrom(byteArray)
                } catch (ex: Throwable) {
                    // Any Throwable, a parse failure included, is only logged, and the getter then
                    // returns null.
                    ContactCacheConfig.log("读取文件 ${file} 失败 ${ex}")
                }
            }
            return contactsData
        }

    // 写入文件
    @Synchronized
    fun writeToFile(contactsData: Response?) {
        if (contactsData == null) {
            return
        }
        val file = getCacheFile(true)
        file.writeBytes(contactsData.toByteArray())
        val fileLength = file.length()
        val sizeDesc: String
        // This builds the log text only. For example, 2,621,440 bytes is over 1,048,576, so it
        // logs "2.50M", while 512,000 bytes logs "500.00K". The format uses the default locale's
        // decimal separator.
        if (fileLength > 1024 * 1024) {
            val value = String.format("%.2f", fileLength.toDouble() / 1024 / 1024)
            sizeDesc = "${value}M"
        } else {
            val value = String.format("%.2f", fileLength.toDouble() / 1024)
            sizeDesc = "${value}K"
        }
        ContactCacheConfig.log("写入文件 $file, 当前大小 $fileLength, $sizeDesc")
    }

    /** 获取缓存文件 */
    fun getCacheFile(
        parentCreate: Boolean = true,
    ): File {
        val appFiles = JiujiContextProvider.getApplication().filesDir
        // Only the directory is created. The cache file itself is created when writeBytes runs.
        if (parentCreate && !appFiles.exists()) {
            appFiles.mkdirs()
        }
        return File(appFiles, KeyValues.CACHE_FILE)
    }

    companion object KeyValues {
        private const val KEY_LV = "contact_cache_data_version"
        private const val CACHE_FILE = "contact_cache.pb"
    }

}

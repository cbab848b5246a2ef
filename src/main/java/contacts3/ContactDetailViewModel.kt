/*
 * Exposes contact-detail state through LiveData fields that repositories and callbacks post Result
 * values into, while callers only invoke the load, edit and upload methods. Detail loading tries
 * an asset lookup keyed by the staff id, then optionally a cached copy marked isFromCache, then
 * the remote source. All of these steps write to contactDetailLiveData. Uploading chains the file
 * upload and then saving it as the user background. loadingLiveData is raised before the first
 * step and lowered on any failure or on final success.
 */
package contacts3

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.common.mvvm.BaseViewModel
import app.net.callback.GenericResponseCallback
import app.net.callback.NoOpCallback
import app.util5.getInt
import com.ch999.soldalin.contacts.common.model.data.ContactsEditData
import com.ch999.soldalin.contacts.detail.model.data.ContactsDetailData
import com.ch999.soldalin.contacts.detail.model.data.ContactsDetailRecordData
import com.ch999.soldalin.contacts.detail.model.repository.ContactsDetailRepository
import com.ch999.soldalin.contacts.detail.view.activity.ContactsDetailActivity
import com.ch999.soldalin.contacts.list.model.repository.ContactsRepository
import com.ch999.lib.jiujihttp.response.GenericResponse
import com.ch999.upload.library.FileUploadResult
import com.ch999.upload.library.FileUploader
import app.contacts.config.ContactCacheConfig

/**
 * 联系人详情 ViewModel
 */
class ContactDetailViewModel : BaseViewModel<ContactsDetailActivity>() {

    val loadingLiveData = MutableLiveData<Boolean>()
    val contactDetailLiveData = MutableLiveData<Result<ContactsDetailData>>()
    val uploadResultLiveData = MutableLiveData<Result<FileUploadResult>>()
    val editResultLiveData = MutableLiveData<Result<ContactsEditData>>()
    val recordLiveData = MutableLiveData<Result<ContactsDetailRecordData>>()

    private val detailRepository by lazy { ContactsDetailRepository() }
    private val contactsRepository by lazy { ContactsRepository() }

    /**
     * Left empty; data loads only through the public methods below.
     */
    override fun loadData() {}

    /**
     * 设置常用联系人
     *
     * @param userId 用户 ID
     * @param type 类型，0 对应操作 5，其他对应操作 6
     */
    fun setFrequentContact(userId: String?, type: Int) {
        if (userId.isNullOrEmpty()) return
        // type 0 maps to operation 5 and any other value, such as 1 or -1, to 6; a null or empty
        // userId sends nothing.
        val operateType = if (type == 0) 5 else 6
        contactsRepository.editFrequentContact(userId, operateType, editResultLiveData)
    }

    /**
     * 加载联系人详情（支持缓存策略：先缓存后远程）
     *
     * @param staffId 员工 ID
     * @param userName 用户名
     * @param enableCacheFirst 是否启用先缓存策略
     */
    fun loadContactDetail(staffId: String, userName: String, enableCacheFirst: Boolean) {
        // The cache key is the staff id run through getInt, while the repository calls below still
        // take the string staffId.
        val cacheKeyId = staffId.getInt()
        // The first callback posts the cached asset's value as success and makes no repository
        // call; the second falls back to the repository.
        ContactCacheConfig.query(cacheKeyId, { asset ->
            contactDetailLiveData.postValue(Result.success(asset.get()))
        }, {
            if (enableCacheFirst) {
                detailRepository.getContactsDetailFromCache(staffId, userName, object : NoOpCallback<ContactsDetailData>() {
                    override fun onSuccess(result: ContactsDetailData) {
                        super.onSuccess(result)
                        // A cache hit is posted flagged isFromCache, then the remote request still
                        // runs and writes to the same LiveData.
                        contactDetailLiveData.postValue(Result.success(result.apply { isFromCache = true }))
                        detailRepository.getContactsDetailFromRemote(false, staffId, userName, contactDetailLiveData)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // This is true only when the LiveData holds no value or a failure, so an
                        // earlier success changes the flag passed to the remote call.
                        val isFetchFromRemote = contactDetailLiveData.value?.isSuccess != true
                        detailRepository.getContactsDetailFromRemote(isFetchFromRemote, staffId, userName, contactDetailLiveData)
                    }
                })
            } else {
                detailRepository.getContactsDetailFromRemote(false, staffId, userName, contactDetailLiveData)
            }
        })
    }

    /**
     * 查询记录信息
     *
     * @param staffId 员工 ID
     */
    fun loadRecordInfo(staffId: String) {
        detailRepository.queryRecordInfo(staffId, recordLiveData)
    }

    /**
     * 上传用户背景图
     *
     * @param uploadResult 上传结果
     */
    fun uploadUserBackground(uploadResult: FileUploadResult) {
        detailRepository.uploadUserBg(uploadResult, object : GenericResponseCallback<Any>() {
            override fun onError(e: Throwable) {
                uploadResultLiveData.postValue(Result.failure(e))
                loadingLiveData.postValue(false)
            }

            override fun onSuccess(result: GenericResponse<Any>, data: Any?, resultMsg: String?) {
                // Success reports the uploaded file's result, not the server's data, and ends
                // loading.
                uploadResultLiveData.postValue(Result.success(uploadResult))
                loadingLiveData.postValue(false)
            }
        })
    }

    /**
     * 上传文件
     *
     * @param context 上下文
     * @param uri 文件 URI
     */
    fun uploadFile(context: Context, uri: Uri) {
        loadingLiveData.postValue(true)
        detailRepository.uploadFileUri(context, uri, object : FileUploader.UploadCallback {
            override fun uploadSuccess(uploadResult: FileUploadResult) {
                // Loading stays on here; uploadUserBackground turns it off when the background
                // save finishes, whether it succeeds or fails.
                uploadUserBackground(uploadResult)
            }

            override fun uploadFail(errorMsg: String) {
                uploadResultLiveData.postValue(Result.failure(Throwable(errorMsg)))
                loadingLiveData.postValue(false)
            }
        })
    }

}

/*
 * Loads one contact's details, saves edits to the email and work-key fields, and uploads a chosen
 * image, reporting each outcome through one of three LiveData holders. The upload path runs in
 * sequence: the image is compressed, uploaded through detailHelper, and then its fid and file name
 * are submitted with OaApi. The nested callback classes hold a presenter reference and post
 * straight into its private LiveData fields. loadData must run while a view is attached, so that
 * observers exist to pass posted results on to the activity's handlers.
 */
package contact

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.base.network.OaApi
import app.common.JsonResponseValidator
import app.common.mvvm.BaseViewModel
import app.common.mvvm.Resource
import app.contact2.ContactApi
import app.util4.UploadHelper
import callback2.JsonParser
import com.ch999.soldalin.base.database.UserDatabase
import com.ch999.upload.library.FileUploadResult
import com.ch999.upload.library.FileUploader
import com.soldalin.contact.activity.ContactDetailActivity
import com.soldalin.contact.bean.ContactUserInfoBean
import image.CompressCallback2
import image.ImageCompressor
import com.alibaba.fastjson.JSONObject
import okhttp3.Call

class ContactDetailPresenter : BaseViewModel<ContactDetailActivity>() {

    private val repository = ContactApi()
    /**
     * Built on first access from the current view, so that first access throws if no view is
     * attached; after that, the same helper is kept for the presenter's lifetime.
     */
    val detailHelper: UploadHelper by lazy { UploadHelper(view!!) }

    /**
     * userInfoData carries the loaded contact, stringData carries the image upload outcome, and
     * itemData carries the edited item with its new value as the message.
     */
    private val userInfoData: MutableLiveData<Resource<ContactUserInfoBean>> = MutableLiveData()
    private val stringData: MutableLiveData<Resource<String>> = MutableLiveData()
    private val itemData: MutableLiveData<Resource<ContactUserInfoBean.ItemsBeanX>> = MutableLiveData()

    override fun loadData() {
        // With no view, nothing is observed, so results posted later never reach the activity.
        val activity = view ?: return
        // The activity is the lifecycle owner, so delivery stops when it is destroyed.
        userInfoData.observe(activity, ::handleUserInfo)
        stringData.observe(activity, ::handleString)
        itemData.observe(activity, ::handleItem)
    }

    fun isCurrentUser(context: Context, userId: String?): Boolean {
        // A null userId matches only when the stored current user id is also null.
        return UserDatabase.getCurrentUser(context).userId == userId
    }

    fun chooseAndUpload(context: Context, uri: Uri, thresholdMode: Boolean) {
        ImageCompressor(context).setSingleUri(uri).setThresholdMode(thresholdMode)
            .setCallback(object : CompressCallback2 {
                // Only the single-URI result is used; it arrives through onResult.
                override fun onSuccess(list: List<Uri>) {}
                override fun onResult(newUri: Uri) {
                    uploadFile(context, newUri)
                }

                override fun error(s: String) {
                    // If compression fails, the original URI is uploaded uncompressed, so a
                    // compression error never blocks the upload.
                    uploadFile(context, uri)
                }
            }).start()
    }

    fun uploadFile(context: Context, uri: Uri) {
        // An upload failure posts its error directly, while a success continues to a second
        // request. stringData therefore reports success only after the file info is accepted.
        detailHelper.uploadUri(uri, object : FileUploader.UploadCallback {
            override fun uploadFail(errorMsg: String) {
                stringData.postValue(Resource.error(errorMsg))
            }

            override fun uploadSuccess(uploadResult: FileUploadResult) {
                submitFileInfo(context, uploadResult)
            }
        })
    }

    private fun submitFileInfo(context: Context, result: FileUploadResult) {
        // Payload shape: {"fid": <fid>, "fileName": <fileName>}.
        val json = JSONObject().apply {
            put("fid", result.fid)
            put("fileName", result.fileName)
        }
        // The upload result is handed to the callback so its filePath can be posted once the
        // server accepts the info.
        OaApi.uploadPersonalCenter(context, json.toJSONString(), FileUploadCallback(context, this, result, JsonParser()))
    }

    fun loadByEmail(context: Context, email: String, itemsBeanX: ContactUserInfoBean.ItemsBeanX) {
        // The item is not changed here; on success it is posted with the new email as its message,
        // and the view applies the change.
        repository.updateEmail(context, email, EmailLoadCallback(context, this, itemsBeanX, email, JsonParser()))
    }

    fun loadByWorkKeys(context: Context, workKeys: String, itemsBeanX: ContactUserInfoBean.ItemsBeanX) {
        repository.updateWorkKeys(context, workKeys, WorkKeysLoadCallback(context, this, itemsBeanX, workKeys, JsonParser()))
    }

    fun loadUserInfo(context: Context, userId: String?) {
        repository.fetchUserContactDetails(context, userId, UserInfoLoadCallback(context, this, JsonParser()))
    }

    private fun handleUserInfo(result: Resource<ContactUserInfoBean>?) {
        // Throws if a null value is ever delivered.
        view?.onUserInfoLoaded(result!!)
    }

    private fun handleString(result: Resource<String>?) {
        view?.onBackgroundUploaded(result!!)
    }

    private fun handleItem(result: Resource<ContactUserInfoBean.ItemsBeanX>?) {
        view?.onItemValueUpdated(result!!)
    }

    class FileUploadCallback(
        c: Context,
        private val presenter: ContactDetailPresenter,
        private val result: FileUploadResult,
        cache: JsonParser
    ) :
        JsonResponseValidator<String>(c, cache) {
        override fun onError(call: Call, e: Exception, i: Int) {
            // An exception with a null message posts its string form, so the view gets an error state.
            (e.message ?: e.toString()).let {
                presenter.stringData.postValue(Resource.error(it))
            }
        }

        override fun onSucc(o: Any, s: String?, s1: String?, i: Int) {
            // The uploaded file's path becomes the data and the server message s1 becomes the
            // message; a null filePath or s1 throws.
            presenter.stringData.postValue(Resource.successWithMessage(result.filePath as String, s1!!))
        }
    }

    class WorkKeysLoadCallback(
        c: Context,
        private val presenter: ContactDetailPresenter,
        private val itemsBeanX: ContactUserInfoBean.ItemsBeanX,
        private val workKeys: String,
        cache: JsonParser
    ) :
        JsonResponseValidator<String>(c, cache) {
        override fun onError(call: Call, e: Exception, i: Int) {
            (e.message ?: e.toString()).let {
                // Errors from a work-key save go to itemData, the same holder that the email
                // callback uses.
                presenter.itemData.postValue(Resource.error(it))
            }
        }

        override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
            // The response body is ignored; success means the passed item plus the workKeys string
            // that was sent.
            presenter.itemData.postValue(Resource.successWithMessage(itemsBeanX, workKeys))
        }
    }

    class EmailLoadCallback(
        c: Context,
        private val presenter: ContactDetailPresenter,
        private val itemsBeanX: ContactUserInfoBean.ItemsBeanX,
        private val email: String,
        cache: JsonParser
    ) :
        JsonResponseValidator<String>(c, cache) {
        override fun onError(call: Call, e: Exception, i: Int) {
            // As in the other callbacks, an error without a message posts its string form.
            (e.message ?: e.toString()).let {
                presenter.itemData.postValue(Resource.error(it))
            }
        }

        override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
            // The item passed in and the email string that was sent become the success result,
            // whatever the response body contains.
            presenter.itemData.postValue(Resource.successWithMessage(itemsBeanX, email))
        }
    }

    class UserInfoLoadCallback(
        context: Context,
        private val presenter: ContactDetailPresenter,
        cache: JsonParser
    ) :
        JsonResponseValidator<ContactUserInfoBean>(context, cache) {
        override fun onError(call: Call, e: Exception, i: Int) {
            (e.message ?: e.toString()).let {
                presenter.userInfoData.postValue(Resource.error(it))
            }
        }

        /**
         * A cached response is posted exactly like a fresh one, so the view cannot tell them
         * apart.
         */
        fun onCache(response: Any?, id: Int) {
            presenter.userInfoData.postValue(
                Resource.success(
                    response as ContactUserInfoBean
                )
            )
        }

        override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
            // Throws ClassCastException if the parser delivered anything other than a
            // ContactUserInfoBean.
            presenter.userInfoData.postValue(
                Resource.success(
                    response as ContactUserInfoBean
                )
            )
        }
    }
}

package app.user.presenter

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.common.JsonResponseValidator
import app.common.mvvm.BaseViewModel
import app.common.mvvm.Resource
import app.oa.api.CaptchaApi
import callback2.JsonParser
import com.ch999.commonModel.CaptchaImgData
import com.ch999.soldalin.user.view.fragment.SwipeCaptchaDialog
import okhttp3.Call

/**
 * Loads the swipe-captcha puzzle and checks the user's drag; each result reaches the dialog
 * through its own LiveData.
 */
class CaptchaPresenter : BaseViewModel<SwipeCaptchaDialog>() {

    val model by lazy {
        CaptchaApi()
    }

    private val imgInfoResult = MutableLiveData<Resource<CaptchaImgData>>()
    private val checkResult = MutableLiveData<Resource<String>>()

    override fun loadData() {
        view?.let { v ->
            imgInfoResult.observe(v) { v.imgInfoObserver(it) }
            checkResult.observe(v) { v.retryLoadCaptchaBlock(it) }
        }
    }

    fun fetchCaptcha(context: Context?) {
        model.fetchCaptchaImage(context, object : JsonResponseValidator<CaptchaImgData>(context, JsonParser()) {
            override fun onSucc(response: Any?, extra: String?, extraMsg: String?, id: Int) {
                imgInfoResult.value = Resource.success(response as CaptchaImgData)
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                imgInfoResult.value = Resource.error(e.message ?: "")
            }
        })
    }

    /** Sends where the piece was let go (dp), how long the drag took (ms) and its trail. */
    fun checkCaptcha(context: Context?, point: Int, timeDiff: Long, timeEvent: String?) {
        model.verifyCaptcha(context, point, timeDiff, timeEvent, object : JsonResponseValidator<String>(context, JsonParser()) {
            override fun onSucc(response: Any?, extra: String?, extraMsg: String?, id: Int) {
                checkResult.value = Resource.success(response as? String)
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                checkResult.value = Resource.error(e.message ?: "")
            }
        })
    }
}

/*
 * Requests and checks password-reset verification codes through ForgetPasswordApi and passes each
 * outcome to ChangePasswordByCodeActivity through three LiveData fields. Each request method
 * builds a callback that stores a Resource in one of those fields, on success or on error.
 * loadData subscribes the view's handlers to the fields, using the view as lifecycle owner.
 * sendVerifyCode and checkVerifyCode report through sendResult, sendCodeAgain and verifyCode
 * through checkResult, and both requestVerifyCode methods through verifyCodeResult. LiveData keeps
 * its latest value, so a result stored before loadData runs still reaches the view once it
 * observes and is active.
 */
package app.user.presenter

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.common.ActivityResponseValidator
import app.common.JsonResponseValidator
import app.common.mvvm.BaseViewModel
import app.common.mvvm.Resource
import app.oa.api.ForgetPasswordApi
import callback2.JsonParser
import com.ch999.soldalin.user.bean.VerifyCodeBean
import com.ch999.soldalin.user.view.activity.ChangePasswordByCodeActivity
import okhttp3.Call

class ChangePasswordPresenter : BaseViewModel<ChangePasswordByCodeActivity>() {

    /**
     * Created on the first request, then shared by every request method of this presenter.
     */
    val model by lazy {
        ForgetPasswordApi()
    }

    /**
     * Only the nested callbacks below write this private field, and they reach it through the
     * presenter reference they are given.
     */
    private var checkResult: MutableLiveData<Resource<Any?>> = MutableLiveData()
    private var verifyCodeResult: MutableLiveData<Resource<VerifyCodeBean?>> = MutableLiveData()
    private var sendResult: MutableLiveData<Resource<Any?>> = MutableLiveData()

    /**
     * Does nothing when view is null, so no handler gets attached. Each call registers another set
     * of observers on the same LiveData.
     */
    override fun loadData() {
        view?.let { v ->
            checkResult.observe(v) {
                v.onResetResult(it)
            }
            verifyCodeResult.observe(v) {
                v.onVerifyCodeResult(it)
            }
            sendResult.observe(v) {
                v.onSendResult(it)
            }
        }
    }

    /**
     * Nested rather than inner, so it takes the presenter explicitly. Success stores the response
     * with extraMsg as the message, using an empty string when extraMsg is null.
     */
    class SendCodeCallback(context: Context, private val presenter: ChangePasswordPresenter, parser: JsonParser) :
            JsonResponseValidator<Any>(context, parser) {
        override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
            // LiveData allows setValue only on the main thread, so this requires the validator to
            // call onSucc there.
            presenter.sendResult.value = Resource.successWithMessage(response, extraMsg ?: "")
        }

        /**
         * An exception with a null message posts its string form, so the view still gets an error
         * update for that failure.
         */
        override fun onError(call: Call, e: Exception, id: Int) {
            (e.message ?: e.toString()).let {
                presenter.sendResult.value = Resource.error(it)
            }
        }
    }

    /**
     * Handles success and error exactly like SendCodeCallback and also writes sendResult.
     * checkVerifyCode uses it.
     */
    class ResendCodeCallback(context: Context, private val presenter: ChangePasswordPresenter, parser: JsonParser) :
            JsonResponseValidator<Any>(context, parser) {
        override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
            presenter.sendResult.value = Resource.successWithMessage(response, extraMsg ?: "")
        }

        override fun onError(call: Call, e: Exception, id: Int) {
            (e.message ?: e.toString()).let {
                presenter.sendResult.value = Resource.error(it)
            }
        }
    }

    /**
     * Same success and error handling as SendCodeCallback, but it targets checkResult.
     * sendCodeAgain uses it.
     */
    class CheckCodeCallback(context: Context, private val presenter: ChangePasswordPresenter, parser: JsonParser) :
            JsonResponseValidator<Any>(context, parser) {
        override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
            presenter.checkResult.value = Resource.successWithMessage(response, extraMsg ?: "")
        }

        override fun onError(call: Call, e: Exception, id: Int) {
            (e.message ?: e.toString()).let {
                presenter.checkResult.value = Resource.error(it)
            }
        }
    }

    /**
     * Identical to CheckCodeCallback and also writes checkResult. verifyCode uses it.
     */
    class CheckCodeRetryCallback(context: Context, private val presenter: ChangePasswordPresenter, parser: JsonParser) :
        JsonResponseValidator<Any>(context, parser) {
        override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
            presenter.checkResult.value = Resource.successWithMessage(response, extraMsg ?: "")
        }

        override fun onError(call: Call, e: Exception, id: Int) {
            (e.message ?: e.toString()).let {
                presenter.checkResult.value = Resource.error(it)
            }
        }
    }

    fun sendVerifyCode(context: Context, jsonStr: String) {
        // Each request gets its own JsonParser instance, which is handed to the callback.
        val parser = JsonParser()
        model.submitForgetPassword(context, jsonStr, SendCodeCallback(context, this, parser))
    }

    fun checkVerifyCode(context: Context, jsonStr: String) {
        val parser = JsonParser()
        model.submitForgetPasswordTenant(context, jsonStr, ResendCodeCallback(context, this, parser))
    }

    fun sendCodeAgain(context: Context, jsonStr: String) {
        val parser = JsonParser()
        model.sendForgetPasswordCode(context, jsonStr, CheckCodeCallback(context, this, parser))
    }

    fun verifyCode(context: Context, jsonStr: String) {
        val parser = JsonParser()
        model.sendForgetPasswordCodeTenant(context, jsonStr, CheckCodeRetryCallback(context, this, parser))
    }

    fun requestVerifyCode(context: Context, jsonStr: String) {
        // An anonymous validator, so it writes verifyCodeResult directly with no presenter
        // reference.
        model.verifyForgetPasswordCode(context, jsonStr, object : ActivityResponseValidator<VerifyCodeBean>() {
            override fun onSucc(response: Any?, msg: String?, extra: String?, id: Int) {
        // The cast requires a VerifyCodeBean. A null or differently typed response throws here and
        // posts no result.
        response as VerifyCodeBean
                // The message comes from the extra argument, not msg, and falls back to an empty
                // string.
                verifyCodeResult.value = Resource.successWithMessage(response, extra ?: "")
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                (e.message ?: e.toString()).let {
                    verifyCodeResult.value = Resource.error(it)
                }
            }
        })
    }

    /**
     * Works like requestVerifyCode but goes through verifyForgetPasswordCodeTenant. Both write
     * verifyCodeResult, so the later result overwrites the earlier one.
     */
    fun requestVerifyCodeRetry(context: Context, jsonStr: String) {
        model.verifyForgetPasswordCodeTenant(context, jsonStr, object : ActivityResponseValidator<VerifyCodeBean>() {
            override fun onSucc(response: Any?, msg: String?, extra: String?, id: Int) {
        response as VerifyCodeBean
                verifyCodeResult.value = Resource.successWithMessage(response, extra ?: "")
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                (e.message ?: e.toString()).let {
                    verifyCodeResult.value = Resource.error(it)
                }
            }
        })
    }


}

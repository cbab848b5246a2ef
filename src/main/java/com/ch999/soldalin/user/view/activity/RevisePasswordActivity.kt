/*
 * Offers two ways to change the password: a plain route, and a route using a verification code.
 * The plain route gets the password hint, and the code route also gets the code hint. On create it
 * registers on MainThreadBus and requests both hint texts. If the request fails, or if either
 * returned hint is empty, built-in defaults are stored instead. A bus message with code 10019
 * closes the screen, and the registration made in onCreate is undone in onDestroy.
 */
package com.ch999.soldalin.user.view.activity

import android.os.Bundle
import app.oa.api.ForgetPasswordApi
import app.bus.MainThreadBus
import app.bus.Message2
import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity
import com.ch999.soldalin.user.bean.NotifyHintBean
import app.common.ActivityResponseValidator
import app.databinding2.ThreeSectionToolbarBinding
import router.Router
import com.squareup.otto.Subscribe

class RevisePasswordActivity : SoldalinBaseActivity() {

    private lateinit var binding: ThreeSectionToolbarBinding

    /**
     * Despite its name, this is a ForgetPasswordApi instance, created on first use in
     * loadHintInfo.
     */
    private val viewModel: ForgetPasswordApi by lazy { ForgetPasswordApi() }

    /**
     * Stays null until the hint request answers; the click guards let a null value through, so
     * early taps route with null hints.
     */
    private var hintInfo: NotifyHintBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MainThreadBus.getInstance().register(this)

        binding = ThreeSectionToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        bindListeners()
        loadHintInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        MainThreadBus.getInstance().unregister(this)
    }

    @Subscribe
    fun onPostEvent(postEvent: Message2) {
        // Only code 10019 is handled; every other code is ignored.
        when (postEvent.code) {
            10019 -> {
                finish()
            }
        }
    }

    private fun loadHintInfo() {

        viewModel.getPasswordNotify(this, object : ActivityResponseValidator<NotifyHintBean>() {
            override fun onSucc(notifyHintBean: Any?, s1: String?, s2: String?, i: Int) {
        // A response of any other type makes this cast throw.
        notifyHintBean as NotifyHintBean

                // Empty hints from the server fall back to the built-in ones
                if (notifyHintBean?.hint1?.isEmpty() == true || notifyHintBean?.hint2?.isEmpty() == true){

                    // Both defaults replace both hints when either is empty; a blank hint2 also
                    // discards a valid hint1, while null hints fail the isEmpty check and are
                    // kept.
                    hintInfo = NotifyHintBean("密码长度不低于8位，且必须包括数字、大写字母、小写字母", "验证码会发送到您在系统中预留的手机号")
                }else{

                    hintInfo = notifyHintBean
                }
            }
            override fun onError(call: okhttp3.Call, e: Exception, i: Int) {

                // Same defaults on error, so after any answer hintInfo is non-null.
                hintInfo = NotifyHintBean("密码长度不低于8位，且必须包括数字、大写字母、小写字母", "验证码会发送到您在系统中预留的手机号")
            }
        })
    }

    private fun bindListeners() {


        binding.layoutRight.setOnClickListener {

            // Only an empty hint1 blocks the tap; a null hintInfo or null hint1 still navigates.
            if (hintInfo?.hint1?.isEmpty() == true) {
                return@setOnClickListener
            }

            Bundle().apply {

                // Forwards the caller's "from" value, defaulting to 2 when it is absent.
                putInt("from", intent.getIntExtra("from", 2))
                putString("passwordHint", hintInfo?.hint1)
                // Inside apply, this is the Bundle, so extras receives the bundle just filled.
                Router.RouteBuilder()
                    .path("app/changePassword")
                    .extras(this)
                    .context(context)
                    .navigate()
            }
        }

        binding.layoutLeft.setOnClickListener {

            if (hintInfo?.hint1?.isEmpty() == true) {
                return@setOnClickListener
            }

            Bundle().apply {

                putInt("from", intent.getIntExtra("from", 2))
                putString("passwordHint", hintInfo?.hint1)
                // Only the code-based route also gets the verification code hint.
                putString("codeHint", hintInfo?.hint2)
                Router.RouteBuilder()
                    .path("app/changePasswordByCode")
                    .extras(this)
                    .context(context)
                    .navigate()
            }
        }
    }
}

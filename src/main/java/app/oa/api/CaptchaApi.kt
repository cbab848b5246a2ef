/*
 * Wraps two multipart requests to the captcha service, one fetching a captcha image and one
 * checking the user's answer. Both attach the current user's token from UserDatabase and tag the
 * request with the given context.
 */
package app.oa.api

import android.content.Context
import app.common.AppConfig
import app.common.JsonResponseValidator
import app.network.DownloadRequestBuilder
import com.ch999.commonModel.CaptchaImgData
import com.ch999.soldalin.base.database.UserDatabase

/**
 * 验证码 API
 */

class CaptchaApi {

    /**
     * Context and callback are nullable in the signature but forced with !!, so passing null for
     * either throws NullPointerException before any request is sent.
     */
    fun fetchCaptchaImage(context: Context?, callback: JsonResponseValidator<CaptchaImgData>?) {
        DownloadRequestBuilder()
            .multipart()
            .withUrl("${AppConfig.captchaUrl}/validation/api/image/getCode")
            .addParam("spec", "300*200")
            .addParam("token", UserDatabase.getCurrentUser(context!!).token)
            .withTag(context)
            .build()
            .execute(callback!!)
    }

    fun verifyCaptcha(
        context: Context?,
        point: Int,
        timeDiff: Long,
        timeEvent: String?,
        callback: JsonResponseValidator<String>?
    ) {
        // point goes in as an Int while timeDiff is converted to its decimal string form;
        // timeEvent is handed to addParam even when it is null.
        DownloadRequestBuilder()
            .multipart()
            .withUrl("${AppConfig.captchaUrl}/validation/api/image/check")
            .addParam("point", point)
            .addParam("timeDiff", "$timeDiff")
            .addParam("timeEvent", timeEvent)
            .addParam("token", UserDatabase.getCurrentUser(context!!).token)
            .withTag(context)
            .build()
            .execute(callback!!)
    }
}

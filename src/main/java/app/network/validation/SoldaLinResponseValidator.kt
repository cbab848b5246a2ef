package app.network.validation

import app.common.JsonResponseValidator
import app.util4.AppUtils
import app.util4.DialogUtils2
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.lib.jiujihttp.response.ResponseValidator
import com.ch999.soldalin.base.bean.SoldaLinGenericResponse
import neterror.ApiException

/**
 * The HTTP client's answer check, with the codes of [JsonResponseValidator]: 0 and 2004 pass,
 * 1000 logs the user out, 1004 shows the server's dialog; any other code fails with the message.
 */
class SoldaLinResponseValidator : ResponseValidator<SoldaLinGenericResponse<*>> {
    override fun validate(response: SoldaLinGenericResponse<*>) {
        val code = response.getCode()
        if (code == 0 || code == 2004) return
        val context = JiujiContextProvider.getCurrentActivity() ?: JiujiContextProvider.getApplication()
        when (code) {
            1000 -> {
                AppUtils.logout(context, response.getMsg())
                throw ApiException("鉴别失败，需要重新登录", null, response)
            }
            1004 -> if (!response.dialog.isNullOrEmpty()) DialogUtils2.showDialogFromJson(context, response.dialog)
        }
        throw ApiException(response.getMsg(), null, response)
    }
}

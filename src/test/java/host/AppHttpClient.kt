package host

import com.ch999.lib.jiujihttp.response.BaseGenericResponse
import com.ch999.lib.jiujihttp.response.ResponseValidator
import http.HttpClient
import net.garrobex.ClientConfig
import net.sydalor.ValidatingConverter
import neterror.ApiException

/** The start's part until the app's initialiser is built: the HTTP client with the app's answer check (code 0 or an error). */
fun initAppHttpClient() {
    val validator = ResponseValidator<BaseGenericResponse<*>> {
        if (it.code != 0) throw ApiException(it.msg, null, it)
    }
    HttpClient.init(
        ClientConfig.ClientConfigBuilder()
            .setResponseBodyConverter(ValidatingConverter(BaseGenericResponse::class.java, null, validator))
            .build()
    )
}

package logging

import com.gardevex.baselib.http.OkHttpUtils
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Forwards every message unchanged to OkHttpUtils.log.
 */
class LogListener : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        OkHttpUtils.log(message)
    }
}

/*
 * Builds one shared Retrofit instance on first use and creates service proxies from it. Its OkHttp
 * client adds an access_token header whenever a token exists. The base URL is read from the debug
 * flag at build time, so a flag change applies only after resetRetrofit.
 */
package app.network3

import app.lormenix.LormeNix
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    /**
     * Volatile, so the lock-free null check in createService sees an instance built on another
     * thread.
     */
    @Volatile
    private var retrofit: Retrofit? = null

    /**
     * Reads the token per request, so a new token needs no rebuild; without a token the request
     * goes out unchanged.
     */
    private fun addAccessToken(chain: Interceptor.Chain): Response {
        val newRequest = chain.request().newBuilder().apply {
            LormeNix.getAccessToken()?.let {
                addHeader("access_token", it)
            }
        }.build()
        return chain.proceed(newRequest)
    }

    private fun buildRetrofit(): Retrofit {
        val client = OkHttpClient().newBuilder().apply {
            addInterceptor(::addAccessToken)
        }.build()

        return Retrofit.Builder()
            .client(client)
            .baseUrl(getBaseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    fun getBaseUrl(): String {
        return if (LormeNix.debugEnabled) {
            "https://uat-gateway.example"
        } else {
            "https://gateway.example"
        }
    }

    /**
     * Double-checked locking: only the first callers take the class lock, and the instance is
     * built once.
     */
    fun <T> createService(serviceClass: Class<T>): T {
        if (retrofit == null) {
            synchronized(ApiClient::class.java) {
                if (retrofit == null) {
                    retrofit = buildRetrofit()
                }
            }
        }
        return retrofit!!.create(serviceClass)
    }

    /**
     * Does nothing before the first build; services created earlier keep the old instance.
     */
    fun resetRetrofit() {
        synchronized(ApiClient::class.java) {
            if (retrofit != null) {
                retrofit = buildRetrofit()
            }
        }
    }
}

package repository

import androidx.lifecycle.MutableLiveData
import app.util4.ServerConfig
import com.ch999.soldalin.user.bean.SystemReadyData
import http.HttpClient

/**
 * Asks the tenant back end whether its system is ready for use (the admin certificate audit is
 * done); the main screen and the system-ready gate read the answer.
 */
class SystemReadyRepository : ServerConfig() {
    fun fetchSystemReady(liveData: MutableLiveData<Result<SystemReadyData>>) {
        val url = getBaseUrl() + "/api/system/ready/v1"
        HttpClient.getAs(SystemReadyData::class.java, url).bindResult(liveData)
    }
}

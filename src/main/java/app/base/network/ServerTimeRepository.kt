/*
 * Fetches the server's system time from the attendance clock endpoint in a suspending call and
 * returns the HTTP outcome as a Result.
 */
package app.base.network

import app.util4.ServerConfig
import com.ch999.soldalin.base.bean.ServerTimeData
import http.HttpClient

class ServerTimeRepository : ServerConfig() {

    suspend fun getServerTime(): Result<ServerTimeData> {
        return HttpClient.getAs(
            ServerTimeData::class.java,
            "${getBaseUrl()}/attendance/attendance-clock/system-time/v1"
        ).awaitResult()
    }

}

package app.base.network

import app.util4.ServerConfig
import com.ch999.soldalin.base.bean.ClockConfigData
import com.ch999.soldalin.base.bean.FaceCompareData
import http.HttpClient

class ClockHelperRepository: ServerConfig() {

	suspend fun loadClockConfig(key: String?): Result<ClockConfigData> {
		// baseUrl comes from ServerConfig. A null or empty key still sends a "key" parameter, with an
		// empty value.
		return HttpClient.getAs(
			ClockConfigData::class.java, getBaseUrl() + "/" + "attendance" + "/attendance-clock/" + "clockConfig/v1"
		)
			.setQuery("key", if (key.isNullOrEmpty()) "" else key)
			.awaitResult()
	}

	suspend fun checkCompareFace(body: Map<String, Any>?): Result<FaceCompareData> {
		// body may be null and is passed to setBody unchanged.
		return HttpClient.postAs(
			FaceCompareData::class.java, getBaseUrl() + "/" + "attendance" + "/attendance-clock/" + "face/compare/v1"
		)
			.setBody(body)
			.awaitResult()
	}
}

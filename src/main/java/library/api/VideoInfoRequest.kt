/*
 * Fetches video information by file id from a fixed media host rather than the configured base
 * URL, and binds the parsed VideoInfoData result to the caller's LiveData.
 */
package library.api

import androidx.lifecycle.MutableLiveData
import com.soldalin.library.view.model.VideoInfoData
import app.util4.ServerConfig
import http.HttpClient

class VideoInfoRequest() : ServerConfig() {
    fun loadVideoInfo(
       fid: String,
        liveData: MutableLiveData<Result<VideoInfoData>>
    ) {
        HttpClient.getAs(VideoInfoData::class.java, "https://upload.media.example/vodserver/getInfoByFidV2")
            .setParam("fid", fid)
            .bindResult(liveData)
    }
}

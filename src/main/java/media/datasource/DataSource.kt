/*
 * Serializable holder of an optional image URL and video URL.
 */
package media.datasource

import java.io.Serializable

data class DataSource(
    var imgUrl:String? = null,
    var videoUrl:String? = null
): Serializable{
    /**
     * 是否有视频播放地址
     */
    fun hasVideoUrl() = !videoUrl.isNullOrEmpty()
}

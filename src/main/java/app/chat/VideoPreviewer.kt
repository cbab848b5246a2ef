package app.chat

/**
 * 作用: App 提供的视频预览能力
 * 类型: 工具
 */
interface VideoPreviewer {
    fun previewImage(url: String?)

    /**
     * The cover may be left out and defaults to null.
     */
    fun previewVideo(videoUrl: String?, preUrl: String? = null)
}

/*
 * Singleton that tracks the play tag and list position currently shown in a GSYVideoPlayer's
 * floating small window. Showing the window records the player's position and the caller's tag,
 * while exit, hide and release reset them to -1 and null. Each method acts only when the given tag
 * and position match the player's or the stored state.
 */
package app.video3

import android.graphics.Point
import android.view.ViewGroup
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import ui.video.render.TaggableItem

/**
 * 小窗口管理器类
 */
object SmallWindowManager : TaggableItem {
    /**
     * A value of -1 with a null tag means nothing is tracked; postHideIfCurrent returns false
     * early on -1.
     */
    private var currentPosition = -1
    private var currentTag: Any? = null

    /**
     * 进入小窗口模式
     */
    fun enterSmallWindow(gsyVideoPlayer: GSYVideoPlayer?, tag: Any?, position: Int) {
        if (gsyVideoPlayer == null) return

        // Tags are compared by string form, so a null tag matches a playTag of "null". The
        // player's play position is stored, not the position argument.
        if (gsyVideoPlayer.isInPlayingState && "$tag" == gsyVideoPlayer.playTag && position != gsyVideoPlayer.playPosition) {
            gsyVideoPlayer.showSmallVideo(Point(0, 0), true, true)
            currentPosition = gsyVideoPlayer.playPosition
            currentTag = tag
        }

    }

    /**
     * 退出小窗播放
     */
    fun exitSmallWindow(gsyVideoPlayer: GSYVideoPlayer?) {
        gsyVideoPlayer ?: return

        // Hides only if the player is still on the tag and position stored when the window opened.
        if ("$currentTag" == gsyVideoPlayer.playTag && currentPosition == gsyVideoPlayer.playPosition) {
            gsyVideoPlayer.hideSmallVideo()
            clearState()
        }
    }

    /**
     * 显示小窗口
     */
    fun showSmallWindow(gsyVideoPlayer: GSYVideoPlayer?, tag: Any?) {
        gsyVideoPlayer ?: return

        if (gsyVideoPlayer.isInPlayingState) {
            gsyVideoPlayer.showSmallVideo(Point(0, 0), true, true)
            currentPosition = gsyVideoPlayer.playPosition
            currentTag = tag
        }
    }

    /**
     * 隐藏并重置小窗口
     */
    fun hideAndResetSmallVideo(gsyVideoPlayer: GSYVideoPlayer) {
        gsyVideoPlayer.hideSmallVideo()
        clearState()
    }

    /**
     * 交换播放器视图位置
     * @param videoPlayer 主播放器
     * @param tag 播放标签
     * @param position 播放位置
     * @return 是否成功交换
     */
    fun swapPlayerViews(videoPlayer: GSYVideoPlayer?, tag: Any?, position: Int): Boolean {
        if (videoPlayer == null) return false

        // The manager's listener counts as the small player only when it is a GSYVideoPlayer;
        // otherwise this returns false.
        val smallPlayer = videoPlayer.gsyVideoManager.listener() as? GSYVideoPlayer

        if (smallPlayer != null &&
            "$tag" == smallPlayer.playTag &&
            position == smallPlayer.playPosition &&
            smallPlayer.isInPlayingState) {

            val smallPlayerParent = smallPlayer.parent as? ViewGroup
            val playerParent = videoPlayer.parent as? ViewGroup

            if (smallPlayerParent != null && playerParent != null) {
                smallPlayerParent.removeView(smallPlayer)
                playerParent.removeView(videoPlayer)
                smallPlayerParent.addView(videoPlayer)
                playerParent.addView(smallPlayer)
            }
            // Returns true once the match holds, even when a missing parent left the views
            // unswapped.
            return true
        }
        return false
    }

    /**
     * 检查并延迟隐藏小窗口
     * @param videoPlayer 当前播放器
     * @param tag 播放标签
     * @param position 播放位置
     * @return 是否进行了隐藏操作
     */
    fun postHideIfCurrent(videoPlayer: GSYVideoPlayer?, tag: Any?, position: Int): Boolean {
        if (videoPlayer == null) return false
        if (currentPosition == -1) return false

        // Here the tag is compared with equals, not by string form as in the other methods.
        if (tag == currentTag && position == currentPosition) {
            // Hiding and clearing run later on the view's message queue, so the state is still set
            // when this returns true.
            videoPlayer.post {
                hideAndResetSmallVideo(videoPlayer)
            }
            return true
        }
        return false
    }

    fun clearState() {
        currentPosition = -1
        currentTag = null
    }

    fun release() {
        clearState()
    }

    fun getTag() = currentTag

    override fun setTag(tag: Any?) {
        currentTag = tag
    }

    // 获取当前播放位置
    fun getCurrentPosition() = currentPosition

    // 设置当前播放位置
    fun setCurrentPosition(position: Int) {
        currentPosition = position
    }
}

/*
 * Binds media nodes to GSYVideoPlayer views in Markwon recycler rows and coordinates them with
 * SmallWindowManager by tag and adapter position. On bind, it either keeps the current
 * small-window player or builds fresh playback options. On recycle, it passes the row's player to
 * showSmallWindow.
 */
package ui.video.render

import android.view.View
import app.video3.SmallWindowManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import io.noties.markwon.Markwon
import io.noties.markwon.recycler.MarkwonAdapter
import markdown.media.MediaNode
import markdown.media.MediaViewBinder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

open class VideoNodeRenderer< T: MediaNode, V: GSYVideoPlayer>(layoutResId: Int, targetViewId: Int = NodeIds.videoPlayer) : MediaViewBinder<T, V>(layoutResId, targetViewId), TaggableItem {
    /**
     * Shared by every row this renderer binds. It becomes playTag through toString, so a null tag
     * becomes the text "null".
     */
    private var tag: Any? = null
    override fun onViewRecycled(viewHolder: MarkwonAdapter.Holder) {
        val videoPlayer = findTargetView(viewHolder.itemView) as GSYVideoPlayer?
        if (videoPlayer != null)
            SmallWindowManager.showSmallWindow(videoPlayer,tag)

    }

    fun getTag(): Any? {
        return tag
    }

    override fun setTag(tag: Any?) {
        this.tag = tag
    }

    fun bindNode(markwon: Markwon, viewHolder: MarkwonAdapter.Holder, view: V,
                 node: T){
        // Called before any check, so SmallWindowManager sees this view and position even on the
        // early-return paths.
        SmallWindowManager.enterSmallWindow(view,tag,viewHolder.adapterPosition)

        view.titleTextView?.visibility = View.GONE
        //隐藏返回键
        view.backButton?.visibility = View.GONE

        // When this returns true, the view only gets its playPosition and playTag updated, and no
        // options are built.
        if(SmallWindowManager.postHideIfCurrent(view,tag,viewHolder.adapterPosition)) {
            view.playPosition = viewHolder.adapterPosition
            view.playTag = tag.toString()
            return
        }

        // A swap has the same outcome: position and tag are updated, and the view is not rebuilt.
        val swapped = SmallWindowManager.swapPlayerViews(view, tag, viewHolder.adapterPosition)
        if (swapped) {
            view.playPosition = viewHolder.adapterPosition
            view.playTag = tag.toString()
            return
        }

        // Reached only when neither check took the view. It sets up the player from scratch: touch
        // gestures only in fullscreen, landscape locked, setup deferred, and the row's tag and
        // position recorded.
        val gsyVideoOptionBuilder = GSYVideoOptionBuilder()

        gsyVideoOptionBuilder
            .setIsTouchWiget(false)
            .setIsTouchWigetFull(true)
            .setUrl(node.source)
            .setVideoTitle("")
            .setCacheWithPlay(true)
            .setRotateViewAuto(false)
            .setLockLand(true)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)
            .setSetUpLazy(true)
            .setPlayTag(tag.toString())
            .setPlayPosition(viewHolder.adapterPosition)
            .setVideoAllCallBack(object : GSYSampleCallBack() {
                // When playback completes, the small window is exited for this view after the
                // default handling.
                override fun onAutoComplete(url: String?, vararg objects: Any?) {
                    super.onAutoComplete(url, *objects)
                    SmallWindowManager.exitSmallWindow(view)
                }
            })
            .build(view)
    }
}

/*
 * Builds the RecyclerView adapter that renders Markdown. Tables, audio and video nodes get their
 * own entries, and every other node gets a plain text entry with an optional long-click listener.
 * MediaNodeSplitter is set as the reducer that splits the parsed document into the nodes these
 * entries bind. Before building, and only while MarkdownHost reports debug, it checks that the
 * current activity can handle fullscreen video. The delegate must report it as adjusted, it must
 * implement CloseListener and it must declare orientation in configChanges; otherwise
 * IllegalArgumentException is thrown.
 */
package markdown

import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.view.View
import app.video3.CloseListener
import com.ch999.lib.common.provider.JiujiContextProvider
import markdown.media.AudioNode
import markdown.media.MediaNodeSplitter
import markdown.media.VideoNode
import io.noties.markwon.Markwon
import io.noties.markwon.recycler.MarkwonAdapter
import io.noties.markwon.recycler.SimpleEntry
import io.noties.markwon.recycler.table.TableEntry
import org.commonmark.ext.gfm.tables.TableBlock
import org.commonmark.node.Node
import ui.video.render.AudioNodeRenderer
import ui.video.render.DetailVideoNodeRenderer
import ui.video.render.MarkdownIds
import ui.video.render.MarkdownLayouts
import ui.video.render.TaggableItem

object MarkdownRenderer {
    fun validateActivityConfig() {
        // Outside debug nothing is checked and nothing is thrown.
        if (!MarkdownHost.isDebug()) return

        if (!MarkdownHost.isActivityAdjusted()) throw IllegalArgumentException("没有将 JiujiMarkdown 的依赖 isActivityAdjusted 设为 true，如果调整完成，直接返回 true 即可")
        // With no current activity the remaining checks are skipped instead of failing.
        val activity = JiujiContextProvider.getCurrentActivity() ?: return
        if (activity !is CloseListener) {
            throw IllegalArgumentException("activity 没有实现 MarkdownVideoHelperOwner 接口，将无法处理 markwon 中视频的全屏等逻辑：$activity")
        }

        val info = activity.packageManager.getActivityInfo(activity.componentName, PackageManager.GET_META_DATA)
        val configChanges = info.configChanges
        // Only the orientation bit is required. For example, orientation|screenSize passes, while
        // screenSize alone masks to 0 and throws.
        if ((configChanges and ActivityInfo.CONFIG_ORIENTATION) == 0) {
            throw IllegalArgumentException(
                """
                activity 没有设置 android:configChanges，
                点击视频全屏触发旋转时 activity 将会重建，可考虑配置为：
                android:configChanges="keyboard|keyboardHidden|orientation|screenSize|screenLayout|smallestScreenSize|uiMode"
                $activity
            """.trimIndent()
            )
        }
    }

    private fun configureRenderer(builder: TableEntry.Builder) {
        // Tables inflate MarkdownLayouts.table with MarkdownIds.table as the table view, and cell
        // text uses MarkdownLayouts.text with the TextView as its root.
        builder.tableLayout(MarkdownLayouts.table, MarkdownIds.table)
        builder.textLayoutIsRoot(MarkdownLayouts.text)
    }

    /**
     * 创建配置好的 Markdown 渲染器
     */
    fun createRenderer(tag: Any?, longClickListener: View.OnLongClickListener?): MarkwonAdapter {
        // Can throw in debug before any adapter is built.
        validateActivityConfig()
        // The default entry uses MarkdownLayouts.text as its layout, the same layout given to
        // table cells.
        val longClickPlugin = LongClickPlugin(longClickListener, MarkdownLayouts.text)

        // After build, the adapter gets the tag only if it implements TaggableItem; otherwise the
        // tag is ignored.
        val renderer = MarkwonAdapter.builder(longClickPlugin)
            .include(TableBlock::class.java, TableEntry.create { builder -> configureRenderer(builder) })
            .include(AudioNode::class.java, AudioNodeRenderer())
            .include(VideoNode::class.java, DetailVideoNodeRenderer())
            .reducer(MediaNodeSplitter())
            .build()

        (renderer as? TaggableItem)?.setTag(tag)
        return renderer
    }

    private class LongClickPlugin(
        private val longClickListener: View.OnLongClickListener?,
        viewType: Int
    ) : SimpleEntry(viewType, 0) {
        override fun bindHolder(markwon: Markwon, holder: SimpleEntry.Holder, node: Node) {
            // super binds the node's text first. The listener is set afterwards, and a null
            // listener clears any left on a recycled holder.
            super.bindHolder(markwon, holder, node)
            holder.itemView.setOnLongClickListener(longClickListener)
        }
    }
}

package markdown.media

import io.noties.markwon.AbstractMarkwonPlugin
import org.commonmark.node.AbstractVisitor
import org.commonmark.node.HtmlBlock
import org.commonmark.node.HtmlInline
import org.commonmark.node.Node
import org.commonmark.parser.Parser
import org.commonmark.parser.PostProcessor

/**
 * Turns the `<video src=".." poster="..">` and `<audio src="..">` blocks of a markdown answer into
 * [VideoNode] and [AudioNode], which the renderer shows as players.
 */
class MediaPlugin : AbstractMarkwonPlugin() {

    override fun configureParser(builder: Parser.Builder) {
        builder.postProcessor(MediaPostProcessor)
    }

    private object MediaPostProcessor : PostProcessor {
        private val tag = Regex("<(video|audio)\\b", RegexOption.IGNORE_CASE)

        override fun process(node: Node): Node {
            val html = mutableListOf<Node>()
            node.accept(object : AbstractVisitor() {
                override fun visit(htmlBlock: HtmlBlock) {
                    html += htmlBlock
                }

                override fun visit(htmlInline: HtmlInline) {
                    html += htmlInline
                }
            })
            html.forEach { tagNode ->
                val literal = (tagNode as? HtmlBlock)?.literal ?: (tagNode as HtmlInline).literal ?: return@forEach
                val kind = tag.find(literal)?.groupValues?.get(1)?.lowercase() ?: return@forEach
                val source = attribute(literal, "src") ?: return@forEach
                val media = if (kind == "audio") AudioNode(source) else VideoNode(source, attribute(literal, "poster"))
                if (tagNode is HtmlBlock) {
                    tagNode.insertBefore(media)
                    tagNode.unlink()
                } else {
                    // A tag inside a paragraph: the player follows that paragraph, which goes if nothing else is left.
                    val paragraph = tagNode.parent
                    paragraph.insertAfter(media)
                    (tagNode.next as? HtmlInline)?.takeIf { it.literal.startsWith("</") }?.unlink()
                    tagNode.unlink()
                    if (paragraph.firstChild == null) paragraph.unlink()
                }
            }
            return node
        }

        private fun attribute(html: String, name: String): String? =
            Regex("\\b$name\\s*=\\s*[\"']([^\"']+)[\"']", RegexOption.IGNORE_CASE).find(html)?.groupValues?.get(1)
    }

    companion object {
        fun create(): MediaPlugin = MediaPlugin()
    }
}

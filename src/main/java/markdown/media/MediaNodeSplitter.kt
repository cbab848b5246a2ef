package markdown.media

import io.noties.markwon.MarkwonReducer
import org.commonmark.node.Node

/**
 * Gives the document's top-level blocks as list rows, with each [MediaNode] nested in another
 * block (a list item, a quote) lifted out to its own row right after that block.
 */
class MediaNodeSplitter : MarkwonReducer() {

    override fun reduce(root: Node): List<Node> {
        val rows = mutableListOf<Node>()
        for (block in MarkwonReducer.directChildren().reduce(root)) {
            rows += block
            if (block !is MediaNode) {
                val nested = mutableListOf<MediaNode>()
                collect(block, nested)
                nested.forEach { it.unlink() }
                rows += nested
            }
        }
        return rows
    }

    private fun collect(node: Node, into: MutableList<MediaNode>) {
        var child = node.firstChild
        while (child != null) {
            if (child is MediaNode) into += child else collect(child, into)
            child = child.next
        }
    }
}

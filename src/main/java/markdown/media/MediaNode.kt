package markdown.media

import org.commonmark.node.CustomBlock

/**
 * A media item of a markdown answer, shown by its own list row: [source] is the file to play and
 * [thumbnail] the cover shown before it plays.
 */
abstract class MediaNode(val source: String, val thumbnail: String?) : CustomBlock()

class AudioNode(source: String) : MediaNode(source, null)

class VideoNode(source: String, thumbnail: String?) : MediaNode(source, thumbnail)

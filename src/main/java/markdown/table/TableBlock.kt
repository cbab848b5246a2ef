package markdown.table

import org.commonmark.ext.gfm.tables.TableBody
import org.commonmark.ext.gfm.tables.TableCell
import org.commonmark.ext.gfm.tables.TableHead
import org.commonmark.ext.gfm.tables.TableRow
import org.commonmark.node.Block
import org.commonmark.parser.InlineParser
import org.commonmark.parser.block.AbstractBlockParser
import org.commonmark.parser.block.AbstractBlockParserFactory
import org.commonmark.parser.block.BlockContinue
import org.commonmark.parser.block.BlockStart
import org.commonmark.parser.block.MatchedBlockParser
import org.commonmark.parser.block.ParserState

/**
 * Parses a GFM table: the header cells, one alignment per column from the separator line (the first
 * line this parser gets), then one body row per following line that holds a '|'. Builds the table
 * nodes of commonmark's GFM tables extension, which the table renderers show.
 */
class TableBlock(
    private val columns: List<TableCell.Alignment?>,
    private val headerCells: List<String>
) : AbstractBlockParser() {
    private val block = org.commonmark.ext.gfm.tables.TableBlock()
    private val bodyLines = mutableListOf<String>()
    private var separatorSkipped = false

    override fun getBlock(): Block = block

    override fun tryContinue(state: ParserState): BlockContinue? =
        if (state.line.contains('|')) BlockContinue.atIndex(state.index) else BlockContinue.none()

    override fun addLine(line: CharSequence) {
        if (separatorSkipped) bodyLines += line.toString() else separatorSkipped = true
    }

    override fun parseInlines(inlineParser: InlineParser) {
        val head = TableHead()
        head.appendChild(row(headerCells, true, inlineParser))
        block.appendChild(head)
        if (bodyLines.isEmpty()) return
        val body = TableBody()
        bodyLines.forEach { body.appendChild(row(cells(it), false, inlineParser)) }
        block.appendChild(body)
    }

    /** A row has one cell a column: extra cells are dropped, missing ones stay empty. */
    private fun row(texts: List<String>, header: Boolean, inlineParser: InlineParser) = TableRow().apply {
        columns.forEachIndexed { index, alignment ->
            appendChild(TableCell().apply {
                isHeader = header
                this.alignment = alignment
                inlineParser.parse(texts.getOrElse(index) { "" }, this)
            })
        }
    }

    /** Starts a table whose header row is the one paragraph line above a separator line. */
    open class StartParserBase : AbstractBlockParserFactory() {
        override fun tryStart(state: ParserState, matchedBlockParser: MatchedBlockParser): BlockStart? {
            val paragraph = matchedBlockParser.paragraphContent
            if (paragraph == null || !paragraph.contains('|') || paragraph.contains('\n')) return BlockStart.none()
            val line = state.line
            val columns = rows(line.subSequence(state.index, line.length))
            val headerCells = cells(paragraph)
            if (columns.isNullOrEmpty() || columns.size < headerCells.size) return BlockStart.none()
            return BlockStart.of(TableBlock(columns, headerCells)).atIndex(state.index).replaceActiveBlockParser()
        }
    }

    companion object {
        private val separatorCell = Regex(":?-+:?")

        /**
         * The column alignments of a separator line such as `| :-- | :-: | --: |`, or null when the
         * line is no separator.
         */
        fun rows(line: CharSequence): List<TableCell.Alignment?>? {
            val parts = cells(line)
            if (parts.isEmpty() || !line.contains('-')) return null
            return parts.map { part ->
                if (!separatorCell.matches(part)) return null
                val left = part.startsWith(':')
                val right = part.endsWith(':')
                when {
                    left && right -> TableCell.Alignment.CENTER
                    left -> TableCell.Alignment.LEFT
                    right -> TableCell.Alignment.RIGHT
                    else -> null
                }
            }
        }

        /** The trimmed cells of a row, split at each '|' that no backslash escapes. */
        fun cells(line: CharSequence): List<String> {
            var text = line.trim()
            if (text.startsWith('|')) text = text.subSequence(1, text.length)
            val cells = mutableListOf<String>()
            val cell = StringBuilder()
            var i = 0
            while (i < text.length) {
                val c = text[i]
                if (c == '\\' && i + 1 < text.length && text[i + 1] == '|') {
                    cell.append('|')
                    i++
                } else if (c == '|') {
                    cells += cell.trim().toString()
                    cell.setLength(0)
                } else {
                    cell.append(c)
                }
                i++
            }
            if (cell.isNotBlank()) cells += cell.trim().toString()
            return cells
        }
    }
}

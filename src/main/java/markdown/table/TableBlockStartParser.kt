/*
 * Decides whether the current line starts a table beneath an open paragraph. It checks the
 * paragraph text after its first newline for '|' and reads rows from the current line. It then
 * either swaps the paragraph for a first-line paragraph plus a TableBlock, or defers to the base
 * start parser.
 */
package markdown.table

import org.commonmark.internal.ParagraphParser
import org.commonmark.parser.block.BlockStart
import org.commonmark.parser.block.MatchedBlockParser
import org.commonmark.parser.block.ParserState

class TableBlockStartParser : TableBlock.StartParserBase(){
    override fun tryStart(state: ParserState, matchedBlockParser: MatchedBlockParser): BlockStart? {
        // first line is the header
        val lines = matchedBlockParser.paragraphContent
            ?: return super.tryStart(state, matchedBlockParser)

        // 如果 lines 中含有 "\n" ，以第一个换行符为分割点，把 lines 分成两个部分 header 和 headerSeparator，再判断 header 是否是表格头部
        var headerSeparatorStart = 0
        // Only the first newline splits: for "Name\n| a | b |" the index is 4, so header becomes
        // "Name" and headerSeparator "| a | b |".
        val firstLineBreak = lines.indexOf('\n')
        if (firstLineBreak == -1) {
            return super.tryStart(state, matchedBlockParser)
        } else {
            headerSeparatorStart = firstLineBreak + 1
        }
        val headerSeparator = lines.subSequence(headerSeparatorStart, lines.length)

        // 先判断是否否包含表格中特殊的 '|' 分隔符，没有的话直接返回父类的结果
        if (!headerSeparator.contains("|")) {
            return super.tryStart(state, matchedBlockParser)
        }

        val nextLine = state.line
        val line = nextLine.subSequence(state.index, nextLine.length)
        val rows = TableBlock.rows(line)
        val header = lines.subSequence(0, firstLineBreak)
        if (rows != null && !rows.isEmpty()) {
            val headerCells = TableBlock.cells(headerSeparator)
            if (rows.size >= headerCells.size) {
                // replaceActiveBlockParser drops the paragraph that collected every line; only
                // header is carried over, and parsing resumes at state.index.
                return BlockStart.of(ParagraphParser().apply { addLine(header) }, TableBlock(rows, headerCells)).atIndex(state.index).replaceActiveBlockParser()
            }
        }

        return super.tryStart(state, matchedBlockParser)
    }

}

package markdown.table

import ph0.r_2
import uh0.f_2
import uh0.g_2
import uh0.h_2

class TableBlockStartParser : TableBlock.StartParserBase(){
    /**
     * Takes over only if the text so far has a line break, the part after it contains '|', and
     * TableBlock.rows gives at least as many entries as its cells; otherwise defers to the base
     * parser.
     */
    override fun a(state: h_2, matchedBlockParser: g_2): f_2 {
        // first line is the header
        val lines = matchedBlockParser.a()
            ?: return super.a(state, matchedBlockParser)

        // 如果 lines 中含有 "\n" ，以第一个换行符为分割点，把 lines 分成两个部分 header 和 headerSeparator，再判断 header 是否是表格头部
        var headerSeparatorStart = 0
        // Only the first break splits, so with three or more lines, everything after the first
        // goes into headerSeparator.
        val firstLineBreak = lines.indexOf('\n')
        if (firstLineBreak == -1) {
            return super.a(state, matchedBlockParser)
        } else {
            headerSeparatorStart = firstLineBreak + 1
        }
        val headerSeparator = lines.subSequence(headerSeparatorStart, lines.length)

        // 先判断是否否包含表格中特殊的 '|' 分隔符，没有的话直接返回父类的结果
        if (!headerSeparator.contains("|")) {
            return super.a(state, matchedBlockParser)
        }

        val nextLine = state.b()
        val line = nextLine.subSequence(state.index, nextLine.length)
        val rows = TableBlock.rows(line)
        val header = lines.subSequence(0, firstLineBreak)
        if (rows != null && !rows.isEmpty()) {
            val headerCells = TableBlock.cells(headerSeparator)
            if (rows.size >= headerCells.size) {
                return f_2.d(r_2().apply { f(header) }, TableBlock(rows, headerCells)).b(state.index).e()
            }
        }

        return super.a(state, matchedBlockParser)
    }

}

/*
 * Markwon plugin that registers TableBlockStartParser with the commonmark parser builder; create()
 * only constructs it.
 */
package markdown.table

import io.noties.markwon.AbstractMarkwonPlugin
import org.commonmark.parser.Parser

class TableExtension : AbstractMarkwonPlugin() {

    override fun configureParser(builder: Parser.Builder) {
        builder.customBlockParserFactory(TableBlockStartParser())
    }

    companion object {
        fun create(): TableExtension {
            return TableExtension()
        }
    }
}

package markdown.table

import ra0.a_2
import th0.d_2

class TableExtension :a_2(){

    /**
     * Registers TableBlockStartParser, so tables are detected wherever this extension is
     * installed.
     */
    override fun e(builder: d_2.b_2) {
        builder.g(TableBlockStartParser())
    }

    companion object {
        fun create(): TableExtension {
            return TableExtension()
        }
    }
}

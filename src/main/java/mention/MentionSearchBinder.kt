package mention

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Watches [editText]: each "@" the user types calls [onSearch] with its position, and the names
 * then picked go in there with [insertMentions].
 */
class MentionSearchBinder(
    private val editText: EditText?,
    private val onSearch: (Int) -> Unit
) : MentionSearcher, TextWatcher {

    fun bind() {
        editText?.addTextChangedListener(this)
    }

    override fun insertMentions(searchStartPos: Int, names: List<String>) {
        val text = editText?.text ?: return
        if (names.isEmpty() || searchStartPos !in text.indices || text[searchStartPos] != '@') return
        val mention = names.joinToString("") { "@$it " }
        text.replace(searchStartPos, searchStartPos + 1, mention)
        editText.setSelection(searchStartPos + mention.length)
    }

    override fun parseMentionNames(text: String): List<String> =
        MENTION.findAll(text).map { it.groupValues[1] }.toList()

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // One typed "@"; pasted or inserted text that holds one does not open the search.
        if (count == 1 && s[start] == '@') onSearch(start)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun afterTextChanged(s: Editable) = Unit

    private companion object {
        val MENTION = Regex("@(\\S+?)(?=\\s|$)")
    }
}

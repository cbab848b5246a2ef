package host

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The shown row under [root] whose text is [text], as the list it sits in holds it. */
fun rowOf(root: View, text: String): View? {
    if (root is TextView && root.isShown && root.text.toString() == text) {
        var row: View = root
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }
    if (root is ViewGroup) for (i in 0 until root.childCount) rowOf(root.getChildAt(i), text)?.let { return it }
    return null
}

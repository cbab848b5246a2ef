package host

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Measures and lays [view] out on a 1080x1920 screen, as its window would, and returns it. */
fun <T : View> laidOut(view: T): T = view.apply {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
}

/** The list row (a RecyclerView's child) under [root] that shows [text]: the rows take the clicks. */
fun rowOf(root: View, text: String): View? {
    if (root is TextView && root.isShown && root.text.toString() == text) {
        var row: View = root
        while (row.parent !is RecyclerView) row = row.parent as? View ?: return null
        return row
    }
    if (root is ViewGroup) for (i in 0 until root.childCount) rowOf(root.getChildAt(i), text)?.let { return it }
    return null
}

/** The shown TextView under [root] whose text is [text]. */
fun textViewOf(root: View, text: String): TextView? = when {
    root is TextView && root.isShown && root.text.toString() == text -> root
    root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { textViewOf(root.getChildAt(it), text) }
    else -> null
}

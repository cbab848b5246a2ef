package host

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue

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

/** The view that takes a tap on [view]: [view] itself or its nearest ancestor with a click listener. */
fun tapTargetOf(view: View): View {
    var target = view
    while (!target.hasOnClickListeners()) target = target.parent as View
    return target
}

/** The shown TextView under [root] whose text is [text]. */
fun textViewOf(root: View, text: String): TextView? = when {
    root is TextView && root.isShown && root.text.toString() == text -> root
    root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { textViewOf(root.getChildAt(it), text) }
    else -> null
}

/** [view] as a user sees it on [screen] laid out at the screen's size (the test's qualifiers): shown, sized and inside the window. */
fun <T : View> onScreen(screen: Activity, view: T): T {
    val size = screen.resources.displayMetrics
    view.requestLayout() // lays out again what a test laid out at another size
    screen.window.decorView.apply {
        measure(MeasureSpec.makeMeasureSpec(size.widthPixels, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size.heightPixels, MeasureSpec.EXACTLY))
        layout(0, 0, size.widthPixels, size.heightPixels)
    }
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    assertTrue("${view.javaClass.simpleName} at ${at[0]},${at[1]} ${view.width}x${view.height}", view.isShown && view.width > 0 && view.height > 0 &&
        at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= size.widthPixels && at[1] + view.height <= size.heightPixels)
    return view
}

/** Taps the control worded [word] on [screen] as a user would: it must be on screen (onScreen). */
fun tapWord(screen: Activity, word: String) {
    val root = screen.window.decorView
    onScreen(screen, textViewOf(root, word) ?: throw AssertionError("no \"$word\" in ${shownTexts(root)}")).performClick()
}

/** The contrast of [word]'s text on the solid fill behind it (its background). */
fun fillContrast(word: TextView): Double =
    ColorUtils.calculateContrast(word.currentTextColor, (word.background as GradientDrawable).color!!.defaultColor)

/** The contrast of the word a placeholder [art] carries on its fill (its corner): 1 for a wordless square. Needs native graphics. */
fun wordContrast(art: Drawable): Double {
    val bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)
    art.constantState!!.newDrawable().apply { setBounds(0, 0, 48, 48) }.draw(Canvas(bitmap))
    val fill = bitmap.getPixel(0, 0)
    return (0 until 48 * 48).maxOf { ColorUtils.calculateContrast(bitmap.getPixel(it % 48, it / 48), fill) }
}

/** [art] on [screen] (onScreen) carries a word readable on its fill (wordContrast). Needs native graphics. */
fun worded(screen: Activity, art: android.widget.ImageView) =
    assertTrue(screen.resources.getResourceEntryName(art.id), (onScreen(screen, art).drawable?.let(::wordContrast) ?: 1.0) >= 4.5)

/** The colour drawn at the middle of [view] (an ImageView's art in its current state), as a user sees it. Needs native graphics. */
fun centreColour(view: View): Int =
    Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }.run { getPixel(width / 2, height / 2) }

/** The system web view under [view] (the X5 web view's), whose shadow tells what the page loaded. */
fun systemWebView(view: View): android.webkit.WebView? = when (view) {
    is android.webkit.WebView -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { systemWebView(view.getChildAt(it)) }
    else -> null
}

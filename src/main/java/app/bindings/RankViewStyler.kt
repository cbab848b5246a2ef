/*
 * Styles rank list entries. Ranks below 4 show their medal image and 13sp bold text; other ranks
 * hide the image and use 12sp regular text.
 */
package app.bindings

import android.graphics.Typeface
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.image.ImageLoader
import res.ColorRes

//绑定排行
object RankViewStyler {

    @JvmStatic
    fun applyRankIcon(imageView: ImageView, rank: Int) {
        // A rank of 0 or less also passes this check but matches no branch, so the view is shown
        // with whatever image it already held.
        if (rank < 4) {
            imageView.isVisible = true
            when (rank) {
                1 -> ImageLoader.loadResource(ColorRes.rank_first, imageView)
                2 -> ImageLoader.loadResource(ColorRes.rank_second, imageView)
                3 -> ImageLoader.loadResource(ColorRes.rank_third, imageView)
            }
        } else {
            imageView.isVisible = false
        }
    }

    @JvmStatic
    fun applyRankText(textView: TextView, rank: Int) {
        if (rank < 4) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            textView.typeface = Typeface.DEFAULT_BOLD
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            textView.typeface = Typeface.DEFAULT
        }
    }
}

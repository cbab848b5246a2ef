package app.adapter4

import androidx.recyclerview.widget.RecyclerView
import app.android.util.DensityUtils

internal object RecyclerPadding {

    /**
     * Start, top and bottom padding are set to 0. End padding is 12dp and follows layout direction
     * in RTL.
     */
    fun applyEndPadding(recyclerView: RecyclerView) {
        val end  = DensityUtils.dpToPx(recyclerView.context, 12f)
        recyclerView.setPaddingRelative(0,0,end,0)
    }
}

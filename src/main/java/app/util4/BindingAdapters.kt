package app.util4

import android.view.View

/** Binding adapters of the user module's data-bound layouts. */
object BindingAdapters {

    /** A row's divider line shows from the second row on. */
    @JvmStatic
    fun bindPosition(view: View, position: Int) {
        view.visibility = if (position > 0) View.VISIBLE else View.GONE
    }
}

/*
 * Gives a delegate a DraggableHelper for its view and tag, and sends the window's layout-parameter
 * setup to onCreateLayoutParams.
 */
package app.floating.view

import android.view.View
import android.view.WindowManager

abstract class TaggedFloatingDelegate<V : View>(
    val floatingTag: String,
) : FloatingDelegate<DraggableHelper, V>() {
    override fun createHelper(): DraggableHelper {
        // getOrCreateView makes sure the view exists before the helper is built around it.
        return DraggableHelper(context, getOrCreateView(), floatingTag) { onCreateLayoutParams(it) }
    }

    open fun onCreateLayoutParams(params: WindowManager.LayoutParams) {}
}

/*
 * Stacks a gradient progress arc with a check stroke drawn on top of it; the getters cast by layer
 * index, so the array order must stay as it is.
 */
package widget.drawable

import android.graphics.drawable.LayerDrawable

class ProgressLayerDrawable(
) : LayerDrawable(
    arrayOf(
        GradientProgressDrawable(),
        CheckDrawable()
    )
) {
    val progressDrawable: GradientProgressDrawable
        get() = getDrawable(0) as GradientProgressDrawable

    val checkDrawable: CheckDrawable
        get() = getDrawable(1) as CheckDrawable
}

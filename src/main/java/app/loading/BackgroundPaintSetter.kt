package app.loading

import android.graphics.Color
import android.graphics.Paint

// Colours the background paint of the progress ring.
object BackgroundPaintSetter : (Paint) -> Unit {
    private fun applyBackgroundColor(paint: Paint) {
        paint.color = Color.parseColor("#9C9C9C")
    }

    /**
     * Lets this object be passed wherever a Paint-configuring lambda is expected.
     */
    override fun invoke(paint: Paint) {

        applyBackgroundColor(paint)
    }

}

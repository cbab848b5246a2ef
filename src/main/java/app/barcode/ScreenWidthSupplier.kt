/*
 * A function object that returns the current display width in pixels, read from the view's
 * resources on every call.
 */
package app.barcode

import com.soldalin.home.view.CalnoNoView

/**
 * 提供屏幕宽度（像素）
 */
class ScreenWidthSupplier(private val calnoNoView: CalnoNoView) : () -> Int {

    override fun invoke(): Int {
        return calnoNoView.getResources().getDisplayMetrics().widthPixels
    }
}

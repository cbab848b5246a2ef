/*
 * Shows toasts as a custom centered text view in white 14sp text on a toast background. It
 * implements both toast interfaces, so it can serve ToastHelper as well as direct calls that pass
 * a context.
 */
package app.res3

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import app.style.BoldTextUtil
import com.ch999.lib.common.provider.JiujiContextProvider

open class DefaultToaster : Toaster, ToastDisplay {

    override fun show(context: Context?, text: CharSequence?) {
        // Null text shows nothing, and a null context falls back to the application context.
        if (text == null) return

        val safeContext = context ?: JiujiContextProvider.application

        Toast(safeContext).apply {
            setView(TextView(safeContext).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                setTextColor(Color.WHITE)
                BoldTextUtil.setTextViewMediumBold(this)
                // Long messages are cut to two lines ending with an ellipsis.
                maxLines = 2
                ellipsize = TextUtils.TruncateAt.END
                gravity = Gravity.CENTER
                setBackgroundResource(ToastDrawables.background)
                setText(text)
            })
            setGravity(Gravity.CENTER, 0, 0)
        }.show()
    }

    override fun showText(text: CharSequence) {
        // If no activity is returned, show falls back to the application context.
        show(JiujiContextProvider.getCurrentActivity(), text)
    }

}

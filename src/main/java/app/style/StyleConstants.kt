package app.style

import androidx.annotation.ColorRes
import com.ch999.soldalin.R

/**
 * 文本样式的默认值。
 */
object StyleConstants {
    /**
     * 可点击文本的默认颜色：主题色。
     */
    @ColorRes
    val DEFAULT_COLOR_RES: Int = R.color.colorPrimary
}

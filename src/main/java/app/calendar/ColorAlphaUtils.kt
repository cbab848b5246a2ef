package app.calendar

object ColorAlphaUtils {

    /**
     * 用整型替换颜色的 alpha 通道
     * alpha 取值 0~255，超出范围会被截断：0 完全透明 ... 255 完全不透明
     */
    fun withAlphaInt(colorValue: Int, alpha: Int): Int {
        // The RGB bits are kept and the clamped alpha goes into the top byte. For example, alpha
        // 128 gives 0x80RRGGBB.
        return (alpha.coerceIn(
            0,
            255
        ) shl 24) or (colorValue and 0x00FFFFFF)
    }

    /**
     * 用浮点数（0.0~1.0）替换颜色的 alpha 通道
     */
    fun withAlphaFraction(colorValue: Int, alpha: Float): Int {
        // Rounds to the nearest value, so 0.5f gives 128. Negative or oversized results are
        // clamped by withAlphaInt.
        val alphaInt = (255 * alpha + 0.5).toInt()
        return withAlphaInt(colorValue, alphaInt)
    }

    /**
     * The colour at [percent] % opacity as "#AARRGGBB" text; 50 gives "#80RRGGBB".
     */
    fun applyAlpha(colorValue: Int, percent: Int): String {
        val alpha = (255 * percent.coerceIn(0, 100) / 100.0 + 0.5).toInt()
        return String.format("#%08X", withAlphaInt(colorValue, alpha))
    }
}

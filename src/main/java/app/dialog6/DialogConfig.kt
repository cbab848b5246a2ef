/*
 * Declares the configuration contract that dialogs are built from: a set of nullable setters whose
 * null means "leave unchanged", default bottom-sheet presets built only from those setters, and an
 * applyTo step that implementations use to push the stored values onto a dialog.
 */
package app.dialog6

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.StyleIds

/**
 * 对话框参数接口：描述内容视图、窗口尺寸、对齐、动画与背景等配置，
 * 并通过 applyTo 将其应用到 Dialog。
 */
interface DialogConfig {
    /**
     * 全局默认值集中管理（主题、高度占比、默认动画）。
     */
    companion object Defaults {
        /**
         * These defaults are read from StyleIds. The 0.9 fraction below is the default share of
         * screen height used by the bottom-sheet helpers.
         */
        val DEFAULT_THEME: Int = StyleIds.dialogTheme
        const val DEFAULT_WIDTH_PERCENT: Float = 0.9f
        val DEFAULT_ANIMATIONS: Int = StyleIds.dialogAnimation
    }

    /** 获取应用给 Dialog 的主题资源 ID。null 表示使用默认主题 */
    fun getTheme(): Int?
    // 接口提供的默认实现：未设置主题时使用默认主题
    fun getThemeResId(): Int = getTheme() ?: Defaults.DEFAULT_THEME

    fun getLayoutRes(): Int?
    fun setLayoutRes(v: Int?)

    /** 直接提供的内容视图 */
    fun getView(): View?

    /** 设置窗口宽度（px 或 WRAP/MATCH 常量）。null 表示不修改 */
    fun setWidth(v: Int?)

    /** 设置窗口高度（px 或 WRAP/MATCH 常量）。null 表示不修改 */
    fun setHeight(v: Int?)

    /** 设置窗口对齐方式（如 Gravity.BOTTOM / Gravity.CENTER）。null 表示不修改 */
    fun setGravity(v: Int?)

    /** 设置窗口动画样式。null 表示不修改 */
    fun setAnimations(v: Int?)

    /** 设置是否透明背景 */
    fun setBackgroundTransparent(v: Boolean?)

    /** 配置为底部弹出样式：宽度铺满、设置高度、贴底并设置窗口动画 */
    fun configAsBottomSheet(
        context: Context,
        windowHeightPercent: Float = Defaults.DEFAULT_WIDTH_PERCENT,
        windowHeight: Int? = null,
        windowAnimations: Int = Defaults.DEFAULT_ANIMATIONS
    ) {
        // 宽度顶满
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)

        // 高度：指定了 windowHeight 则直接使用，否则按屏幕高度占比
        if (windowHeight != null){
            // An explicit windowHeight wins over the percentage and is stored exactly as given,
            // including WRAP_CONTENT or MATCH_PARENT.
            setHeight(windowHeight)
        }else{
            // The height is a fraction of the screen height, and toInt truncates it: 2000 px × 0.9
            // stores 1800.
            setHeight((context.resources.displayMetrics.heightPixels * windowHeightPercent).toInt())
        }

        // 贴底
        setGravity(android.view.Gravity.BOTTOM)

        // 设置窗口动画
        setAnimations(windowAnimations)
    }

    /** 默认底部弹出样式：宽度（默认铺满）、高度类型（如 WRAP_CONTENT，未给时按屏幕高度占比）、贴底与默认动画 */
    fun configBottomSheetDefault(
        context: Context,
        windowHeightPercent: Float = Defaults.DEFAULT_WIDTH_PERCENT,
        width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
        heightType: Int? = null
    ) {
        // heightType is passed on as the explicit height, so null falls back to the percentage.
        // setWidth must come after this call, because configAsBottomSheet always sets MATCH_PARENT
        // first.
        configAsBottomSheet(context, windowHeightPercent, heightType)
        setWidth(width)
    }

    /**
     * Implementations decide how and in what order the stored values reach the dialog.
     */
    fun applyTo(dialog: Dialog?)
}

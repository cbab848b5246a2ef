/*
 * Stores dialog settings as nullable fields, where null means "do not touch". applyTo pushes them
 * onto a Dialog in a fixed order: content view first, then window size, gravity, animations and
 * finally the background. Content is set even when the dialog has no window, but every window step
 * is skipped in that case. The class only records values through its setters until applyTo runs,
 * so settings made after the dialog is applied have no effect on it.
 */
package app.dialog6

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup

@SuppressLint("ResourceType")
open class DialogParams : DialogConfig {

    private var layoutRes: Int? = null
    private var view: View? = null
    private var width: Int? = null
    private var height: Int? = null
    private var gravity: Int? = null
    private var animations: Int? = null
    private var theme: Int? = null
    private var backgroundTransparent: Boolean? = null
    /**
     * Used only when neither layoutRes nor view is set. It receives the dialog's context, and a
     * null result leaves the content view unset.
     */
    private var viewFactory: ((Context) -> View?)? = null

    override fun getTheme(): Int? = theme

    override fun getLayoutRes(): Int? = layoutRes
    override fun setLayoutRes(v: Int?) { layoutRes = v }

    override fun getView(): View? = view

    open fun getWidth(): Int? = width
    override fun setWidth(v: Int?) { width = v}

    open fun getHeight(): Int? = height
    override fun setHeight(v: Int?) { height = v}

    open fun getGravity(): Int? = gravity
    override fun setGravity(v: Int?) { gravity = v}

    open fun getAnimations(): Int? = animations
    override fun setAnimations(v: Int?) { animations = v }

    open fun getBackgroundTransparent(): Boolean? = backgroundTransparent
    override fun setBackgroundTransparent(v: Boolean?) { backgroundTransparent = v }

    /** 设置内容视图工厂：在应用配置时根据对话框上下文创建视图 */
    fun setViewFactory(factory: ((Context) -> View?)?) {
        viewFactory = factory
    }

    /**
     * 把配置应用到 Dialog。
     */
    override fun applyTo(dialog: Dialog?) {
        // A null dialog makes the whole call a no-op. For content, layoutRes takes priority over
        // view, and view over viewFactory, because each successful setContentView ends the elvis
        // chain.
        if (dialog == null) return

        // 内容：优先使用 layoutRes，其次使用 view / viewFactory
        getLayoutRes()?.let { dialog.setContentView(it) }
            ?: getView()?.let { dialog.setContentView(it) }
            ?: viewFactory?.let { provider ->
                provider.invoke(dialog.context)?.let { dialog.setContentView(it) }
                 }

        // 读取“透明背景”标记
        var appliedTransparent = getBackgroundTransparent() ?: false

        // 没有 window 时不再设置窗口属性
        val window = dialog.window ?: return

        // 尺寸：未指定的一边保持原值
        val w = getWidth()
        // A null side keeps the window's current value. For example, width MATCH_PARENT with a
        // null height calls setLayout(MATCH_PARENT, attributes.height).
        val hHeight = getHeight()

        // setLayout runs only when at least one side is given. When both are null, the window size
        // set by the theme stays as it is.
        if (w != null || hHeight != null) {
            // A MATCH_PARENT on either side turns on the transparent background even if the flag
            // was false or null. It also zeroes the decor view's padding so the content spans the
            // window.
            if (w == ViewGroup.LayoutParams.MATCH_PARENT || hHeight == ViewGroup.LayoutParams.MATCH_PARENT ) {
                // 若宽或高为 MATCH_PARENT，强制透明背景
                appliedTransparent = true
                // 同时清除 decorView 的 padding
                window.decorView.setPadding(0,0,0,0)
            }
            window.setLayout(w ?: window.attributes.width, hHeight ?: window.attributes.height)
        }

        // 对齐：如果指定了（BOTTOM/CENTER),则调用
        getGravity()?.let { window.setGravity(it) }

        // 动画：如果指定则调用
        getAnimations()?.let { window.setWindowAnimations(it) }

        // 背景：需要时设为透明
        if (appliedTransparent) {
            // This runs last, after sizing, so it covers both the explicit flag and the
            // transparency forced by MATCH_PARENT.
            window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        }
    }
}

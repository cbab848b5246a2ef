/*
 * Forwards each argument unchanged, so callers of this object share AvatarLoader's color cache and
 * last-index state.
 */
package app.ui2

import android.widget.ImageView

/**
 * 实现AvatarBinder接口的对象
 * 使用AvatarLoader实现功能
 */
object AvatarLoaderDelegate : AvatarBinder {
    private val loader = AvatarLoader

    override fun bindAvatarWithName(view: ImageView?, imagePath: String?, name: CharSequence?, sizeDp: Int, colorKey: Any?, placeholder: Int) {
        loader.bindAvatarWithName(view, imagePath, name, sizeDp, colorKey, placeholder)
    }
}

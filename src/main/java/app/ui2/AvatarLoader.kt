/*
 * Shows an avatar in an ImageView. A loadable path is fetched through Glide with a size-specific
 * URL; otherwise, or when loading fails, a letter is drawn over a colored background. The letter
 * size comes from piecewise-linear interpolation over sizeSteps. The background and letter color
 * pair comes from PairSelector, using an index derived from colorKey. That index depends on state
 * shared across calls without synchronization: a hash-keyed LruCache and the last index handed
 * out. A CircleImageView's border and circular crop are turned on for real images and off for
 * letter fallbacks.
 */
package app.ui2

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.LruCache
import android.widget.ImageView
import app.ColorRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import de.hdodenhof.circleimageview.CircleImageView
import app.image.ImageLoader
import app.util5.ColorUtils
import app.android.util.DensityUtils

/**
 * AvatarLoader 用于加载头像。
 * - 有可加载的头像图片时：
 *   显示  头像
 * - 无头像图片时：
 *   显示名称首字，文字大小随尺寸变化，
 *   背景与文字颜色由 colorKey 的哈希值通过 PairSelector 选取
 */
object AvatarLoader : AvatarBinder {
    /**
     * Keys are avatar sizes and values are letter sizes, both converted to pixels when the object
     * loads. Insertion order must stay ascending by key, because interpolateSize walks
     * neighbouring entries in that order.
     */
    private val sizeSteps: LinkedHashMap<Float, Float> = linkedMapOf(
        DensityUtils.dpToPxFloat(34) to DensityUtils.dpToPxFloat(14),
        DensityUtils.dpToPxFloat(44) to DensityUtils.dpToPxFloat(16),
        DensityUtils.dpToPxFloat(60) to DensityUtils.dpToPxFloat(28),
        DensityUtils.dpToPxFloat(74) to DensityUtils.dpToPxFloat(32)
    )


    /**
     * 线性插值
     */
    private fun interpolate(x: Int, x1: Float, x2: Float, y1: Float, y2: Float): Float {
        // Example: for x halfway between x1 and x2, the result is halfway between y1 and y2.
        return y1 + (x - x1) / (x2 - x1) * (y2 - y1)
    }

    // 缓存 colorKey 的哈希值对应的颜色索引
    private val colorCache = LruCache<Int, Int>(100)
    /**
     * -1 means no index has been handed out yet, so the first new key is never shifted.
     */
    private var lastColorIndex: Int = -1

    /**
     * Clamps at or below the first key and at or above the last. Otherwise it interpolates inside
     * the first segment whose end key is at least x. Example: x halfway between the 34 and 44 keys
     * yields the pixel value of 15dp.
     */
    private fun interpolateSize(size: Int): Float {
        val x = size.toFloat()
        val entries = sizeSteps.entries.toList()

        when {
            x <= entries.first().key -> return entries.first().value
            x >= entries.last().key -> return entries.last().value
            else -> {
                for (i in 0 until entries.size - 1) {
                    val start = entries[i]
                    val end = entries[i + 1]
                    if (x <= end.key) {
                        return interpolate(size, start.key, end.key, start.value, end.value)
                    }
                }
            }
        }
        // Not reached for finite sizes, given the two clamps above.
        return entries.last().value
    }

    /**
     * 根据 colorKey 的哈希值确定颜色索引，并避免与上一次的索引相同
     */
    private fun colorIndexFor(colorKey: Any?): Int {
        // A null colorKey hashes to 0, so every null key gets the same color.
        val hash = colorKey?.hashCode() ?: 0
        // 尝试从缓存中获取颜色索引
        colorCache.get(hash)?.let { return it }

        // Example: hash 12 gives index 2. If the previous new key also got 2, this key gets 3, and
        // 3 is cached for it.
        var index = hash % 5

        // 如果颜色索引和上一个相同，则移到下一个索引
        if (lastColorIndex == index) {
            index = (index + 1) % 5
        }

        // Only updated on a cache miss, so repeated lookups of a known key do not affect how the
        // next new key is shifted.
        lastColorIndex = index

        // 将颜色索引存储到缓存中
        colorCache.put(hash, index)
        return index
    }

    override fun bindAvatarWithName(view: ImageView?, imagePath: String?, name: CharSequence?, sizeDp: Int, colorKey: Any?, placeholder: Int) {
        if (view == null) return
        // The letter size is computed up front because both the no-image branch and the
        // load-failure callback need it.
        val size = interpolateSize(sizeDp)

        if (isLoadableUrl(imagePath)) {
            var imgSizePx = sizeDp // 直接使用传入的 sizeDp 作为图片尺寸

            // 如果未指定尺寸（sizeDp <= 0），尝试使用视图已测量的尺寸
            if (imgSizePx <= 0) {
                // An unmeasured view leaves 0 here, so Glide gets no size override below.
                imgSizePx = when {
                    view.measuredWidth > 0 -> view.measuredWidth
                    else -> 0
                }
            }

            // 根据图片地址和尺寸构建图片 URL
            val url = ImageLoader.buildImageUrl(imagePath, imgSizePx)

            // The placeholder resource shows while the image loads; on failure the target replaces
            // it with the letter fallback.
            val r = Glide.with(view).load(url)
                .placeholder(placeholder)
            // 仅在尺寸有效时传入尺寸
            (if (imgSizePx > 0) r.override(imgSizePx) else r).into(object : DrawableImageViewTarget(view) {
                // Overrides the default target so that a successful load also restores the
                // circular border. The drawable is set directly rather than through the
                // transition.
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    // 资源就绪：显示真实图片并启用边框效果
                    setBorderVisible(view, true)
                    view.setImageDrawable(resource)
                }

                // No error drawable is configured, so a failed load ends on the letter fallback.
                // That fallback in turn shows the placeholder resource when name is empty.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // 禁用边框并退回到文字占位显示
                    setBorderVisible(view, false)
                    showLetterPlaceholder(view, name, size, colorKey, placeholder)
                }
            })
        } else {
            // Clearing first cancels any request still pending for this view, so a late result
            // cannot overwrite the letter fallback.
            Glide.with(view).clear(view)
            // 无图片 URL：清除 Glide 并显示文字占位（首字 + 背景颜色）
            setBorderVisible(view, false)
            showLetterPlaceholder(view, name, size, colorKey, placeholder)
        }
    }

    /**
     * 控制 CircleImageView 的边框和圆角效果。
     * @param view 目标 ImageView（可能为 CircleImageView）
     * @param visible true 表示显示边框和圆角，false 表示隐藏
     */
    private fun setBorderVisible(view: ImageView?, visible: Boolean) {
        if (view == null) return
        // Views other than CircleImageView are left untouched.
        val cv = view as? CircleImageView ?: return
        cv.borderColor = if (visible) {
            ColorUtils.getColor(cv.context, ColorRes.avatarBorder)
        } else {
            // When visible is false, the border is painted white and the circular crop is turned
            // off.
            Color.WHITE
        }

        // 不显示边框时取消圆形变换
        cv.setDisableCircularTransformation(!visible)
    }

    /**
     * 检查 URL 是否可加载
     * 当 urlOrPath 非空且不包含默认占位图名称时返回 true。
     */
    private fun isLoadableUrl(urlOrPath: String?): Boolean {
        // Null or empty paths are not loadable. The default-image test below is a substring match,
        // so either name appearing anywhere in the path excludes it.
        if (urlOrPath.isNullOrEmpty()) return false
        // 默认占位图名称
        val defaults = listOf(
            "0deea6c22182b253.png",
            "c13e0d2eb61885.jpg"
        )
        return defaults.none { urlOrPath.contains(it) }
    }

    private fun showLetterPlaceholder(view: ImageView?, name: CharSequence?, size: Float, colorKey: Any?, placeholder: Int) {
        val letter = name?.firstOrNull()
        if (view == null) return
        // A null or empty name yields no letter, so the placeholder resource is shown instead.
        if (name.isNullOrEmpty() || letter == null) {
            // 无法生成文字占位，退回传入的占位图
            view.setImageResource(placeholder)
            return
        }
        // Despite the variable name, this holds a color index, not a resource id. op.first is
        // loaded as the background drawable, and op.second goes to ViewOptions along with the
        // letter and size.
        val backgroundRes = colorIndexFor(colorKey)
        val op = PairSelector.pairForIndex(backgroundRes)

        // 绘制文字占位：使用 ViewOptions 绘制字母并叠加背景资源（LayerDrawable）
        val backgroundDrawable = ColorUtils.getDrawable(view.context, op.first)
        val letterDrawable = ViewOptions(letter.toString(), size, op.second)
        // Layer order puts the background under the letter.
        view.setImageDrawable(LayerDrawable(arrayOf<Drawable?>(backgroundDrawable, letterDrawable)))
    }
}

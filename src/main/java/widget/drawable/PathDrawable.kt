/*
 * Strokes a path that subclasses fill in through buildPath. The path is rebuilt lazily in draw,
 * only after a bounds or progress change has marked it dirty. Progress is clamped to 0–100 and can
 * also come from the drawable level.
 */
package widget.drawable

import android.graphics.Canvas
import android.graphics.Path

open class PathDrawable : StrokePaintDrawable() {
    private val path = Path()
    private var pathDirty = false
    protected var progress: Int = 0
        private set

    override fun draw(canvas: Canvas) {
        // An empty inset rect skips both the rebuild and the draw, and leaves the path dirty.
        if (!updateBounds()) {
            return
        }
        if (pathDirty) {
            rebuildPath()
            pathDirty = false
        }
        canvas.drawPath(path, getStrokePaint())
    }

    override fun markDirty() {
        super.markDirty()
        // Bounds changes also dirty the path, since buildPath may scale its points by the bounds.
        markPathDirty()
    }

    protected open fun buildPath(path: Path) = Unit

    protected fun rebuildPath() {
        path.reset()
        buildPath(path)
    }

    protected open fun markPathDirty() {
        pathDirty = true
    }

    fun setProgress(value: Int) {
        val newValue = value.coerceIn(0, 100)
        if (progress != newValue) {
            progress = newValue
            markPathDirty()
            invalidateSelf()
        }
    }

    override fun onLevelChange(level: Int): Boolean {
        super.onLevelChange(level)
        val levelProgress = level.toFloat() / 10_000
        setProgress((100 * levelProgress).toInt())
        return true
    }
}

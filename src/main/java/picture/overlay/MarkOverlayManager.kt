/*
 * Lets the user place and drag marker views over a container view. attachTo must run before
 * addMark, because addMark reads the lateinit rootView. attachTo also installs MarkTouchListener.
 * On a touch-down, that listener either picks a hit mark for dragging or adds a new mark at the
 * touch point. On each move event it then repositions the picked mark. The marks list, draggedView
 * and touchOffset are state shared by the manager and the listener. changeListener is told whether
 * any marks remain after each add or delete.
 */
package picture.overlay

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.PointF
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.rensalia.picture.widget.MarkView

class MarkOverlayManager(
    val screenWidth: Int

) {
    /**
     * Marks are kept in the order they were added. Each mark removes itself from this list when
     * its delete listener fires.
     */
    var marks = mutableListOf<MarkView>()

    // 按下点相对被拖动标记左上角的偏移
    var touchOffset = PointF()
    var changeListener: ((Boolean) -> Unit)? = null
    lateinit var rootView: ViewGroup

    var draggedView: View? = null

    @SuppressLint("ClickableViewAccessibility")
    fun attachTo(root: ViewGroup) {
        rootView = root
        root.setOnTouchListener(MarkTouchListener(root, this))
    }

    fun addMark(x: Float, y: Float) {
        val context = rootView.context

        val markView = MarkView(context).apply {
            setOnDeleteListener {
                marks.remove(this)
                changeListener?.invoke(hasMarks())
            }

            val size = screenWidth / 15
            layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Measuring with UNSPECIFIED specs gives the view its natural size before layout, so
            // measuredWidth and measuredHeight are usable for placement.
            val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            measure(widthSpec, heightSpec)
            // Shifts the mark left by a quarter of its width and up by 10dp plus a quarter of its
            // height from the touch point. For example, an 80px-wide mark tapped at x=200 gets
            // x=180.
            this.x = x - measuredWidth / 4
            this.y = y - dp2px(10f) - measuredHeight / 4
        }

        marks.add(markView)
        rootView.addView(markView)
        changeListener?.invoke(hasMarks())
    }

    fun hasMarks(): Boolean = marks.isNotEmpty()

    fun clearMarks() {
        marks.forEach { it.hideMark() }
    }

    fun hitMark(event: MotionEvent): Boolean {
        marks.forEach {
            if (it.isPointInTouchArea(event.x.toInt(), event.y.toInt())) {
                return true
            }
        }
        return false
    }

    class MarkTouchListener(
        val group: ViewGroup,
        val manager: MarkOverlayManager
    ) : View.OnTouchListener {

        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            if (!group.isEnabled) return false

            // event.action is compared whole, so pointer-indexed multi-touch actions fall through
            // to return false.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (manager.hitMark(event)) {
                        // 遍历查找被点击的mark
                        var handled = false
                        // The loop does not stop at the first hit. If marks overlap the point, the
                        // last matching one in the list becomes draggedView.
                        manager.marks.forEach { mark ->
                            if (mark.isPointInTouchArea(event.x.toInt(), event.y.toInt())) {
                                manager.draggedView = mark
                                manager.touchOffset.set(
                                    event.x - mark.x,
                                    event.y - mark.y
                                )
                                handled = true
                            }
                        }
                        return handled
                    } else {
                        // 未命中任何mark，添加新标记

                        manager.addMark(event.x, event.y)
                        return false
                    }
                }

                // Moves are consumed only while draggedView is set; otherwise let yields null and
                // the method returns false. Subtracting touchOffset keeps the point the finger
                // grabbed under the finger.
                MotionEvent.ACTION_MOVE -> manager.draggedView?.let { view ->
                    view.x = event.x - manager.touchOffset.x
                    view.y = event.y - manager.touchOffset.y
                    return true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    manager.touchOffset.set(0f, 0f)
                    return true
                }

            }

            return false
        }
    }

    /**
     * Uses the system display metrics rather than the root view's resources.
     */
    fun dp2px(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            Resources.getSystem().displayMetrics
        )
    }

}

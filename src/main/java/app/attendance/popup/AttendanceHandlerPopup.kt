/*
 * Shows a dialog listing UserAttendanceHandlerData entries and hands the tapped entry to a
 * listener the caller can set. The init block runs setupWindow first and setupViews second, so the
 * dialog is created before the list and click handlers are wired. A row tap looks the entry up by
 * position in the constructor's list, reports it if a listener is set, and then dismisses.
 */
package app.attendance.popup

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.attendance.calendar.AttendanceHandlerAdapter
import app.databinding.ScrollListBinding
import app.dialog5.DialogBuilder
import com.blankj.utilcode.util.ScreenUtils
import com.soldalin.home.attendance.model.data.UserAttendanceHandlerData

class AttendanceHandlerPopup(
    private val context: Context,
    private val items: List<UserAttendanceHandlerData>
) : DialogBuilder(context) {

    private val binding = ScrollListBinding.inflate(LayoutInflater.from(context))
    private val adapter = AttendanceHandlerAdapter()
    /**
     * Stays null until setOnSelectListener is called, and may be cleared with null; a tap with no
     * listener still dismisses without reporting anything.
     */
    private var selectListener: ((UserAttendanceHandlerData) -> Unit)? = null

    init {
        setupWindow()
        setupViews()
    }

    private fun setupWindow() {
        setContentView2(binding.root)

        // Takes the full screen width, and setGravity2 pins the dialog to the bottom edge.
        setWidth(ScreenUtils.getScreenWidth())

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setGravity2(Gravity.BOTTOM)

        setBackgroundColor2(Color.TRANSPARENT)
        setAnimationEnabled(false)

        // Runs after the content, size, gravity, background and animation calls above.
        createDialog()
    }

    private fun setupViews() {
        // Set max height for scroll view
        binding.scrollView.maxHeight = (ScreenUtils.getScreenHeight() * 0.7).toInt()

        // Setup RecyclerView
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        // Set data
        adapter.setList(items)

        // Setup listeners
        binding.imageView.setOnClickListener { dismiss2() }

        // Looks the entry up in items rather than in the adapter's data, so the two must keep the
        // same order; a position past the end of items would throw.
        adapter.setOnItemClickListener { _, _, position ->
            val item = items[position]
            selectListener?.invoke(item)
            dismiss2()
        }
    }

    fun setOnSelectListener(listener: ((UserAttendanceHandlerData) -> Unit)?) {
        selectListener = listener
    }
}

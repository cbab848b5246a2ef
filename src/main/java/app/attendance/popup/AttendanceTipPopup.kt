/*
 * Shows a centered dialog 70% of the screen wide that lists UserAttendanceTipData entries and caps
 * the scroll view at 70% of the screen height. Construction runs setupWindow and then setupViews.
 * Tapping binding.textView dismisses the dialog.
 */
package app.attendance.popup

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.attendance.calendar.AttendanceTipAdapter
import app.databinding.ScrollListBinding
import app.dialog5.DialogBuilder
import com.blankj.utilcode.util.ScreenUtils
import com.soldalin.home.attendance.model.data.UserAttendanceTipData

class AttendanceTipPopup(
    private val context: Context,
    private val tips: List<UserAttendanceTipData>
) : DialogBuilder(context) {

    private val binding = ScrollListBinding.inflate(LayoutInflater.from(context))
    private val adapter = AttendanceTipAdapter()

    init {
        setupWindow()
        setupViews()
    }

    /**
     * The width also truncates: a screen width of 1080 gives 756.
     */
    private fun setupWindow() {
        setContentView2(binding.root)

        // Set width to 70% of screen width
        setWidth((ScreenUtils.getScreenWidth() * 0.7).toInt())

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setGravity2(Gravity.CENTER)

        setBackgroundColor2(Color.TRANSPARENT)
        setAnimationEnabled(false)

        // Runs after the content, size, gravity, background and animation calls above.
        createDialog()
    }

    /**
     * The max height drops the fraction: a value of 2000 from ScreenUtils.getScreenHeight() gives 1400.
     */
    private fun setupViews() {
        // Set max height for scroll view
        binding.scrollView.maxHeight = (ScreenUtils.getScreenHeight() * 0.7).toInt()

        // Setup RecyclerView
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter gets no item click listener here, so tapping a row does nothing.
        binding.recyclerView.adapter = adapter

        // Set data
        adapter.setList(tips)

        // Setup listeners
        binding.textView.setOnClickListener { dismiss2() }
    }
}

/*
 * Shows a centered dialog with a transparent background holding a birthday reminder image and
 * message from birthdayData. The dialog can close itself after a delay. The constructor first
 * configures and creates the window, then fills the views and schedules the auto-close. The
 * auto-close coroutine runs in the activity's lifecycleScope and is cancelled when the dialog is
 * dismissed through dismiss2.
 */
package app.dialogs

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope
import app.databinding.IconTextBinding4
import app.dialog5.DialogBuilder
import app.res.StyleIds
import app.ui.load
import app.android.util.DensityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.soldalin.home.search.model.data.HomeSearchUserBirthdayData
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BirthdayRemindDialog(
    private val activity: AppCompatActivity,
    private val birthdayData: HomeSearchUserBirthdayData
) : DialogBuilder(activity) {

    private val binding = IconTextBinding4.inflate(LayoutInflater.from(activity))
    /**
     * Holds the pending auto-close coroutine so dismiss2 can cancel it. It is null when nothing is
     * scheduled.
     */
    private var dismissJob: Job? = null

    init {
        setupWindow()
        initView()
    }

    private fun setupWindow() {
        setContentView2(binding.root)
        val screenWidth = ScreenUtils.getScreenWidth()
        // Screens up to 600dp wide get four fifths of the screen width, so 1080 px gives 864 px.
        // Wider screens, or a reported width of 0 or less, get a fixed 280dp.
        setWidth(
            if (screenWidth > 0 && screenWidth <= DensityUtils.dp2px(600)) {
                screenWidth * 4 / 5
            } else {
                DensityUtils.dp2px(280)
            }
        )
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setGravity2(Gravity.CENTER)
        setThemeRes(StyleIds.dialogTheme)
        setBackgroundColor2(Color.TRANSPARENT)
        setAnimationRes(StyleIds.dialogAnimation)
        createDialog()
    }

    private fun initView() {
        binding.apply {
            iconView.load(birthdayData.remindImg)
            // Each view is hidden when its value is null or empty, so a reminder without an image
            // shows only the text.
            iconView.isGone = birthdayData.remindImg.isNullOrEmpty()
            textView.text = birthdayData.remindMsg
            textView.isGone = birthdayData.remindMsg.isNullOrEmpty()
        }

        // A remindTime of 0 or less means the dialog does not close by itself. Otherwise the delay
        // is remindTime plus 500 ms, so 3000 gives 3500 ms.
        if (birthdayData.remindTime > 0) {
            // Running in lifecycleScope also cancels the pending close when the activity is
            // destroyed.
            dismissJob = activity.lifecycleScope.launch {
                delay(birthdayData.remindTime + 500L) // 延迟一点
                dismiss2()
            }
        }
    }

    override fun dismiss2() {
        // 关闭时取消尚未执行的自动关闭任务
        dismissJob?.cancel()
        dismissJob = null
        super.dismiss2()
    }
}

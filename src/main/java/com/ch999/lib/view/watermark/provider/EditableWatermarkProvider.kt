/*
 * Builds and maintains a camera watermark overlay whose texts come from this provider's own
 * properties, persisted settings and location updates. createWatermarkView inflates the view and
 * stores its binding, and the WatermarkBinder companion functions copy values into it. While
 * enabled, a one-second timer rebinds the time and date texts. Location results reach the mutable
 * `date` and `location` fields, either automatically through the picker callback or from the
 * launcher the edit dialog opens, and then the address and coordinate texts are rebound. Pause
 * cancels the picker, and resume restarts it only when the watermark is enabled and permission is
 * granted.
 */
package com.ch999.lib.view.watermark.provider

import android.Manifest
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import app.cache.prefs.CacheFacade
import app.util5.dpToPx
import app.util5.dpToPxFloat
import app.util5.setTextOrHide
import app.watermark.WatermarkLog
import app.watermark.WatermarkProvider
import com.ch999.lib.helper.BaseLifecycleHelper
import com.ch999.lib.helper.TimerTaskHelper
import databinding.WatermarkBinding
import resources.pairs.LocationPicker
import resources.pairs.UserInfo2
import resources.pairs.WatermarkConfig
import resources.pairs.WatermarkLocationData as WatermarkLocation
import resources.pairs.WatermarkStaticConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open class EditableWatermarkProvider(
    private val activity: AppCompatActivity,
    mapProviderFactory: (onLocate: ((WatermarkLocation) -> Unit)) -> LocationPicker
) : BaseLifecycleHelper(activity), WatermarkProvider, UserInfo2, WatermarkConfig {

    companion object WatermarkBinder {
        fun bindInfo(
            watermarkInfoProvider: UserInfo2,
            binding: WatermarkBinding?
        ) {
            // tvLocation shows the provider's `date` and tvLocationCoordinate shows its `time`, so
            // this pair is the address and coordinate block.
            binding?.tvLocation.setTextOrHide(watermarkInfoProvider.date)
            binding?.tvLocationCoordinate.setTextOrHide(watermarkInfoProvider.time)
        }

        fun bindRemark(
            staticInfoProvider: WatermarkConfig,
            binding: WatermarkBinding?
        ) {
            // A null or empty remark passes null to setTextOrHide; otherwise the remark gets a
            // fixed label prefix.
            binding?.tvRemark.setTextOrHide(
                staticInfoProvider.remark?.takeIf { it.isNotEmpty() }?.let { "备注：$it" }
            )
        }

        fun bindDynamic(
            dynamicInfoProvider: UserInfo2,
            binding: WatermarkBinding?
        ) {
            // Unlike the other binders, this sets text directly rather than through setTextOrHide.
            binding ?: return
            binding.tvTime.text = dynamicInfoProvider.title
            binding.tvDate.text = dynamicInfoProvider.subtitle
        }

        fun bindAll(
            watermarkInfoProvider: UserInfo2,
            staticInfoProvider: WatermarkConfig,
            binding: WatermarkBinding?
        ) {
            // Order is name, address and coordinates, time and date, then remark; tvName is bound
            // only here.
            binding?.tvName.setTextOrHide(watermarkInfoProvider.userName)
            bindInfo(watermarkInfoProvider, binding)
            bindDynamic(watermarkInfoProvider, binding)
            bindRemark(staticInfoProvider, binding)
        }

        /**
         * Rounds three corners of the name label by 13dp and leaves the bottom-left corner square.
         */
        fun applyBackground(binding: WatermarkBinding) {
            val view = binding.tvName
            val gradientDrawable = GradientDrawable().apply {
                setColor(Color.parseColor("#80000000"))
                val radii = 13.dpToPxFloat
                cornerRadii = floatArrayOf(
                    radii, radii,  // top-left
                    radii, radii,                   // top-right
                    radii, radii,                   // bottom-right
                    0F, 0F                    // bottom-left
                )
            }

            view.background = gradientDrawable
        }

        // Scales the base text size stored in the view's tag
        fun scaleTextView(textView: TextView, scaleTextViewSize: Float) {
            // The tag must be a String that parses as a float, otherwise the size is left
            // untouched; e.g. tag "14" with scale 1.2 gives 16.8 sp.
            val tag = (textView.tag as? String)?.toFloatOrNull()
            if (tag != null) {
                textView.textSize = tag * scaleTextViewSize
            }
        }

        fun scaleTexts(
            binding: WatermarkBinding,
            scaleTextViewSize: Float
        ) {
            // tvName is not in this list, so it keeps its layout size whatever the scale.
            Log.e("EditableWatermark", "scaleTextViewSize: $scaleTextViewSize")
            scaleTextView(binding.tvTime, scaleTextViewSize)
            scaleTextView(binding.tvDate, scaleTextViewSize)
            scaleTextView(binding.tvLocation, scaleTextViewSize)
            scaleTextView(binding.tvLocationCoordinate, scaleTextViewSize)
            scaleTextView(binding.tvRemark, scaleTextViewSize)
        }

    }

    /**
     * Asks for both coarse and fine location and passes refreshAll as the callback.
     */
    private val permissionHelper = WatermarkLog.requestPermissions(
        activity,
        { refreshAll() },
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * An automatic fix is applied only while the address is still empty or a placeholder, and
     * `location` changes only when that check passes, so an address the user chose is not
     * overwritten.
     */
    private val locationPicker = mapProviderFactory { location ->
        if (applyAddressIfPending(location.address)) {
            this.location = location
            refreshWatermarkViews()
        }
    }

    override var date: CharSequence? = null

    private fun showEditDialog() {
        // While WatermarkLog.isEnabled is true no dialog opens; the timer tick checks the same
        // flag.
        if (WatermarkLog.isEnabled) return
        // The dialog gets a copy of staticConfig, so its edits reach this provider only through
        // the save callback.
        EditWatermarkDialogFragment(
            this,
            staticConfig.copy(),
            { newInfo ->
                staticConfig = newInfo
                newInfo.copyTo(this)
                WatermarkBinder.bindAll(this, newInfo, binding)
                binding?.let { WatermarkBinder.scaleTexts(it, newInfo.size) }
            },
            {
                // Opens the picker seeded with the current address text and coordinates, using 0.0
                // for both when no location has been received yet.
                launcher.launch(
                    WatermarkLocation(
                        isSuccess = true,
                        address = date.toString(),
                        latitude = location?.latitude ?: 0.0,
                        longitude = location?.longitude ?: 0.0
                    )
                )
            },
            { binding?.root?.isVisible = true }
        ).show(
            /* manager = */ activity.supportFragmentManager,
            /* tag = */ "EditWatermarkDialogFragment"
        )
        // The overlay stays hidden while the dialog is up, and the third callback above makes it
        // visible again.
        binding?.root?.isVisible = false
    }

    private fun fillDefaultAddress() {
        if (date.isNullOrEmpty()) {
            // Only an empty address is filled, with a placeholder chosen by the current permission
            // state.
            date = if (permissionHelper.isGranted) locatingText else noPermissionText
        }
    }

    private var watermarkEnabled = false

    override fun setWatermarkEnabled(enabled: Boolean) {
        watermarkEnabled = enabled
        if (enabled) {
            permissionHelper.request()
            // Any running timer is cancelled first, so repeated enable calls leave a single
            // one-second timer.
            timerHelper?.cancel()
            timerHelper = TimerTaskHelper(activity, 1000L) { onTimerTick() }
                .apply { start() }
        } else {
            timerHelper?.cancel()
            locationPicker.cancel()
        }
    }

    /**
     * This initializer uses locationPicker, so it has to stay declared after it. A picked result
     * replaces the address and location unconditionally, and a null result is ignored.
     */
    private val launcher = locationPicker.registerLauncher(activity) { new ->
        if (new != null) {
            location = new
            date = new.address
            refreshWatermarkViews()
        }
    }

    private val locale = Locale.CHINA
    private val timeFormat = SimpleDateFormat("HH:mm", locale)
    /**
     * With Locale.CHINA the weekday name is localized; title and subtitle format
     * WatermarkLog.serverTime as epoch milliseconds.
     */
    private val dateFormat = SimpleDateFormat("yyyy年 M月d日 EEEE", locale)
    private val locatingText = "定位中…"
    private val noPermissionText = "无权限"

    /**
     * Stored in CacheFacade rather than in a field, and setting null stores an empty string.
     */
    final override var remark: String?
        get() = CacheFacade.getString("watermark_camera_watermark_remark")
        set(value) = CacheFacade.putString("watermark_camera_watermark_remark", value.orEmpty())

    /**
     * Defaults to 1f, which leaves every tagged text size unscaled.
     */
    final override var size: Float
        get() = CacheFacade.getFloat("watermark_camera_watermark_view_size", 1f)
        set(value) = CacheFacade.putFloat("watermark_camera_watermark_view_size", value)


    private var location: WatermarkLocation? = null
    private var binding: WatermarkBinding? = null
    /**
     * Built from this provider's remark and size getters, so it reflects whatever CacheFacade
     * holds at construction time.
     */
    private var staticConfig = WatermarkStaticConfig.from(this)

    private var timerHelper: TimerTaskHelper? = null


    override val title: CharSequence
        get() = timeFormat.format(Date(WatermarkLog.serverTime))

    override val subtitle: CharSequence
        get() = dateFormat.format(Date(WatermarkLog.serverTime))

    override val time: CharSequence?
        get() {
            // Returns null unless WatermarkLog.isSaving is true. Longitude comes before latitude,
            // so lon 113.9 and lat 22.5 give the label followed by "113.9,22.5".
            if (!WatermarkLog.isSaving) return null
            val loc = location
            return when {
                loc == null -> "经纬度："
                loc.isSuccess && !loc.address.isNullOrEmpty() ->
                    "经纬度：${loc.longitude},${loc.latitude}"

                else ->
                    "经纬度：0.0,0.0"
            }
        }

    override var userName: CharSequence? = "名称"

    override fun createWatermarkView(
        activity: AppCompatActivity,
        parent: ViewGroup
    ): View {
        // The inflated view is not attached here, and the FrameLayout params assume a frame-style
        // parent, anchoring it to the bottom with a 36dp margin.
        val binding = WatermarkBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.BOTTOM
            bottomMargin = 36.dpToPx
        }
        // Stored in the field so that the timer, the picker callbacks and the dialog callbacks can
        // rebind this view later.
        this.binding = binding
        setupBinding(binding)
        WatermarkBinder.bindAll(this, staticConfig, binding)
        WatermarkBinder.scaleTexts(binding, staticConfig.size)
        return binding.root
    }

    private fun onTimerTick() {
        if (WatermarkLog.isEnabled) return
        // Each tick rebinds only the time and date texts.
        WatermarkBinder.bindDynamic(
            this,
            binding
        )
        (activity
            .supportFragmentManager
            .findFragmentByTag("EditWatermarkDialogFragment") as? EditWatermarkDialogFragment)?.clearWatermark()
    }

    /**
     * Rebinds only the address and coordinate texts, then asks an attached edit dialog to refresh
     * as well.
     */
    private fun refreshWatermarkViews() {
        WatermarkBinder.bindInfo(
            this,
            binding
        )
        (activity
            .supportFragmentManager
            .findFragmentByTag("EditWatermarkDialogFragment") as? EditWatermarkDialogFragment)?.refreshWatermark()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Location updates stop whenever the activity pauses, whether or not the watermark is
        // enabled.
        locationPicker.cancel()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        resumeLocationIfEnabled()
    }

    private fun resumeLocationIfEnabled() {
        // Both conditions are required, so a resume before setWatermarkEnabled(true) or before
        // permission is granted does nothing.
        if (watermarkEnabled && permissionHelper.isGranted) {
            locationPicker.finish()
        }
    }

    private fun refreshAll() {
        // The placeholder is filled before binding so that the views show it, and location resumes
        // last.
        fillDefaultAddress()
        refreshWatermarkViews()
        resumeLocationIfEnabled()
    }

    private fun setupBinding(binding: WatermarkBinding) {
        binding.btnEdit.setOnClickListener { showEditDialog() }
        WatermarkBinder.applyBackground(binding)
        fillDefaultAddress()
        refreshWatermarkViews()
    }

    /**
     * Example: if date equals locatingText and address is "X", date becomes "X" and true is
     * returned; if date already holds a user-picked address, false is returned and nothing
     * changes.
     */
    private fun applyAddressIfPending(address: String?): Boolean {
        if (address.isNullOrEmpty()) return false
        if (date.isNullOrEmpty() || date == locatingText || date == noPermissionText) {
            date = address
            return true
        }
        return false
    }
}

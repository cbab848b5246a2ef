/*
 * Stores, reads and applies the app's night-mode choice, and adjusts views for dark rendering. The
 * choice lives in SpHelper under "AppUiMode" as an AppCompatDelegate mode int. UI code sees it as
 * string keys with Chinese labels. setNightMode and reapplyNightMode both go through
 * applyNightMode, which does nothing when supportsForceDark is false. isNightModeActive combines
 * the current configuration with the Activity theme's forceDarkAllowed attribute. The view helpers
 * use that result to pick alpha or apply a tint.
 */
package app.ui2

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.widget.ImageViewCompat
import com.ch999.xpush.util.RomUtils
import storage.SpHelper

object NightModeUtils {
    @JvmField
    val textColorPrimary = Color.parseColor("#333333")
    @JvmField
    val whiteColor = Color.parseColor("#FFFFFF")
    @JvmField
    val darkColor = Color.parseColor("#1A1A1A")
    
    /**
     * True from Android 10 (Q) upward, except on MIUI before Android 12 (S). Example: MIUI on API
     * 30 returns false, so night mode is neither saved nor applied there.
     */
    @JvmStatic
    fun supportsForceDark(): Boolean {
        val sdkInt = Build.VERSION.SDK_INT
        return sdkInt >= Build.VERSION_CODES.Q && !(isMiui() && sdkInt < Build.VERSION_CODES.S)
    }
    
    @JvmStatic
    fun getNightModeSetting(): String {
        // A missing or unknown stored value reads as light mode.
        val uiMode = SpHelper.getInt("AppUiMode", AppCompatDelegate.MODE_NIGHT_NO)
        return when (uiMode) {
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> "night_follow_system"
            AppCompatDelegate.MODE_NIGHT_NO -> "night_no"
            AppCompatDelegate.MODE_NIGHT_YES -> "night_yes"
            else -> "night_no"
        }
    }
    
    @JvmStatic
    fun getNightModeLabel(): String {
        return when (getNightModeSetting()) {
            "night_follow_system" -> "跟随系统"
            "night_no" -> "使用浅色模式"
            "night_yes" -> "使用深色模式"
            else -> "使用浅色模式"
        }
    }
    
    @JvmStatic
    fun getNightModeOptions(): List<Pair<String, String>> {
        // Each pair is a label followed by a key, and the keys match what setNightMode accepts.
        return mutableListOf<Pair<String, String>>().apply {
            add(Pair("跟随系统", "night_follow_system"))
            add(Pair("使用浅色模式", "night_no"))
            add(Pair("使用深色模式", "night_yes"))
        }
    }
    
    @JvmStatic
    fun isNightModeActive(context: Context): Boolean = with(context) {
        var forceDarkAllowed = true
        
        // Non-Activity contexts and devices without force-dark support skip the theme check and
        // rely on the configuration alone.
        if (supportsForceDark() && this is Activity) {
            val typedValue = TypedValue()
            // The attribute must resolve and hold boolean true, which a TypedValue stores as all
            // bits set. Otherwise night mode is reported inactive even when the system is dark.
            forceDarkAllowed = theme.resolveAttribute(
                android.R.attr.forceDarkAllowed, 
                typedValue, 
                false
            ) && typedValue.data == 0xffffffff.toInt()
        }
        
        return@with forceDarkAllowed && 
               (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == 
               Configuration.UI_MODE_NIGHT_YES
    }
    
    @JvmStatic
    fun setNightMode(mode: String) {
        applyNightMode(
            when (mode) {
                "night_follow_system" -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                "night_yes" -> AppCompatDelegate.MODE_NIGHT_YES
                else -> AppCompatDelegate.MODE_NIGHT_NO
            }
        )
    }
    
    @JvmStatic
    fun View.applyDarkAlpha(
        nightAlpha: Float = 0.1f, 
        dayAlpha: Float = 1f,
        resetForceDark: Boolean = false
    ) {
        if (resetForceDark) {
            disableForceDark()
        }
        alpha = if (isNightModeActive(context)) nightAlpha else dayAlpha
    }
    
    @JvmStatic
    fun tintIcon(view: ImageView?, color: Int = whiteColor) {
        if (view == null) return
        
        // Force-dark is always turned off for the icon first. In day mode the method then returns
        // and leaves any tint already set in place.
        view.setForceDarkAllowed()
        
        if (!isNightModeActive(view.context)) return
        
        ImageViewCompat.setImageTintList(
            view, 
            ColorStateList.valueOf(color)
        )
    }
    
    @JvmStatic
    fun applyNightMode(mode: Int, saveToPrefs: Boolean = true) {
        // Returning here also skips saving, so on unsupported devices the preference keeps its
        // earlier value.
        if (!supportsForceDark()) return
        
        if (saveToPrefs) {
            SpHelper.putInt("AppUiMode", mode)
        }
        AppCompatDelegate.setDefaultNightMode(mode)
    }
    
    @JvmStatic
    fun View.disableForceDark() {
        setForceDarkAllowed()
    }
    
    @JvmStatic
    fun View.setForceDarkAllowed(allow: Boolean = false) {
        if (supportsForceDark()) {
            // disableForceDark is this call with the default false.
            isForceDarkAllowed = allow
        }
    }
    
    @JvmStatic
    fun reapplyNightMode() {
        // Re-applies the stored mode without writing it back.
        applyNightMode(SpHelper.getInt("AppUiMode", AppCompatDelegate.MODE_NIGHT_NO), false)
    }
    
    fun isMiui(): Boolean {
        // Matches the exact lowercase ROM name reported by RomUtils.
        return "miui" == RomUtils.getRom().getRomName()
    }
}

/*
 * Small UI helpers for density conversion, a transparent status bar, toasts through the
 * application context, one-shot activity results and a nullable list copy. launchForResult
 * registers a fresh launcher under a random key and launches it. The launcher is unregistered as
 * soon as its result arrives, and the callback runs only on RESULT_OK.
 */
package common.util

import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import app.lormenix.LormeNix
import androidx.activity.result.contract.ActivityResultContracts
import java.util.UUID

/** 将 dp 转为 px（按系统屏幕密度）。 */
fun dpToPx(dp: Float): Float {
    // Uses the system display metrics rather than an activity's; for example, 8dp on a density-3.0
    // screen gives 24px.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        Resources.getSystem().displayMetrics
    )
}
/**
 * 设置状态栏透明。
 * - 状态栏图标为深色：SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
 * - 内容延伸到状态栏下方：SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
 * - 绘制系统栏背景：取消 FLAG_TRANSLUCENT_STATUS，添加 FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
 */
fun Window.setTransparentStatusBar() {
    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    decorView.systemUiVisibility =
        android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    statusBarColor = Color.TRANSPARENT
}
/** 轻提示（Toast）。 */
fun showToast(s: String?) {
    // The application context lets a toast be shown without an activity.
    Toast.makeText(LormeNix.getApplication(), s, Toast.LENGTH_SHORT).show()
}
/**
 * 启动带结果的 Activity（基于 Activity Result API）。
 * @param context 调用方 Activity
 * @param intent 目标 Activity Intent
 * @param callback 在 RESULT_OK 时回调，传递返回的 Intent
 */
fun launchForResult(
    context: AppCompatActivity,
    intent: Intent,
    callback: (Intent?) -> Unit
) {
    val contract = ActivityResultContracts.StartActivityForResult()
    // A random key gives each call its own registration, so concurrent launches never share a
    // callback.
    val key = UUID.randomUUID().toString()
    // Declared lateinit before assignment so that the result lambda can refer to its own launcher.
    lateinit var launcher: ActivityResultLauncher<Intent>
    launcher = context.activityResultRegistry.register(key, contract) { result ->
        launcher.unregister()
        handleActivityResult(callback, result)
    }
    launcher.launch(intent)
}
private fun handleActivityResult(
    callback: (Intent?) -> Unit,
    result: ActivityResult
) {
    // Cancelled results and any other result codes are dropped without calling back.
    if (result.resultCode == AppCompatActivity.RESULT_OK) {
        callback(result.data)
    }
}
/**
 * 生成给定列表的拷贝。
 */
fun <T> List<T>?.copyToArrayList(): ArrayList<T>? {
    // A null list stays null; otherwise the copy is shallow and shares its elements.
    if (this == null) return null
    return ArrayList(this)
}

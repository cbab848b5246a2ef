/*
 * Launches the caller's Intent unchanged and wraps the returned code and Intent, which may be
 * null, in an ActivityResult; there is no synchronous shortcut, so it always launches.
 */
package app.result

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResult

/**
 * 直接以传入的 [Intent] 启动，并将结果码与返回的 Intent 包装为 [ActivityResult]。
 */
class StartActivityForResult : ActivityResultContract<Intent, ActivityResult>() {

    companion object {

    }

    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }
}

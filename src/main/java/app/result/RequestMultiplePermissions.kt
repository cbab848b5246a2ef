/*
 * Requests several runtime permissions through the androidx request-permissions intent and returns
 * a map from each permission to whether it was granted. getSynchronousResult skips the launch when
 * possible; otherwise the intent from the companion createIntent is launched and parseResult reads
 * back two parallel arrays.
 */
package app.result

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

class RequestMultiplePermissions : ActivityResultContract<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>() {
    override fun createIntent(
        context: Context,
        input: Array<String>
    ): Intent = createIntent(input)

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? {
        // An empty request is answered at once with an empty map, so no activity is launched.
        if (input.isEmpty()) {
            return SynchronousResult(emptyMap())
        }
        val allGranted = input.all { perm ->
            ContextCompat.checkSelfPermission(
                context,
                perm
            ) == PackageManager.PERMISSION_GRANTED
        }
        // A single missing permission returns null, so the caller launches the request; for
        // example, an already granted ["CAMERA"] gives {CAMERA=true}.
        if (allGranted) {
            val grants = input.associateWith { true }
            return SynchronousResult(grants)
        }
        return null
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): Map<String, Boolean> {
        // A cancelled result or a missing extra yields an empty map, not an error.
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        if (intent == null) return emptyMap()
        val permissions =
            intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults =
            intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        if (grantResults == null || permissions == null) return emptyMap()
        // zip pairs the two arrays by index and stops at the shorter one; if a permission repeats,
        // toMap keeps its last result.
        return permissions.asList().zip(grantResults.map { it == PackageManager.PERMISSION_GRANTED }).toMap()
    }

    companion object {
        fun createIntent(input: Array<String>): Intent {
            return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
        }
    }
}

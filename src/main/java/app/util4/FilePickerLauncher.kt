/*
 * Opens the system document picker from an activity and passes the chosen URIs to onSelectFiles.
 * The launcher is registered while the object is constructed, so an instance must be created
 * before the activity is started, as the AndroidX result API requires. pickFiles records the
 * requested count in maxFiles, asks for permission 4101 and then launches. createIntent reads
 * maxFiles at launch time to decide whether multi-select is offered. parseResult turns the
 * returned Intent into a list, and deliverResult drops empty lists, so a cancelled pick never
 * calls back.
 */
package app.util4

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import com.ch999.soldalin.base.R
import ui.permission.PermissionRequestDialog

/**
 * ActivityResultLauncher 工具，负责在 Activity 层触发 SAF 文件选择。
 */
class FilePickerLauncher(
    private val activity: AppCompatActivity,
    private val mimeTypes: Array<String> = arrayOf("*/*"),
    private val onSelectFiles: (List<Uri>) -> Unit,
) : ChooserListener {

    /**
     * Only switches multi-select on when above 1; the number of files the user may pick is not
     * capped to it.
     */
    private var maxFiles = 1

    private val launcher: ActivityResultLauncher<Void?> =
        activity.registerForActivityResult(object : ActivityResultContract<Void?, List<Uri>>() {
            override fun createIntent(context: Context, input: Void?): Intent {
                // The type stays the catch-all so that the EXTRA_MIME_TYPES list alone narrows
                // what the picker shows.
                return Intent(Intent.ACTION_OPEN_DOCUMENT)
                    .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxFiles > 1)
                    .setType("*/*")
            }

            override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
                if (resultCode == Activity.RESULT_OK) {
                    // When only data is set, that single URI is returned alone; otherwise the URIs come
                    // from data and clipData.
                    intent?.getData()?.takeIf { intent.clipData == null }?.let {
                        return listOf(it)
                    }
                    if (intent != null) {
                        return extractUris(intent)
                    }
                }
                // A cancelled pick or a missing intent yields an empty list, which deliverResult
                // ignores.
                return emptyList()
            }
        }) { uris ->
            deliverResult(uris!!)
        }

    override fun pickFiles(num: Int) {
        // Zero or negative counts become 1. For example, pickFiles(3) enables multi-select, while
        // pickFiles(0) gives a single-file picker.
        maxFiles = num.coerceAtLeast(1)
        // 4101 为权限请求编号，结果以是否授权回调
        PermissionRequestDialog(activity).requestByIdBoolean(4101) { granted ->
            if (granted) {
                launcher.launch(null)
            } else {
                PermissionHelper.showToast(activity, activity.getString(R.string.have_no_permission))
            }
        }
    }

    private fun extractUris(intent: Intent): List<Uri> {
        // A LinkedHashSet keeps the picker's order and drops a URI that appears both as data and
        // in clipData.
        val uniqueUris = LinkedHashSet<Uri>()
        intent.data?.let(uniqueUris::add)
        val clipData = intent.clipData
        // Neither a data URI nor clipData is present, so there is nothing to collect.
        if (clipData == null && uniqueUris.isEmpty()) {
            return emptyList()
        }
        clipData?.let {
            for (index in 0 until it.itemCount) {
                val clipUri = it.getItemAt(index).uri
                if (clipUri != null) {
                    uniqueUris.add(clipUri)
                }
            }
        }
        return ArrayList(uniqueUris)
    }

    private fun deliverResult(uris: List<Uri>) {
        // Empty results never reach onSelectFiles, so the caller only hears about real selections.
        if (uris.isNotEmpty()) {
            onSelectFiles(uris)
        }
    }
}

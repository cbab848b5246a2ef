// Stand-in for the image editor of the imaging library whose views the app carries
// (me.selnotec.imaging.view); the editor screen itself has no file and no registry serves it.
// No drawing tools: it shows the picture, and "完成" saves it unchanged to IMAGE_SAVE_PATH and
// returns that path.
package me.selnotec.imaging

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import java.io.File

class IMGEditActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val source = intent.getParcelableExtra<Uri>(EXTRA_IMAGE_URI)
        val savePath = intent.getStringExtra(EXTRA_IMAGE_SAVE_PATH)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(ImageView(this@IMGEditActivity).apply { setImageURI(source) },
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(Button(this@IMGEditActivity).apply {
                text = "完成"
                setOnClickListener { done(source, savePath) }
            })
        })
    }

    private fun done(source: Uri?, savePath: String?) {
        val saved = source != null && savePath != null && try {
            File(savePath).parentFile?.mkdirs()
            contentResolver.openInputStream(source)?.use { input -> File(savePath).outputStream().use { input.copyTo(it) } } != null
        } catch (e: Exception) {
            false
        }
        if (saved) setResult(RESULT_OK, Intent().putExtra(EXTRA_IMAGE_SAVE_PATH, savePath)) else setResult(RESULT_CANCELED)
        finish()
    }

    companion object {
        const val EXTRA_IMAGE_URI = "IMAGE_URI"
        const val EXTRA_IMAGE_SAVE_PATH = "IMAGE_SAVE_PATH"
    }
}

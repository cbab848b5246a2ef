package progress

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.luck.picture.lib.entity.LocalMedia

/** A modal note shown while the picked files are compressed one by one. */
class CompressProgress(context: Context, files: List<LocalMedia>) : Dialog(context) {
    init {
        setCancelable(false)
        setContentView(TextView(context).apply {
            gravity = Gravity.CENTER
            setPadding(48, 48, 48, 48)
            text = "正在压缩${files.size}个文件…"
        })
    }
}

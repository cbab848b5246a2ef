/*
 * Shows a centered loading dialog that cannot be cancelled, with a Glide-loaded image and a status
 * label picked from a numeric code. The view is inflated and configured in the initializer, before
 * onCreate, so setStatus can update the label before show(). onCreate then sets the background and
 * the content view.
 */
package app.loading2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.widget.LinearLayout
import app.binding5.LinearIconTextBinding
import app.glide.GlideRequestOptions
import app.res.ColorRes
import app.res.DrawableRes
import com.bumptech.glide.Glide

class LoadingDialog(private val context: Context, type: Int = 1) : Dialog(context) {

    // 1:扫描设备中... 2:WiFi连接中... 3:切膜中... 4:WiFi扫描中... 5:设备匹配中... 6:设备连接中... 7:检查更新中... 8:更新中...
    private var status = type
    private lateinit var binding: LinearIconTextBinding

    /**
     * Codes 1 to 8 map to fixed labels. Any other code gives an empty label, not an error.
     */
    fun getStatusText(): String {
        return when (status) {
            1 -> "扫描设备中..."
            2 -> "WiFi连接中..."
            3 -> "切膜中..."
            4 -> "WiFi扫描中..."
            5 -> "设备匹配中..."
            6 -> "设备连接中..."
            7 -> "检查更新中..."
            8 -> "更新中..."
            else -> ""
        }
    }

    /**
     * This runs after the status property initializer because it is declared later, so
     * getStatusText already sees the constructor's type.
     */
    init {

        binding = LinearIconTextBinding.inflate(LayoutInflater.from(context))
        Glide.with(getContext()).asDrawable().load(DrawableRes.loadingImage).placeholder(DrawableRes.loadingImage).apply(GlideRequestOptions.defaultOptions()).into(binding.iconView)

        binding.labelView.text = getStatusText()

        val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT)
        layoutParams.gravity = Gravity.CENTER
        // This must be requested before setContentView, which happens later in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = window!!
        val attributes = window.attributes
        attributes.gravity = Gravity.CENTER
        window.attributes = attributes
        // Back presses and outside touches do not close the dialog, so it has to be dismissed from
        // code.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding.root.layoutParams = layoutParams
    }

    fun setStatus(status: Int) {
        this.status = status
        binding.labelView.text = getStatusText()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(ColorRes.dialogBackground)
        setContentView(binding.root)
    }

    companion object
}

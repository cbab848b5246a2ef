/*
 * Shows a bottom-anchored sheet that is 76% of the display height. It has a gradient title bar and
 * a vertical list of the HomeReceptionContentData passed to the constructor. The constructor sizes
 * and creates the dialog before setupViews, because setupViews works on the created dialog's
 * window. The sheet cannot be cancelled with back; only the image view's click dismisses it.
 */
package app.barcode

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter3.ReceptionContentAdapter
import app.databinding.ImageListBinding2
import app.dialog5.DialogBuilder
import app.ui2.ColorUtils2
import app.android.util.DensityUtils
import com.soldalin.home.bean.HomeReceptionContentData

/**
* @Description : 接待内容列表弹窗
*/
class ReceptionDialog (context: Context, private val list: List<HomeReceptionContentData>) : DialogBuilder(context) {
    private val binding by lazy {
        ImageListBinding2.inflate(LayoutInflater.from(context))
    }

    init {
        // Sizes are taken from the display metrics. For example, a display height of 2000px gives
        // a sheet height of 1520.
        val displayMetrics = context.getResources().getDisplayMetrics()
        setWidth(displayMetrics.widthPixels)
        setHeight((displayMetrics.heightPixels  * 0.76).toInt())
        setContentView2(binding.root)
        setGravity2(Gravity.BOTTOM)
        setBackgroundColor2(Color.TRANSPARENT)
        createDialog()

        // This must follow createDialog, because setupViews reads dialog and its window.
        setupViews()
    }


    private fun setupViews() {
        //titleBar
        with(binding.title) {
            val value = GradientDrawable().apply {
                this.colors = intArrayOf(
                    ColorUtils2.parseColor("#E6F3FF"),
                    ColorUtils2.parseColor("#00FFFFFF")
                )
                val radius = DensityUtils.dpToPxFloat(16)
                cornerRadii = floatArrayOf(
                    //左上角
                    radius, radius,
                    //右上角
                    radius, radius,
                    //右下角，左下角
                    0f, 0f, 0f, 0f
                )
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
            }
            background = value
        }
        //弹窗全屏
        val window: Window? = dialog.getWindow()
        if (window != null) {
            val params: WindowManager.LayoutParams = window.getAttributes()
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.setAttributes(params)

        }
        // Back presses do not close the sheet. The image click below is the only dismissal path
        // set here.
        dialog.setCancelable(false)
        binding.image.setOnClickListener {
            dismiss2()
        }

        val mOrderList = binding.list
        mOrderList.setLayoutManager(LinearLayoutManager(mOrderList.getContext()))
        val adapter = ReceptionContentAdapter ()
        // The list is handed to the adapter once, at construction.
        adapter.setList(list)
        mOrderList.setAdapter(adapter)
    }
}

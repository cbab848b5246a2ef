/*
 * Shows a back shortcut only when more than three open activities have a class name containing one
 * of the target keywords, and tapping it returns toward the main screen. Construction runs
 * initView, which inflates the layout and counts matching activities through getActivityNum and
 * isTargetActivity. The view is then either hidden, or revealed after 300 ms by revealView, which
 * makes it visible and has expandWidth animate its width from 1 dp to 114 dp over 350 ms.
 */
package com.ch999.soldalin.base.vew.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.blankj.utilcode.util.ActivityUtils
import app.ui.binding3.ImageLinearItemBinding
import app.android.util.DensityUtils

class BackContactsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var binding: ImageLinearItemBinding? = null
    /**
     * Non-null accessor. It is valid only after initView assigns binding, which init does before
     * anything else.
     */
    private val boundBinding get() = binding!!
    private fun getActivityNum(): Int {
        val activityList = ActivityUtils.getActivityList()

        // Counts every open activity whose localClassName matches a keyword. For example, two
        // contact detail screens and two store detail screens give 4, so the view is shown.
        return activityList.filter { activity ->
            val className = activity.localClassName
            isTargetActivity(className)
        }.size
    }
    init {
        initView()
    }

    fun isTargetActivity(className: String): Boolean {
        // 检查Activity类名是否包含任一目标字符串
        return targetActivityNames.any { keyword ->
            className.contains(keyword)
        }
    }

    fun initView() {
        binding = ImageLinearItemBinding.inflate(LayoutInflater.from(context), this, true)
        //若目标Activity数量大于3显示，否则不显示该view
        if (getActivityNum() > 3) {
            boundBinding.root.postDelayed({revealView()}, 300)
        } else {
            boundBinding.root.visibility = View.GONE
        }

        boundBinding.linearLayout.setOnClickListener {
            openMainActivity()
        }
    }

    private fun revealView() {
        boundBinding.root.visibility = View.VISIBLE
        expandWidth()
    }

    fun expandWidth() {
        ValueAnimator.ofInt(DensityUtils.dpToPx(1),DensityUtils.dpToPx(114)).apply {
            duration = 350 // 动画持续时间
            addUpdateListener { animation ->
                // 实时更新View宽度
                boundBinding.linearLayout.layoutParams.width = animation.animatedValue as Int
                boundBinding.linearLayout.requestLayout()
            }
        }.start()
    }

    private fun openMainActivity() {
        app.ui2.ActivityUtils.finishActivitiesUntil("MainActivity")
    }

    companion object {
        // 目标Activity名称集合
        private val targetActivityNames = arrayListOf("ContactsDetailActivity", "StoreDetailActivity")
    }

}

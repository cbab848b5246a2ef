/*
 * Shows a result screen built from one TemporaryClockResultData. start turns the data into JSON,
 * URL-encodes it, and passes it in the "data" extra. The activity lazily decodes it back into
 * clockResult. onCreate inflates the binding and then calls bindViews, which closes the screen if
 * there is no data. Otherwise bindViews fills the toolbar, labels and timing rows from the decoded
 * fields.
 */
package com.soldalin.home.temporary.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.databinding.ToolbarListBinding
import app.permission.FullScreenAdapter
import app.ui2.NightModeUtils
import ui.spans.RichTextBuilder
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity
import com.soldalin.home.temporary.model.data.TemporaryClockResultData
import java.net.URLDecoder
import java.net.URLEncoder

class TemporaryResultActivity : SoldalinBaseActivity() {

    lateinit var binding: ToolbarListBinding
    /**
     * Decoded once, on first access; a missing extra or malformed encoded JSON makes it null
     * instead of crashing.
     */
    private val clockResult by lazy<TemporaryClockResultData?> {
        try {
            GsonUtils.fromJson(
                URLDecoder.decode(intent.getStringExtra("data"), "UTF-8"),
                TemporaryClockResultData::class.java
            )
        } catch (e: Exception) {
            null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before bindViews runs, because reading an unset lateinit
        // property throws.
        binding = ToolbarListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindViews()
    }

    fun getClockResultData(): TemporaryClockResultData? {
        return clockResult
    }

    fun bindViews() {
        // Without decoded data there is nothing to show, so the activity finishes before touching
        // any view.
        if (getClockResultData() == null) {
            finish()
            return
        }
        // The last argument is true in day mode and false in night mode.
        if (!NightModeUtils.isNightModeActive(this)) {
            FullScreenAdapter.adjustViewForFullScreen(this, null, true)
        } else {
            FullScreenAdapter.adjustViewForFullScreen(this, null, false)
        }
        (binding.toolbar.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            // Offsets the toolbar by the status bar height so it sits below the status bar.
            it.topMargin = BarUtils.getStatusBarHeight()
            binding.toolbar.layoutParams = it
        }
        binding.tagView.text = getClockResultData()?.tip

        val leaveTime = getClockResultData()?.info?.leaveTime
        // The row is hidden when the value is null or empty, though its text is still built.
        binding.subtitleView.isVisible = !leaveTime.isNullOrEmpty()
        binding.subtitleView.text = RichTextBuilder {
            append("离岗时间 ")
            appendTinted(clockResult?.info?.leaveTime)
        }

        val backTime = getClockResultData()?.info?.backTime
        binding.titleView.isVisible = !backTime.isNullOrEmpty()
        binding.titleView.text = RichTextBuilder {
            append("回岗时间 ")
            appendTinted(clockResult?.info?.backTime)
        }

        // The content layout is visible only when type equals 1, and hidden for null or any other
        // value.
        binding.contentLayout.isVisible = getClockResultData()?.type == 1

        binding.originalPriceView.text = RichTextBuilder {
            append("暂离总时长：")
            appendTinted(clockResult?.info?.time)
        }

        // priceView is set only for a non-empty timeOut; otherwise it keeps its layout text.
        getClockResultData()?.info?.timeOut?.let {
            if (it.isNotEmpty()) {
                binding.priceView.text = RichTextBuilder {
                    append("超时：")
                    appendTinted(it)
                }
            }
        }

        binding.actionButton.setOnClickListener {
            finish()
        }
    }

    companion object {
        /**
         * Null data returns without launching anything; the charset here must match the one used
         * to decode in clockResult.
         */
        fun start(context: Context, data: TemporaryClockResultData?) {
            data ?: return
            val intent = Intent(
                context,
                TemporaryResultActivity::class.java
            )
            intent.putExtra("data", URLEncoder.encode(GsonUtils.toJson(data), "UTF-8"))
            context.startActivity(intent)
        }
    }
}

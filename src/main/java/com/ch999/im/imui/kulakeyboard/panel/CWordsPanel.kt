/*
 * A common-words panel sized to the keyboard height minus 56dp. On every visibility change it
 * resizes itself to that height at full width. It stores the words list passed to
 * setJiujiKuaWords, and reset hides it through a zero-delay post.
 */
package com.ch999.im.imui.kulakeyboard.panel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.layout.PanelWordsBinding
import com.ch999.im.imui.kulakeyboard.data.IMCommonWordsBean
import ui.emoticon.CommonWordsAdapter
import keyboard.PanelInterface
import app.android.util.DensityUtils
import util.DensityUtil

class CWordsPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PanelInterface {
    private var binding: PanelWordsBinding
    private var wordsList: List<IMCommonWordsBean>? = null


    init {
        binding = PanelWordsBinding.inflate(LayoutInflater.from(context), this, true)
        initViews()
    }

    private fun initViews() {
    }

    override fun getPanelHeight(): Int {
        // For example, a 800px keyboard height at a density where 56dp is 168px gives a 632px
        // panel.
        return DensityUtil.getKeyboardHeight(context) - DensityUtils.dp2px(this.context, 56f)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        val params = layoutParams
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = getPanelHeight()
            layoutParams = params
        }
    }

    override fun reset() {
        postDelayed(hideRunnable, 0)
    }

    /**
     * This property is initialized after the init block in declaration order, so reset must not be
     * reached during construction.
     */
    private val hideRunnable = Runnable { visibility = GONE }

    fun getWordsAdapter(): CommonWordsAdapter? {

        return null;
    }

    fun setJiujiKuaWords(wordsList: List<IMCommonWordsBean>?) {
        this.wordsList = wordsList
    }
}

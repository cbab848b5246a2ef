/*
 * Links an emoticon pager with a toolbar of page-set buttons and keeps the two in step. Picking a
 * toolbar item moves the pager to that set, and a set selected in the pager highlights its toolbar
 * button. The init block inflates the layout and registers the panel as a listener on both views.
 * setAdapter adds one toolbar item per page set and then gives the adapter to the pager. Each time
 * visibility changes, the panel resizes itself to full width and its panel height.
 */
package com.ch999.im.imui.kulakeyboard.panel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.emoticon.EmoticonHelper
import app.layout.PanelExpressionBinding
import com.ch999.im.imui.kulakeyboard.data.PageEntity
import com.ch999.im.imui.kulakeyboard.data.PageSetEntity
import com.ch999.im.imui.kulakeyboard.widget.EmoticonsFuncView
import com.ch999.im.imui.kulakeyboard.widget.EmoticonsToolBarView
import ui.emoticon.EmoticonPagerAdapter
import keyboard.PanelInterface
import app.android.util.DensityUtils
import util.DensityUtil

class CExpressionPanel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), PanelInterface,
    EmoticonsFuncView.IndicatorListener, EmoticonsToolBarView.OnToolBarItemClickListener {
    /**
     * Assigned in the init block at the bottom of the class, before init() registers listeners
     * through it.
     */
    private var binding: PanelExpressionBinding
    private fun init() {
        orientation = VERTICAL
        setListeners()
    }

    private fun setListeners() {
        binding.funcView.setOnIndicatorListener(this)
        binding.toolBarView.setOnToolBarItemClickListener(this)
    }

    /**
     * Layout params are null until the view is attached to a parent, so resizing is skipped before
     * then.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        val params = layoutParams
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = getPanelHeight()
            layoutParams = params
        }
        // When the panel is hidden, emojis are reloaded with true; nothing happens if
        // EmoticonHelper has no adapter.
        if (visibility == GONE) {
            EmoticonHelper.adapter?.loadEmojis(true)
        }
    }

    override fun getPanelHeight(): Int {
        return DensityUtil.getKeyboardHeight(getContext()) + DensityUtils.dp2px(context, 22f)
    }

    private val hideRunnable = Runnable { visibility = GONE }

    override fun reset() {
        // A zero delay still defers the hide to a later pass of the UI thread rather than running
        // it inside the caller.
        postDelayed(hideRunnable, 0)
    }

    override fun onPageSelected(i: Int, pageSetEntity: PageSetEntity<*>?) {}
    override fun onPageSetSelected(pageSetEntity: PageSetEntity<out PageEntity<*>?>?) {
        // Expects a non-null page set; a null one raises a NullPointerException here.
        binding.toolBarView.setToolBtnSelect(pageSetEntity!!.uuid)
    }

    override fun onPageRangeChanged(i: Int, i1: Int, pageSetEntity: PageSetEntity<out PageEntity<*>?>?) {}
    override fun onToolBarItemClick(pageSetEntity: PageSetEntity<out PageEntity<*>>?) {
        binding.funcView.setCurrentPageSet(pageSetEntity)
    }

    fun setAdapter(adapter: EmoticonPagerAdapter?) {
        // A null adapter adds no toolbar items, but the pager is still handed null.
        if (adapter != null) {
            val pageSets = adapter.pageSets
            if (pageSets != null) {
                for (setEntity in pageSets) {
                    binding.toolBarView.addToolItem(setEntity)
                }
            }
        }
        binding.funcView.setAdapter(adapter)
    }

    init {
        // attachToParent is true, so the inflated layout becomes this view's child. It must be
        // inflated before init(), because setListeners reads the binding.
        binding = PanelExpressionBinding.inflate(LayoutInflater.from(context), this, true)
        init()
    }
}

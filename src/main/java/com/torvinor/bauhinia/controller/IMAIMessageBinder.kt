/*
 * Binds the resolved and unresolved feedback controls of an interactive bot answer row.
 * bindAIMessage shows the controls only when the bot extra asks for it. It wires the badge to mark
 * the answer resolved and the action view to mark it unresolved. Each tap writes resolvedState,
 * repaints both views through updateUiByResolveState, and then calls the implementer's
 * onAIMessageAnswerResolveStateChanged. The companion flags text answers parsed from group
 * messages so their rows show these controls.
 */
package com.torvinor.bauhinia.controller

import android.content.res.ColorStateList
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import app.chat.common.ErrorReporter
import app.layout.RcImageRowBinding
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.EBBot
import com.torvinor.bauhinia.db.message.Text
import com.torvinor.imkit.R
import androidx.core.content.ContextCompat

/**
 * @Description: 可交互的智能客服消息绑定
 *
 */
interface IMAIMessageBinder {
    fun bindAIMessage(
        msg: IMessage,
        bot: EBBot,
        binding: RcImageRowBinding
    ) {
        binding.content.isVisible = bot.isShouldShowResolvedState
        if (binding.content.isVisible) {
            // Paints the stored state before any tap, so a reused row shows the current
            // resolvedState.
            updateUiByResolveState(bot, binding.badge, binding.action)
            // State is written before repainting because updateUiByResolveState reads
            // resolvedState, and the callback then receives the already-changed bot.
            binding.badge.setOnClickListener {
                setResolved(bot)
                updateUiByResolveState(bot, binding.badge, binding.action)
                onAIMessageAnswerResolveStateChanged(msg, bot)
            }
            binding.action.setOnClickListener {
                setUnresolved(bot)
                updateUiByResolveState(bot, binding.badge, binding.action)
                onAIMessageAnswerResolveStateChanged(msg, bot)
            }
        }
    }

    /**
     * 已经解决
     */
    fun EBBot.isResolved(): Boolean = resolvedState == EBBot.STATE_RESOLVED

    /**
     * 未解决
     */
    fun EBBot.isUnresolved(): Boolean = resolvedState == EBBot.STATE_UNRESOLVED

    /**
     * Called after every tap, once both views already reflect the new state.
     */
    fun onAIMessageAnswerResolveStateChanged(
        msg: IMessage,
        bot: EBBot
    )

    private fun setResolved(
        bot: EBBot
    ) {
        bot.resolvedState = EBBot.STATE_RESOLVED
    }

    private fun setUnresolved(
        bot: EBBot
    ) {
        bot.resolvedState = EBBot.STATE_UNRESOLVED
    }

    private fun updateUiByResolveState(
        bot: EBBot, resolveView: AppCompatTextView, disputeView: AppCompatTextView
    ) {
        // Once a state has been chosen, both views are tinted with colorPrimary; the default state
        // 0 uses the fixed hex color.
        val color: Int = if(bot.isResolved() || bot.isUnresolved()) {
            ContextCompat.getColor(resolveView.context, R.color.colorPrimary)
        } else {
            "#666666".toColorInt()
        }
        when {
            // State 1 keeps the resolve view visible but disabled and hides the other view; state
            // 2 mirrors this. Any other value shows both views enabled.
            bot.isResolved() -> {
                resolveView.isVisible = true
                resolveView.isEnabled = false
                disputeView.isVisible = false
            }

            bot.isUnresolved() -> {
                resolveView.isVisible = false
                disputeView.isVisible = true
                disputeView.isEnabled = false
            }

            else -> {
                resolveView.isVisible = true
                resolveView.isEnabled = true
                disputeView.isVisible = true
                disputeView.isEnabled = true
            }
        }
        resolveView.setTextColor(color)
        disputeView.setTextColor(color)
        // The same color tints the compound drawables so the icons match the text.
        val colorStateList = ColorStateList.valueOf(color)
        TextViewCompat.setCompoundDrawableTintList(resolveView, colorStateList)
        TextViewCompat.setCompoundDrawableTintList(disputeView, colorStateList)
    }

    companion object {
        fun onReceiveGroupMessage(msg: IMessage) {
            Text.tryParseExtras(
                msg,
                EBBot::class.java
            )?.let {
                // Only isTextAnswer == 1 sets the flag; any other value just reports and leaves
                // the flag unchanged.
                if (it.isTextAnswer == 1) {
                    it.isShouldShowResolvedState = true
                    ErrorReporter.report("收到一条智能客服消息，文本回复，设置展示解决状态")
                } else {
                    ErrorReporter.report("收到一条智能客服消息，非文本回复")
                }
            }
        }
    }
}

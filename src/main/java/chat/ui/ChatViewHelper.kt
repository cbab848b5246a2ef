/*
 * Adapts the chat view base. It supplies the toolbar and wires its title and back button into base
 * fields, may add a header card to the bottom area, and shows a dismissible banner in rlHeader. It
 * also adds a delayed scroll on fast jumps to the bottom and inserts hint text at the input
 * cursor. The empty overrides disable those base hooks.
 */
package chat.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.binding2.ButtonCardBinding
import app.binding2.CardInfoBinding
import com.torvinor.bauhinia.activity.IMChatBaseActivity
import com.torvinor.bauhinia.view.IMChatViewHelperBase
import com.ch999.imoa.chat.chat.ChatParamProvider

/**
 * 聊天页面的视图辅助类：自定义标题栏、顶部提示条和输入框文本插入
 */
open class ChatViewHelper(paramProvider: ChatParamProvider, view: View) :
    IMChatViewHelperBase(paramProvider.activity, view, false) {

    private val provider = paramProvider
    private var toolbarBinding: app.binding2.DetailBinding? = null
    private var headerBinding: ButtonCardBinding? = null

    init {
        if (paramProvider.hasBottomContent()) {
            // Index 0 puts the header card before any existing children; if llBottomContent is
            // null, nothing is added.
            llBottomContent?.addView(createHeaderView(), 0)
        }
    }

    override fun getToolBar(context: Context, rlToolbar: RelativeLayout): View {
        val binding = app.binding2.DetailBinding.inflate(LayoutInflater.from(context), rlToolbar, false)
        toolbarBinding = binding
        tvTitle = binding.nameText
        ibBack = binding.backButton
        return binding.root
    }

    fun createHeaderView(): View {
        val binding = ButtonCardBinding.inflate(LayoutInflater.from(getChatActivity()))
        headerBinding = binding
        return binding.root
    }

    fun getChatActivity(): IMChatBaseActivity {
        return provider.activity
    }

    fun getToolbarBinding(): app.binding2.DetailBinding? {
        return toolbarBinding
    }

    fun showHeaderBanner(title: String, content: String, onClick: () -> Boolean) {
        val rlHeader = this.rlHeader ?: return
        // Clearing first keeps at most one banner, so a second call replaces the first.
        rlHeader.removeAllViews()
        val binding = CardInfoBinding.inflate(LayoutInflater.from(rlHeader.context), rlHeader, true)
        binding.subtitleText.text = title
        // Newlines become spaces, so "a\nb" shows as "a b". The title parameter fills subtitleText
        // and content fills titleText.
        binding.titleText.text = content.replace('\n', ' ')
        binding.icon.setOnClickListener { rlHeader.removeAllViews() }
        binding.root.setOnClickListener {
            // 回调返回 true 时关闭提示条
            if (onClick()) {
                rlHeader.removeAllViews()
            }
        }
    }

    override fun scrollToFirstUnreadMsg() {
    }

    override fun scrollToBottomUnreadMsg() {
    }

    override fun setToBottom(slow: Boolean) {
        super.setToBottom(slow)
        if (!slow) {
            // Only a fast jump gets a second scroll of the last item, 200 ms later.
            provider.postDelayed(200) {
                provider.scrollLastItemToBottom()
            }
        }
    }

    override fun setListeners(listener: View.OnClickListener?) {
    }

    override fun setClipHint(hint: String) {
        val inputPanel = getChatActivity().inputPanel
        val editText = inputPanel?.etChat ?: return
        if (hint.isNotEmpty()) {
            val cursorPos = editText.selectionStart
            val editable = editText.editableText
            // A cursor of -1 or at the end appends. For "abc" with the cursor at 1, hint "X" gives
            // "aXbc".
            if (cursorPos < 0 || cursorPos >= editable.length) {
                editable.append(hint)
            } else {
                editable.insert(cursorPos, hint)
            }
        }
    }
}

/*
 * Bottom-anchored input dialog that posts a comment or reply for the AddCommentModel passed to
 * showComment. The init block builds and styles the dialog, then wires three listeners: typing
 * updates a 300-character counter and whether submit is enabled, tapping subtitleText posts the
 * text with fields from comment, and dismissing hides the keyboard. A successful post runs
 * onSuccess, clears the input and dismisses, while a failure keeps the text and shows a tip.
 */
package comment

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.common.AppConfig
import app.dialog5.DialogBuilder
import app.net.callback.GenericResponseCallback
import app.res.CommentDrawables
import app.ui4.DialogUtils
import app.keyboard.KeyboardHelper
import app.binding10.EditTextPairBinding
import com.blankj.utilcode.util.ThreadUtils
import com.ch999.lib.jiujihttp.response.GenericResponse
import com.soldalin.library.view.model.AddCommentModel
import http.HttpClient

class CommentDialog(context: Context) : DialogBuilder(context) {
    private val binding: EditTextPairBinding =
        EditTextPairBinding.inflate(LayoutInflater.from(context))
    /**
     * Kept so the request callbacks can show tip dialogs after the response arrives.
     */
    val dialogContext = context

    /**
     * Target of the next submit, replaced on every showComment call.
     */
    var comment: AddCommentModel? = null
    var onSuccess: (() -> Unit)? = null
    /**
     * Sent as source 2 when true and 1 when false.
     */
    var anonymous: Boolean = false

    init {
        setContentView2(binding.root)
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
        setWidth(context.resources.displayMetrics.widthPixels)
        setGravity2(Gravity.BOTTOM)
        // The dim amount and the dismiss listener both go through getDialog(), so they are set
        // after createDialog().
        createDialog()
        getDialog()?.window?.setDimAmount(0.2f)
        setupListeners()
    }

    fun clearInput() {
        binding.input.setText("")
    }

    private fun setupListeners() {
        getDialog()?.setOnDismissListener {
            KeyboardHelper.hideSoftInput(binding.input)
        }

        binding.subtitleText.setOnClickListener {
            submitComment()
        }

        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Submit is enabled only for non-empty text; an empty or null Editable disables
                // it.
                binding.subtitleText.isEnabled = (s?.length ?: 0) > 0
                val input = s?.toString() ?: return
                binding.titleText.text = "${input.length}/300"
                // At 300 characters or more the field and counter switch to the error style, e.g.
                // 300 gives "300/300" in error colours while 299 stays normal.
                if (input.length >= 300) {
                    // 超出限制，显示错误状态
                    binding.input.setBackgroundResource(CommentDrawables.inputErrorBackground)
                    binding.titleText.setTextColor(Color.parseColor("#F15643"))
                } else {
                    // 正常状态
                    binding.input.setBackgroundResource(CommentDrawables.inputNormalBackground)
                    binding.titleText.setTextColor(Color.parseColor("#9C9C9C"))
                }
            }
        })
    }

    private fun submitComment() {
        // If comment is null no key is put and the request is sent with an empty map.
        val params = HashMap<String, Any?>().apply {
            comment?.let {
                put("documentId", it.documentId)
                put("content", binding.input.text.toString().trim())
                // A missing reply user becomes "0" and a missing name an empty string.
                put("replyUser", it.replyUser ?: "0")
                put("replyUserName", it.replyUserName ?: "")
                put("parentId", it.parentId)
                put("source", if (anonymous) 2 else 1)
            }
        }

        HttpClient.postAs(Any::class.java, "${AppConfig.moaUrl}/small-oa/library/docComment/add/v1")
            .setParams(params)
            .executeResponse(object : GenericResponseCallback<Any>() {
                override fun onError(error: Throwable) {
                    super.onError(error)
                    // The typed text is left in place, so the user can retry.
                    DialogUtils.showTipDialog(dialogContext, "评论失败")
                }

                override fun onSuccess(response: GenericResponse<Any>, result: Any?, msg: String?) {
                    // The caller's hook runs first, then the text is cleared so the next opening
                    // starts empty.
                    onSuccess?.invoke()
                    clearInput()
                    DialogUtils.showTipDialog(dialogContext, "评论成功")
                    dismiss2()
                }
            })
    }

    fun showComment(data: AddCommentModel) {
        comment = data
        // When already showing, only the target comment changes; typed text and focus are kept.
        if (!isShowing2()) {
            show()
            focusInput(binding.input)
        }
    }

    private fun focusInput(editText: EditText) {
        editText.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }
        // The keyboard is requested 50 ms later on the UI thread, after show() and requestFocus()
        // have run.
        ThreadUtils.runOnUiThreadDelayed({
            val imm =
                editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, 0)
        }, 50)
    }
}

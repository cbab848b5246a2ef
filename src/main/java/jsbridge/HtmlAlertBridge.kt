package jsbridge

import android.view.Gravity
import androidx.core.text.HtmlCompat
import com.ch999.lib.common.provider.JiujiContextProvider
import dialog.DefaultDialogHelper
import org.json.JSONObject

class HtmlAlertBridge {

    /**
     * HTML 富文本弹框桥接方法
     *
     * @param params JSON 字符串，包含：
     *   - title: 标题
     *   - message: 内容（支持 HTML）
     *   - okText: 确定按钮文字
     *   - cancelText: 取消按钮文字（可选，为空或空字符串时仅显示确定按钮）
     */
    fun showHtmlAlert(params: String?) {
        // Returns silently, with no dialog, when params is empty, no activity is current, the JSON
        // is invalid, or message is empty.
        if (params.isNullOrEmpty()) return
        val activity = JiujiContextProvider.getCurrentActivity() ?: return

        val json = try {
            JSONObject(params)
        } catch (e: Throwable) {
            return
        }
        val messageHtml = json.optString("message")
        if (messageHtml.isNullOrEmpty()) return

        val htmlSpanned = HtmlCompat.fromHtml(messageHtml, HtmlCompat.FROM_HTML_MODE_LEGACY)

        val title = json.optString("title")
        // An empty or missing okText falls back to DefaultDialogHelper.getOkText().
        val okText = json.optString("okText").takeIf { it.isNotEmpty() }
            ?: DefaultDialogHelper.getOkText()
        val cancelText = json.optString("cancelText")

        // A non-empty cancelText gives both buttons; otherwise only the ok button shows.
        val dialog = if (cancelText != null && cancelText.isNotEmpty()) {
            DefaultDialogHelper.showDialogWithTwoButtons(
                activity,
                title,
                htmlSpanned,
                cancelText,
                okText = okText
            )
        } else {
            DefaultDialogHelper.showDialogWithOneButton(
                activity,
                title,
                htmlSpanned,
                okText
            )
        }

        dialog.getMessageView()?.gravity = Gravity.START
    }

    companion object
}

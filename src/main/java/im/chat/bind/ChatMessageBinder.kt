/*
 * Binds chat message data to Android views: sender names and avatars, Glide images,
 * keyword-highlighted text, and formatted times and durations. Sender binding uses the name and
 * avatar carried on the message where present. Otherwise resolveSenderInfo supplies an IMUserInfo,
 * either built locally from ImBridge for one fixed from_id or fetched from userInfoRepository in a
 * coroutine. launchOnView runs that fetch in the hosting activity's lifecycleScope and records the
 * job in a view tag, so only the latest request for a recycled view delivers its result.
 */
package im.chat.bind

import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import im.bridge.ImBridge
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.Text
import com.torvinor.bauhinia.tools.IMTimeFormat
import com.bumptech.glide.Glide
import com.ch999.im.realm.`object`.IMUserInfo
import com.ch999.imoa.chat.common.model.data.user.IMUserData
import com.ch999.imoa.chat.common.model.data.user.SimpleIMUserData
import com.ch999.lib.common.provider.JiujiContextProvider
import app.chat.di.ChatServiceLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.chat.common.ErrorReporter
import res.Colors
import res.ViewIds
import app.util5.ColorUtils
import java.util.Locale

/**
 * [MessageBinder] 的默认实现：发送者姓名与头像优先使用消息自带的数据，
 * 缺少时按发送者查询用户信息后绑定。
 */
internal object ChatMessageBinder : MessageBinder {

    /**
     * This never reads message.senderName; the name is always set from the looked-up user, once
     * the result arrives.
     */
    override fun bindName(message: IMessage?, name: TextView?) {
        name ?: return
        message ?: return
        resolveSenderInfo(message, name) { user ->
            setDisplayName(user, name)
        }
    }

    override fun bindImage(url: String?, image: ImageView?, placeholder: Int) {
        image ?: return
        (url ?: "").run {
            // startsWith is case-sensitive and also accepts https addresses; a null url is turned
            // into empty text and takes the Uri.parse branch.
            val builder = if (startsWith("http")) {
                Glide.with(image.context).load(this)
            } else {
                Glide.with(image.context).load(Uri.parse(this))
            }
            builder.placeholder(placeholder).into(image)
        }
    }

    override fun highlightKeywords(text: CharSequence?, keyword: String?, prefix: CharSequence?, suffix: CharSequence?) =
        buildHighlightedText(text, listOf(keyword), prefix, suffix)

    /**
     * The current activity is preferred as the Context for IMTimeFormat, with the application as
     * fallback when no activity is available.
     */
    override fun formatTime(timestamp: Long): String = IMTimeFormat(
        JiujiContextProvider.getCurrentActivity()
            ?: JiujiContextProvider.getApplication(), timestamp, ""
    ).getDetailTime()

    override fun bindSenderInfo(
        message: IMessage?, name: TextView?, image: ImageView?, corner: Int,
    ) {
        message ?: return
        // With an avatar on the message, only the name still needs resolving, and bindName does
        // that through its own lookup.
        if (image != null && message.senderAvatar?.isNotEmpty() == true) {
            loadAvatarUrl(message.senderAvatar, image, corner)
            bindName(message, name)
            return
        }
        // The name view is preferred as the owner that carries the job tag; with neither view
        // there is nothing to bind.
        val view = name ?: image ?: return
        resolveSenderInfo(message, view) { user ->
            setDisplayName(user, name)
            loadUserAvatar(user, image, corner)
        }
    }

    override fun bindSenderViews(
        message: IMessage?,
        name: TextView?,
        image: ImageView?,
        corner: Int,
    ) {
        message ?: return
        // The flags record which fields came from the message so that the lookup result fills only
        // the missing ones. The lookup still runs when both fields were filled, but its callback
        // then changes nothing.
        var nameResolved = false
        if (name != null && message.senderName?.isNotEmpty() == true) {
            name.text = message.senderName
            nameResolved = true
        }
        var avatarResolved = false
        if (image != null && message.senderAvatar?.isNotEmpty() == true) {
            loadAvatarUrl(message.senderAvatar, image, corner)
            avatarResolved = true
        }
        val view = name ?: image ?: return
        resolveSenderInfo(message, view) { user ->
            if (!nameResolved) {
                setDisplayName(user, name)
            }
            if (!avatarResolved) {
                loadUserAvatar(user, image, corner)
            }
        }
    }

    /**
     * Seconds are split into whole minutes and remaining whole seconds, with fractions truncated:
     * 125.7 gives 2:05, and minutes are not capped, so 3725 gives 62:05.
     */
    override fun formatDuration(duration: Double): String =
        "%d:%02d".format(Locale.CHINA, (duration / 60).toInt(), (duration % 60).toInt())

    private fun loadUserAvatar(user: IMUserInfo?, image: ImageView?, corner: Int) {
        image ?: return
        user ?: return
        // The resolved user's prefixed staff id, display name and avatar are wrapped in IMUserData
        // for the shared avatar binder.
        ChatServiceLocator.searchRepository.bindAvatar(
            IMUserData.create(
                user.userStaffIdWithPrefix,
                user.displayName,
                user.userAvatar,
            ),
            image,
            corner,
        )
    }

    private fun loadAvatarUrl(url: String?, image: ImageView?, corner: Int) {
        image ?: return
        val data = SimpleIMUserData("", "", url)
        ChatServiceLocator.searchRepository.bindAvatar(data, image, corner)
    }

    private fun setDisplayName(user: IMUserInfo?, name: TextView?) {
        name?.text = user?.displayName
    }

    private fun resolveSenderInfo(
        message: IMessage,
        owner: View?,
        onResult: (IMUserInfo) -> Unit,
    ) {
        // Only Text content has a from_id; any other content type skips the shortcut and goes to
        // the repository lookup.
        val text = message.content as? Text
        if (text?.from_id == "kefu_bot") {
            // For this from_id the user is built synchronously from the current ImBridge name and
            // avatar, and onResult runs at once, without a coroutine.
            val me = IMUserInfo().apply {
                nickName = ImBridge.userName
                userAvatar = ImBridge.userAvatar
            }
            onResult(me)
            return
        }
        // With a null owner nothing is fetched. A failed or null lookup also skips the callback,
        // so the views keep their previous content.
        owner?.launchOnView({
            ChatServiceLocator.userInfoRepository.getUserInfoByUserUid(message.sender).getOrNull()
        }) { user ->
            onResult(user)
        }
    }

    @Suppress("SameParameterValue")
    private fun buildHighlightedText(
        text: CharSequence?,
        keywords: List<String?>?,
        prefix: CharSequence?,
        suffix: CharSequence?,
    ): SpannableStringBuilder {
        val result = SpannableStringBuilder()

        // 添加前缀
        if (!prefix.isNullOrEmpty()) {
            result.append(prefix)
        }

        // 添加主文本
        if (!text.isNullOrEmpty()) {
            // Null and empty keywords are dropped. An empty keyword would match with zero length
            // at lastEnd every time, and the loop below would never advance.
            val validKeywords = ArrayList<String>()
            keywords?.forEach { k ->
                if (!k.isNullOrEmpty()) {
                    validKeywords.add(k)
                }
            }
            if (validKeywords.isEmpty()) {
                result.append(text)
            } else {
                val target = text

                // 查找所有关键词匹配项（忽略大小写）
                var lastEnd = 0
                // Trace for text Hello hello with keyword he: the first match is at 0, so He is
                // highlighted and lastEnd becomes 2. The search from 2 matches at 6, which appends
                // llo and the space plainly and highlights he. The final llo is appended as the
                // tail.
                var match = target.findAnyOf(validKeywords, ignoreCase = true)
                while (match != null) {
                    val start = match.first
                    val matchedText = match.second

                    // 添加未匹配的部分
                    if (lastEnd < start) {
                        result.append(target.subSequence(lastEnd, start))
                    }

                    // 添加高亮的部分
                    target.subSequence(start, start + matchedText.length).apply {
                        val span = ForegroundColorSpan(
                            ColorUtils.getColor(JiujiContextProvider.getApplication(), Colors.keywordHighlight)
                        )
                        result.append(this, span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    lastEnd = start + matchedText.length
                    match = target.findAnyOf(validKeywords, lastEnd, true)
                }

                // 添加剩余的未匹配部分
                if (lastEnd < target.length) {
                    result.append(target.subSequence(lastEnd, target.length))
                }
            }
        }

        // 添加后缀
        if (!suffix.isNullOrEmpty()) {
            result.append(suffix)
        }
        return result
    }

    /**
     * 在 View 所属的 Activity 生命周期内执行 [block]，
     * 只有 View 上记录的仍是本次任务时才回调结果，避免复用的 View 收到过期数据。
     */
    private fun <T : Any> View.launchOnView(
        block: suspend CoroutineScope.() -> T?,
        callback: (T) -> Unit,
    ) {
        // The view's own context is used when it is an AppCompatActivity, otherwise the current
        // activity; without either, the block never runs. The work is cancelled with that
        // activity's lifecycle.
        val activity = (context as? AppCompatActivity)
            ?: (JiujiContextProvider.getCurrentActivity() as? AppCompatActivity)
            ?: return
        activity.lifecycleScope.launch {
            // The block runs as a child async so that its Deferred can be stored on the view
            // before awaiting; a later call on the same view overwrites this tag.
            val job = async { block() }
            setTag(ViewIds.jobTag, job)
            val ret = job.await()
            // A null result neither calls back nor clears the tag.
            ret?.run {
                // Only the most recent job for this view may deliver. An older job that finishes
                // after the view was rebound is reported instead of overwriting newer data.
                if (getTag(ViewIds.jobTag) == job) {
                    setTag(ViewIds.jobTag, null)
                    callback(this)
                } else {
                    ErrorReporter.report("job 运行完成，但是不等于 tag，job=${job}, tag=${getTag(ViewIds.jobTag)}")
                }
            }
        }
    }
}

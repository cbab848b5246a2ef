package app.chat.item

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import app.chat.di.ChatServiceLocator
import app.layout.AppraiseBinding
import app.layout.BarrierInfoBinding
import app.layout.ImageCaptionBinding
import app.layout.ImageTextBinding
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.EBAppraise
import com.torvinor.bauhinia.db.message.EBArticle
import com.torvinor.bauhinia.db.message.EBFile
import com.torvinor.bauhinia.db.message.EBStorage
import com.torvinor.bauhinia.db.message.Text
import databinding.ScoreItemBinding
import res.PlaceholderIds
import router.Router

/** The card binders shared by the chat list, the merged-record list and the share preview. */
object MessageCardBinders {
    fun bindArticle(
        context: Context,
        msg: IMessage,
        linkBinding: ImageCaptionBinding
    ) {
        if (!Text.checkIsTextAndExtraNotNull(msg) || "article" != Text.getMsgType(msg)) {
            Log.d("IMKIT", "消息体缺失")
            return
        }
        val article = Text.parserExtras(msg) as EBArticle
        // An article with no link clears the card and returns before any text, image or click listener is set.
        if (article.link.isNullOrEmpty()) {
            linkBinding.captionText.text = null
            linkBinding.footerText.text = null
            Glide.with(context).clear(linkBinding.photoImage)
            linkBinding.root.setOnClickListener(null)
            return
        }
        linkBinding.captionText.text = article.title
        linkBinding.footerText.text = article.source
        Glide.with(context).load(article.poster).placeholder(PlaceholderIds.preview_image).into(linkBinding.photoImage)
        linkBinding.root.setOnClickListener { onArticleClick(msg, context, it) }
    }

    fun bindFile(msg: IMessage, fileBinding: ImageTextBinding) {
        if (!Text.checkIsTextAndExtraNotNull(msg) || "file" != Text.getMsgType(msg)) {
            Log.d("IMKIT", "消息体缺失")
            return
        }
        val file = Text.parserExtras(msg) as EBFile
        fileBinding.titleText.text = file.fname
        fileBinding.subtitleText.text = file.sizeString
        fileBinding.photoImage.setImageResource(file.fileTypeImageResId)
        fileBinding.root.setOnClickListener { onFileClick(msg, it) }
    }

    fun bindStorage(
        context: Context,
        msg: IMessage,
        storageBinding: BarrierInfoBinding
    ) {
        if (!Text.checkIsTextAndExtraNotNull(msg) || "storage" != Text.getMsgType(msg)) {
            Log.d("IMKIT", "消息体缺失")
            return
        }
        val storage = Text.parserExtras(msg) as EBStorage
        storageBinding.time.text = "库存编号：${storage.mkcId}"
        storageBinding.subtitle.text = "imei：${storage.imei}"
        storageBinding.title.text = "下单门店：${storage.area}"
        storageBinding.count.text = storage.title
        Glide.with(context).load(storage.poster).placeholder(PlaceholderIds.preview_image_default).into(storageBinding.image)
        storageBinding.root.setOnClickListener { onStorageClick(storage, context, it) }
    }

    fun bindAppraise(
        context: Context,
        msg: IMessage,
        binding: AppraiseBinding
    ) {
        if (!Text.checkIsTextAndExtraNotNull(msg) || "evaluateNews" != Text.getMsgType(msg)) {
            Log.d("IMKIT", "消息体缺失")
            return
        }
        // Extras of another type return silently after the type check passed.
        val appraise = Text.parserExtras(msg) as? EBAppraise ?: return
        binding.titleText.text = appraise.title
        binding.numberText.text = appraise.number
        binding.levelText.text = appraise.level
        binding.typeText.text = appraise.typeName
        binding.remarkText.text = appraise.remark
        // Clears previous score rows so rebinding a reused binding does not stack them.
        binding.scoreContainer.removeAllViews()
        appraise.scoreList.forEach { score ->
            ScoreItemBinding.inflate(LayoutInflater.from(context)).apply {
                // The name is followed by a full-width colon, e.g. "服务：".
                nameText.text = "${score.name}："
                scoreText.text = score.score.toString()
                binding.scoreContainer.addView(root)
            }
        }
        binding.root.setOnClickListener { onAppraiseClick(appraise, context, it) }
    }

    fun bindExpenseBills(context: Context, msg: IMessage, expenseBillsViewHolder: ViewBinding) {
    }

    private fun onFileClick(msg: IMessage, v: View) {
        ChatServiceLocator.viewModelFactory.openFile(msg)
    }

    private fun onStorageClick(storage: EBStorage, context: Context, v: View) {
        Router.RouteBuilder().url(storage.link).withContext(context).navigate()
    }

    private fun onArticleClick(msg: IMessage, context: Context, v: View) {
        // Extras are parsed again at click time rather than captured at bind time.
        Router.RouteBuilder().url((Text.parserExtras(msg) as EBArticle).link).withContext(context).navigate()
    }

    private fun onAppraiseClick(appraise: EBAppraise, context: Context, v: View) {
        Router.RouteBuilder().url(appraise.link).withContext(context).navigate()
    }

}

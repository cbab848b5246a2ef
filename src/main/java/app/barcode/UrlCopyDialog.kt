/*
 * Shows a centered dialog with a transparent background that lists URL entries, where each row can
 * copy its text to the clipboard or open its URL. The constructor inflates the layout and runs
 * setupViews, which wires the list adapter and the title click, sizes the popup and creates its
 * dialog. openDialog and closeDialog then show and dismiss that dialog. Clicks on a row's action
 * button come back to onItemChildClick, which picks the text to copy. UrlAdapter's convert binds
 * each row and attaches the link that opens the URL and finishes the hosting Activity.
 */
package app.barcode

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ItemHomeButtonBinding
import app.databinding.RecyclerTextBinding2
import app.dialog5.DialogBuilder
import app.ids.ColorIds
import app.ids.LayoutIds
import app.ids.ViewIds
import app.res3.ToastHelper
import app.ui2.ColorUtils2
import app.util5.DialogUtils
import app.util4.PageRouter
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.home.bean.UrlByBarcodeListBean.UrlListBean

/**
 * onItemChildClick indexes urlList by adapter position, so the adapter (which holds its own
 * mutable copy) must keep the same order and size as this list.
 */
class UrlCopyDialog(private val context: Context, private val urlList: List<UrlListBean>) {
    var popup = DialogBuilder(context)
        private set
    private val binding = RecyclerTextBinding2.inflate(LayoutInflater.from(context))

    init {
        setupViews()
    }

    private fun onItemChildClick(ad: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val entity = urlList[i]
        val name: String? = entity.name
        val c: String? = entity.content
        // Copies content when it is non-empty and falls back to name otherwise; if content is
        // empty and name is null, the result is null and copyToClipboard returns without copying
        // or toasting.
        val content: String? = if (TextUtils.isEmpty(c)) name else c
        copyToClipboard(content)
    }

    fun copyToClipboard(content: String?) {
        if (null == content) return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(null, content)
        clipboard.setPrimaryClip(clip)
        ToastHelper.show("已复制到粘贴板")
    }

    fun closeDialog() {
        DialogUtils.dismiss(popup.dialog)
    }

    fun openDialog() {
        DialogUtils.show(popup.dialog)
    }

    private fun onCancelClick(view: View?) {
        closeDialog()
    }

    fun setupViews() {
        binding.recyclerView.layoutManager =  LinearLayoutManager(context)
        val adapter = UrlAdapter(urlList)
        adapter.setOnItemChildClickListener(this::onItemChildClick)
        binding.recyclerView.adapter = adapter
        binding.titleView.setOnClickListener(this::onCancelClick)
        // Every setting goes to the builder before createDialog at the end builds the dialog that
        // openDialog and closeDialog show and dismiss.
        popup.setContentView2(binding.root)
        // Width is 0.8 times the screen width, truncated. For example, 1080 gives 864.
        popup.setWidth((0.8 * ScreenUtils.getScreenWidth()).toInt())
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        popup.setBackgroundColor2(Color.TRANSPARENT)
        popup.setGravity2(Gravity.CENTER)
        popup.createDialog()
    }

    class UrlAdapter(data: List<UrlListBean>) :
        BaseQuickAdapter<UrlListBean, BaseViewHolder>(LayoutIds.urlItem, data.toMutableList()) {

        init {
            addChildClickViewIds(res.ViewIds.actionButton)
        }

        private fun openUrlAndFinish(adapter: UrlAdapter, item: UrlListBean, view: View) {
            PageRouter.openUrl(adapter.context, item.url)
            val act = adapter.context as Activity
            act.finish()
        }

        override fun convert(helper: BaseViewHolder, item: UrlListBean) {
            val binding = ItemHomeButtonBinding.bind(helper.itemView)
            // The action button is visible only when the copy flag is set and the name is
            // non-empty; otherwise it is GONE and takes no space.
            val hasName = item.copy && !TextUtils.isEmpty(item.name)
            binding.actionButton.visibility = if (hasName) View.VISIBLE else View.GONE
            // With empty content the label is just the name; otherwise it is the name followed by
            // the bracketed content, e.g. name "Shop" and content "A1" give "Shop[A1]", with a
            // link-colored click span that opens the URL and finishes the Activity.
            if (TextUtils.isEmpty(item.content)) {
                binding.labelText.text = item.name
            } else {
                SpanUtils.with(binding.labelText).apply {
                    append(item.name ?: ""); append("[${item.content}]");
                    setClickSpan(ColorUtils2.getColor(ColorIds.link), false, { widget -> openUrlAndFinish(this@UrlAdapter, item, widget) })
                }.create()
            }
        }

    }

}

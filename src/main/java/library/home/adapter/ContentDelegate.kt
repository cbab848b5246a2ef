/*
 * Binds a content row with two horizontal tag lists, a title that starts after the first tag list,
 * a user name, a time stamp and a collect icon. bindBinding fills both tag lists through
 * setupTagList. It then posts the title step so that it runs after layout, when the first list's
 * measured width can be read. buildIndentedTitle turns that width into a first-line margin, and
 * clicks on the icon go to the optional listener.
 */
package library.home.adapter

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.LeadingMarginSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MultiItemBindingAdapter
import app.binding10.ImageRecyclerBinding
import app.res.LibraryDrawables
import app.android.util.DensityUtils
import com.soldalin.library.home.model.data.LibraryContentData
import com.soldalin.library.home.model.data.LibraryTagData
import library.home.ui.LibraryProviderAdapter
import library.home.ui.TagAdapter

/**
 * When listener is null, clicks on the icon do nothing.
 */
class ContentDelegate(private val listener: LibraryProviderAdapter.LibraryItemListener?) : MultiItemBindingAdapter<ImageRecyclerBinding, LibraryContentData>(3) {
    override fun getDataClass(): Class<LibraryContentData> {
        return LibraryContentData::class.java
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ImageRecyclerBinding {
        return ImageRecyclerBinding.inflate(inflater, parent, false)
    }

    @SuppressLint("SetTextI18n")
    override fun bindBinding(
        binding: ImageRecyclerBinding,
        item: LibraryContentData
    ) {
        // Null tag lists are bound as empty lists.
        setupTagList(binding.firstList, item.titleTags ?: mutableListOf())
        setupTagList(binding.secondList, item.contentTags ?: mutableListOf())
        // Posted because the first list only has a width after layout; read at once on a new row
        // it would be 0 and the title would overlap the tags.
        binding.subtitle.post {
            val textWidth = binding.firstList.width

            // Indent the title so it starts after the title tags
            val indentPx = textWidth + DensityUtils.dpToPx(4)
            // With directoryName "A" and title "B" the text is "【A】B"; with no directory name it
            // is just the title, or empty when the title is null.
            binding.subtitle.text = buildIndentedTitle(indentPx, "${if (item.directoryName.isNullOrEmpty()) item.title ?: "" else "【${item.directoryName}】${item.title ?: ""}"}")
        }
        binding.price.text = item.updateUserName ?: ""
        binding.title.text = item.timeStamp
        // The drawable follows isCollect, and a click passes the whole item to onContentClick.
        binding.icon.setImageResource(if (item.isCollect) LibraryDrawables.collected else LibraryDrawables.not_collected)
        binding.icon.setOnClickListener {
            listener?.onContentClick(item)
        }
    }

    fun setupTagList(recyclerView: RecyclerView, tags: List<LibraryTagData>) {
        // Each call installs a new horizontal layout manager and adapter, so the list shows only
        // the given tags.
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = TagAdapter(tags)
    }

    fun buildIndentedTitle(indentPx: Int, title: String): SpannableString {
        val spannable = SpannableString(title)
        // Standard(indentPx, 0) shifts only the first line, so wrapped lines start at the left
        // edge below the tags; the span covers the whole text.
        spannable.setSpan(
            LeadingMarginSpan.Standard(indentPx, 0),
            0,
            title.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannable
    }
}

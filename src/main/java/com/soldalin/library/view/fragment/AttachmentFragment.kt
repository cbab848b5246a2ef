/*
 * Shows the attachments of the library detail model held by the host activity in a three-column
 * grid, and opens each one by its type when tapped. On first visibility the attachments are copied
 * into the shared `attachments` list. They are copied again on a later visibility if they were not
 * loaded. The adapter reads from that same list, so the click handler indexes it by adapter
 * position. Videos with a non-http URL are resolved through the presenter. The result comes back
 * to the `videoInfo` observer registered in onActivityCreated, which launches the gallery player.
 */
package com.soldalin.library.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import detail.AttachmentAdapter
import com.ch999.View.ImageGalleryActivity
import com.ch999.soldalin.base.vew.fragment.BaseLazyAACFragment
import com.soldalin.library.view.model.AttachmentsBean
import com.soldalin.library.view.model.LibraryDetailModel
import app.binding10.ItemListBinding
import filepreview.PreviewFacade
import app.intent.IntentLauncher
import library.ui.LibraryDetailNavigator
import res.LayoutIds
import app.ui4.DialogUtils
import util.AttachmentFileHelper
import app.library.presenter.AttachmentPresenter

class AttachmentFragment : BaseLazyAACFragment<AttachmentPresenter>() {
    companion object {
        fun create(): AttachmentFragment = AttachmentFragment()
    }

    /**
     * Set in onCreateView; reading `binding` before then throws.
     */
    private var _binding: ItemListBinding? = null
    /**
     * Created in setupRecyclerView, so if loadAttachments runs before the view exists it only
     * fills the list and skips the notify call.
     */
    private var adapter: AttachmentAdapter? = null
    /**
     * Set only when both the detail model and its attachment list were present, so a later
     * visibility retries when either was missing.
     */
    private var dataLoaded = false
    /**
     * Records the name passed to the last openAttachment call.
     */
    private var currentName: String? = null

    /**
     * Backing list shared with the adapter; loadAttachments appends to it and the click handler
     * reads it by position.
     */
    private val attachments = mutableListOf<AttachmentsBean>()


    override fun getViewModelClass(): Class<AttachmentPresenter> = AttachmentPresenter::class.java

    override fun onFirstVisible() {
        super.onFirstVisible()
        loadAttachments()
    }

    override fun onVisibleAgain() {
        super.onVisibleAgain()
        if (!dataLoaded) {
            loadAttachments()
        }
    }

    /**
     * Looked up from the host activity on every access, so it is null whenever the activity has no
     * model.
     */
    inline val libraryDetail: LibraryDetailModel?
        get() = LibraryDetailNavigator.getDetailModel(activity)

    protected val binding: ItemListBinding get() = _binding!!

    /**
     * Opens the gallery at index 0 with a one-element source list; null or blank URLs are ignored.
     */
    private fun openImageGallery(url: String?) {
        if (url.isNullOrBlank()) return
        IntentLauncher.startActivity(
            requireActivity(),
            ImageGalleryActivity::class.java,
            "position" to 0,
            "source" to arrayListOf(url)
        )
    }


    private fun observeAttachments() {
        // Only a success with a non-blank downloadPath launches the player; any failure shows a
        // warning dialog instead.
        viewModel?.videoInfo?.observe(viewLifecycleOwner) { result ->
            result.onSuccess { data ->
                if (!data.downloadPath.isNullOrBlank()) {
                    ImageGalleryActivity.launchSimple(context, null, 3, 0, data.downloadPath)
                }
            }.onFailure {
                DialogUtils.showWarningOkDialog(activity, "视频预览失败", false)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeAttachments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ItemListBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        adapter = AttachmentAdapter(attachments)
        binding.run {
            // Three columns per row.
            list.layoutManager = GridLayoutManager(activity, 3)
            list.adapter = adapter
            adapter?.setEmptyView(LayoutIds.EMPTY_VIEW)
            adapter?.setOnItemClickListener { _, _, position ->
                val item = attachments.getOrNull(position) ?: return@setOnItemClickListener
                // Branch order sets priority: a non-empty viewUrl wins even for images and videos,
                // then image names, then video names, then any other file.
                when {
                    !item.viewUrl.isNullOrEmpty() -> {
                        PreviewFacade.previewAuto(item.name, item.viewUrl)
                    }

                    AttachmentFileHelper.isImage(item.name) -> openImageGallery(item.showUrl)
                    AttachmentFileHelper.isVideo(item.name) -> openAttachment(
                        item.name,
                        item.showUrl,
                        item.url
                    )

                    else -> {
                        // originUrl is used only when it starts with "http"; for example
                        // "/files/a.pdf" falls back to showUrl.
                        val fileUrl = item.originUrl?.takeIf { it.startsWith("http") } ?: item.showUrl
                        // The id is prefixed to the name given to the preview, so id 12 and name
                        // "a.pdf" give "12a.pdf".
                        PreviewFacade.previewAuto("${item.id}${item.name}", fileUrl)
                    }
                }
            }
        }
    }

    fun loadAttachments() {
        // Returns without marking data as loaded when the model or its list is null.
        val detail = libraryDetail ?: return
        val list = detail.attachments ?: return
        dataLoaded = true
        // Appends rather than replacing, so existing rows stay in front of the new ones.
        attachments.addAll(list)
        adapter?.notifyDataSetChanged()
    }

    private fun openAttachment(name: String?, showUrl: String?, url: String?) {
        currentName = name
        // A blank url plays showUrl directly (or does nothing if that is blank too), an http url
        // plays it directly, and any other url goes to the presenter first.
        when {
            url.isNullOrBlank() -> {
                if (showUrl.isNullOrBlank()) return
                ImageGalleryActivity.launchSimple(context, null, 3, 0, showUrl)
                return
            }

            url.startsWith("http") -> {
                ImageGalleryActivity.launchSimple(context, null, 3, 0, url)
                return
            }

            else -> {
                // 非 http 地址需先请求视频信息，结果在 observeAttachments 中打开预览
                viewModel?.loadAttachment(url)
            }
        }
    }

}

/*
 * Shows upload attachments in which an entry with an empty file path acts as the add slot and
 * every other entry shows an image thumbnail or a file-type icon with its name. Edit mode, compact
 * layout, delete-icon visibility and the video callback are set from outside and read in convert,
 * so they take effect only when rows are rebound. setEditMode rebinds everything, while
 * setCompactLayout rebinds only empty slots. Clicks are routed by file type in bindItemClick, and
 * drag and swipe come through ItemTouchHelperAdapter. A long-press drag never starts from index 0,
 * and a swipe never removes it.
 */
package adapter2

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.ch999.View.ImageGalleryActivity
import com.ch999.soldalin.base.bean.AdjunctUploadFileBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import filetype.FileTypeUtils
import itemtouch.ItemDragStartListener
import itemtouch.ItemTouchHelperAdapter
import filepreview.PreviewFacade
import com.chad.library.adapter.base.BaseQuickAdapter
import app.CheckIcon
import app.ImagePlaceholders
import app.ViewIds
import router.Router
import app.dialog5.UiUtils
import java.io.File

class AttachmentAdapter(layoutResId:Int, data:MutableList<AdjunctUploadFileBean>, val dragListener: ItemDragStartListener) : BaseQuickAdapter<AdjunctUploadFileBean, BaseViewHolder>(layoutResId,data),
    ItemTouchHelperAdapter {

    /**
     * Edit mode hides the cancel-delete icon, blocks drag, removes a leading add slot and enables
     * the online-preview route on click.
     */
    private var editMode = false

    /**
     * Compact layout hides the add icon on empty slots, fixes the row height at 106dp and hides
     * file names under image thumbnails.
     */
    private var compactLayout = false
    /**
     * When set, video clicks call this with fid and filePath instead of opening the gallery
     * activity.
     */
    private var fileCallback: ((String, String) -> Unit?)? = null
    /**
     * Read only in updateDeleteIcon, so it reaches filled rows when they are next bound.
     */
    private var deleteVisible = true

    init {
        // Registers both icons for the base adapter's child-click callback; what a click does is
        // decided by the listener the owner sets.
        addChildClickViewIds(ViewIds.ivCancelDelete,ViewIds.ivDelete)
    }

    override fun convert(holder: BaseViewHolder, item: AdjunctUploadFileBean) {
        val add = holder.getView<ImageView>(ViewIds.ivAdd)
        val preview = holder.getView<ImageView>(ViewIds.ivPreview)
        val fileIcon = holder.getView<ImageView>(ViewIds.ivFileIcon)
        val deleteIcon = holder.getView<ImageView>(ViewIds.ivDelete)
        val fileName = holder.getView<TextView>(ViewIds.tvFileName)
        val cancelDelete = holder.getView<ImageView>(ViewIds.ivCancelDelete)

        // Runs before the empty/filled branch, so every row gets the height and margins of the
        // current layout mode.
        adjustItemLayout(holder.itemView, preview)

        // An empty path marks the add slot. All file views are hidden here because a recycled
        // holder may still show a previous file.
        if (item.filePath.isNullOrEmpty()) {
            preview.isVisible = false
            fileIcon.isVisible = false
            fileName.isVisible = false
            deleteIcon.isVisible = false
            cancelDelete.isVisible = false

            if (compactLayout) {
                add.isVisible = false
                holder.itemView.setBackgroundResource(ImagePlaceholders.compactEmptyBackground)
            } else {
                add.isVisible = true
                holder.itemView.setBackgroundResource(CheckIcon.defaultBackground)
            }
            // Forwards the click to the item click listener with the item's current index, so the
            // owner decides what adding does.
            holder.itemView.setOnClickListener {
                getOnItemClickListener()?.onItemClick(
                    this,
                    holder.itemView,
                    getItemPosition(item)
                )
            }
        } else {
            cancelDelete.isVisible = true
            fileName.isVisible = true
            add.isVisible = false
            updateDeleteIcon(deleteIcon)
            holder.itemView.setBackgroundResource(CheckIcon.defaultBackground)

            val isImage = isImage(item)

            // Images load filePath into the preview with center crop and 8px rounded corners.
            // Other files get an icon from attachmentSuffix, falling back to fileName when the
            // suffix is empty.
            if (isImage) {
                Glide.with(context)
                    .load(item.filePath)
                    .apply(
                        RequestOptions().transform(
                            CenterCrop(),
                            RoundedCorners(8)
                        )
                    )
                    .into(preview)
            } else {
                val iconRes =  if (item.attachmentSuffix.isEmpty()) {
                    FileTypeUtils.getFileIconRes(context, item.fileName)
                } else {
                    FileTypeUtils.getFileIconRes(context, item.attachmentSuffix)
                }
                fileIcon.setImageResource(iconRes)
            }

            holder.setVisible(ViewIds.ivPreview, isImage)
            holder.setVisible(ViewIds.ivFileIcon, !isImage)
            // The name is hidden only for images in compact layout; non-image files still show
            // their name under the icon.
            holder.setGone(ViewIds.tvFileName, compactLayout && isImage)
            fileName.text = item.fileName

            bindItemClick(isImage, isVideo(item), item, holder)

            // setGone with editMode hides the cancel-delete icon while editing and shows it
            // otherwise, overriding the earlier isVisible.
            holder.setGone(ViewIds.ivCancelDelete, editMode)
        }

        // Returns false, so the long press is not consumed. Drag starts only away from index 0 and
        // outside edit mode, which keeps the first entry in place.
        holder.itemView.setOnLongClickListener {
            if (holder.adapterPosition != 0 && !editMode) {
                dragListener.onStartDrag(holder)
            }
            false
        }
    }

    /**
     * Keeps the add slot in line with edit mode. The first entry is checked in either layout; a
     * new slot always goes to index 0. For example, non-compact [A,B] with edit off
     * becomes [empty,A,B], and with edit on [empty,A,B] becomes [A,B].
     */
    fun setEditMode(editMode:Boolean){
        this.editMode = editMode
        // An entry without a file path is shown as the add button
        if(data.isEmpty())
            // An empty list first gets an add slot. In edit mode that slot is removed again at
            // once, so the list ends empty.
            data.add(AdjunctUploadFileBean("", ""))
        // This local shadows the data property, so the list itself is reached below through
        // this.data.
        val data = data.getOrNull(0)
        if(data != null){
            if(this.editMode){
                if(data.filePath.isNullOrEmpty()){
                    this.data.remove(data)
                }
            }else{
                if(data.filePath.isNotEmpty()){
                    this.data.add(0, AdjunctUploadFileBean("", ""))
                }
            }
        }
        // A full rebind is used because an entry may have been added or removed at index 0, and
        // every row reads editMode.
        notifyDataSetChanged()
    }

    private fun updateDeleteIcon(imageView: ImageView) {
        imageView.isVisible = deleteVisible
    }

    private fun isImage(item: AdjunctUploadFileBean): Boolean {
        // The type is decided from fileName, not filePath; isVideo below does the same.
        val mimeType = FileTypeUtils.getMimeType(File(item.fileName))
        return mimeType!!.startsWith("image/")
    }

    private fun isVideo(item: AdjunctUploadFileBean): Boolean {
        val mimeType = FileTypeUtils.getMimeType(File(item.fileName))
        return mimeType!!.startsWith("video/")
    }

    /**
     * Collects image entries in list order and opens the gallery at the clicked one's index among
     * them. For entries a.jpg, b.pdf, c.png, clicking c.png sends two paths with position 1. If
     * two images share a path, indexOf picks the first.
     */
    private fun openImagePreview(currentItem: AdjunctUploadFileBean) {
        val imageItems = mutableListOf<AdjunctUploadFileBean>()
        data.forEach {
            if (isImage(it)) {
                imageItems.add(it)
            }
        }
        val images = imageItems.map { it.filePath }
        if (images.isNotEmpty()) {
            val position = images.indexOf(currentItem.filePath)
            val intent = Intent(context, ImageGalleryActivity::class.java)
            // Intent extras need an ArrayList, so map's result is passed as is when it is one and
            // copied otherwise.
            intent.putStringArrayListExtra("source",images as? ArrayList<String> ?: ArrayList(images))
            intent.putExtra("position", position)
            context.startActivity(intent)
        }
    }


    /**
     * Checks run in order: image before video, video before the online-preview route, and anything
     * else goes to previewAuto with name and path.
     */
    private fun bindItemClick(isImage: Boolean,isVideo:Boolean,item:AdjunctUploadFileBean,holder: BaseViewHolder){
        holder.itemView.setOnClickListener {
            if (isImage) {
                openImagePreview(item)
            }else if(isVideo){
                if(fileCallback!=null){
                    fileCallback?.invoke(item.fid, item.filePath)
                }else {
                    // With no callback set, the video opens in the gallery activity from fileUrl
                    // rather than filePath.
                    ImageGalleryActivity.launchSimple(context, null, 3, 0, item.fileUrl)
                }
            } else if (editMode && item.filePath.contains("onlinePreview",true)) {
                val bundle = Bundle()
                bundle.putString("title", "查看文件")
                Router.RouteBuilder().withExtras(bundle).withPath(item.filePath).withContext(context)
                    .navigate()
            } else {
                PreviewFacade.previewAuto(item.fileName, item.filePath)
            }
        }
    }

    /**
     * Nothing is notified here; the new visibility appears once rows are rebound, for example by
     * setEditMode.
     */
    fun setDeleteVisible(visible: Boolean) {
        deleteVisible = visible

    }

    /**
     * Acts only when the row's params are RecyclerView.LayoutParams. Compact mode gives the
     * preview 1dp margins and a fixed 106dp row height, and pins the file name's top to the icon's
     * bottom; otherwise the row wraps its content. requestLayout then applies the new params.
     */
    fun adjustItemLayout(holderItemView: View, imageView: ImageView) {
        (holderItemView.layoutParams as? RecyclerView.LayoutParams)?.let {
            if (compactLayout) {
                (imageView.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    val margin = SizeUtils.dp2px(1f)
                    setMargins(margin, margin, margin, margin)
                }
                it.height = UiUtils.dpToPx(context, 106f)
                val constraintSet = ConstraintSet()
                (holderItemView as? ConstraintLayout)?.apply {
                    constraintSet.clone(this)
                    constraintSet.connect(ViewIds.tvFileName, ConstraintSet.TOP, ViewIds.ivFileIcon, ConstraintSet.BOTTOM)
                    constraintSet.applyTo(this)
                }
            } else {
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            holderItemView.requestLayout()
        }
    }

    fun setFileCallback(callback: (String, String) -> Unit?) {
        fileCallback = callback
    }

    /**
     * Only empty slots are rebound, since they carry the compact background; filled rows pick up
     * the mode when next bound.
     */
    fun setCompactLayout(compact: Boolean) {
        compactLayout = compact
        data.forEachIndexed { index, adjunctUploadFileBean ->
            if (adjunctUploadFileBean.filePath.isNullOrEmpty()) {
                notifyItemChanged(index)
            }
        }
    }

    /**
     * The move is announced before the list changes, and the element is reinserted as a copy.
     * Moving from 1 to 3 in [e,A,B,C] gives [e,B,C,A].
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        notifyItemMoved(fromPosition, toPosition)
        val itemCopy = data[fromPosition].copy()
        data.removeAt(fromPosition)
        data.add(toPosition, itemCopy)
        return true
    }

    override fun onItemDismiss(position: Int) {
        // Index 0 is never removed by a swipe, so the first entry stays.
        if(position == 0)
            return
        data.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * The first row gets type 0 and every other row -1, so the first row's holder is not reused
     * for other rows.
     */
    override fun getItemViewType(position: Int): Int {
        if(position == 0){
            return 0
        }
        return -1
    }
}

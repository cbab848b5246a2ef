/*
 * Renders a reorderable list of attachment tiles: a row with an empty filePath becomes an "add"
 * slot, and every other row shows an image thumbnail or a file-type icon with its name. Tapping a
 * file row opens a gallery of all image attachments or a file preview. A long press starts a drag
 * through startDragListener, and the touch helper then calls onItemMove and onItemDismiss to keep
 * data in step with the screen. editMode and dragLocked are read only while binding, so a change
 * to them shows once rows are rebound.
 */
package app.adapter3

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import drag.OnStartDragListener
import itemtouch.ItemTouchHelperAdapter
import home.res.ColorRes
import home.res.ColorRes2
import home.res.ViewIds
import com.blankj.utilcode.util.SizeUtils
import com.ch999.View.ImageGalleryActivity
import com.ch999.soldalin.base.bean.AdjunctUploadFileBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.image.ImageLoader
import app.dialog5.UiUtils
import filepreview.PreviewFacade
import filetype.FileTypeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import java.io.File

class AttachmentAdapter(
    layoutResId: Int,
    data: MutableList<AdjunctUploadFileBean>,
    private val startDragListener: OnStartDragListener
) : BaseQuickAdapter<AdjunctUploadFileBean, BaseViewHolder>(layoutResId, data), ItemTouchHelperAdapter {
    /**
     * When true, the add slot loses its add icon and takes the editing background, rows get a
     * fixed 106dp height, and image rows hide their file name.
     */
    var editMode: Boolean = false
    /**
     * When true, drag handles are hidden and a long press no longer starts a drag.
     */
    var dragLocked: Boolean = false
    /**
     * Decides whether file rows show the delete icon.
     */
    private var showDelete: Boolean = true

    init {
        // Registers the drag and delete icons so that taps on them reach the adapter's
        // item-child-click listener.
        addChildClickViewIds(ViewIds.iv_drag, ViewIds.iv_delete)
    }

    /**
     * Moves the item in the backing list to match the moved row. For example, moving from 3 to 1
     * in [A,B,C,D] removes D and reinserts it at 1, which gives [A,D,B,C].
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        notifyItemMoved(fromPosition, toPosition)
        val item = data[fromPosition].copy()
        data.removeAt(fromPosition)
        data.add(toPosition, item)
        return true
    }

    /**
     * Position 0 is never dismissed. Any other position is removed from the data before the
     * removal is announced.
     */
    override fun onItemDismiss(position: Int) {
        if (position == 0) return
        data.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Position 0 gets view type 0 and every other row gets -1, so the first row is never recycled
     * into the other rows.
     */
    override fun getItemViewType(position: Int): Int = if (position == 0) 0 else -1

    override fun convert(holder: BaseViewHolder, item: AdjunctUploadFileBean) {
        val addIv: ImageView = holder.getView(ViewIds.iv_add)
        val imageIv: ImageView = holder.getView(ViewIds.iv_image)
        val fileIv: ImageView = holder.getView(ViewIds.iv_file)
        val nameTv: TextView = holder.getView(ViewIds.tv_file_name)
        val deleteIv: ImageView = holder.getView(ViewIds.iv_delete)
        val dragIv: ImageView = holder.getView(ViewIds.iv_drag)
        val root = holder.itemView

        // Runs before the branch below because the row height and the image margins depend on
        // editMode, whichever kind of row this is.
        adjustLayout(root, imageIv)

        // An item without a file path is the "add file" slot
        if (item.filePath.isNullOrEmpty()) {
            imageIv.visibility = View.GONE
            fileIv.visibility = View.GONE
            nameTv.visibility = View.GONE
            deleteIv.visibility = View.GONE
            dragIv.visibility = View.GONE
            if (editMode) {
                addIv.visibility = View.GONE
                holder.itemView.setBackgroundResource(ColorRes2.bg_attachment_editing)
            } else {
                addIv.visibility = View.VISIBLE
                holder.itemView.setBackgroundResource(ColorRes.bg_attachment)
            }
            // The position is looked up when the tap happens, so the click listener gets the
            // slot's current index even after rows have moved.
            holder.itemView.setOnClickListener { v ->
                getOnItemClickListener()?.onItemClick(this, holder.itemView, getItemPosition(item))
            }
        } else {
            dragIv.visibility = View.VISIBLE
            nameTv.visibility = View.VISIBLE
            addIv.visibility = View.GONE
            updateDeleteVisibility(deleteIv)
            holder.itemView.setBackgroundResource(ColorRes.bg_attachment)
            // Decides between a thumbnail and a type icon, using the MIME type that FileTypeUtils
            // reports for the file name.
            val isImage = isImageFile(item)
            if (isImage) {
                ImageLoader.loadImage(item.filePath, imageIv)
            } else {
                fileIv.setImageResource(
                    FileTypeUtils.getFileIconRes(
                        context,
                        item.fileName
                    )
                )
            }
            holder.setVisible(ViewIds.iv_image, isImage)
            holder.setVisible(ViewIds.iv_file, !isImage)
            holder.setGone(ViewIds.tv_file_name, editMode && isImage)
            nameTv.text = item.fileName
            bindFileClick(isImage, item, holder)
            holder.setGone(ViewIds.iv_drag, dragLocked)
        }

        // Position 0 can never start a drag. Returning false leaves the long press unconsumed.
        holder.itemView.setOnLongClickListener {
            if (holder.adapterPosition != 0 && !dragLocked) {
                startDragListener.onStartDrag(holder)
            }
            false
        }
    }

    private fun isImageFile(item: AdjunctUploadFileBean): Boolean =
        FileTypeUtils.getMimeType(File(item.fileName)).startsWith("image/")

    /**
     * Collects the paths of all image rows in list order and opens the gallery at the clicked one.
     * For example, in [doc, img1, img2], clicking img2 passes [img1, img2] with position 1. If two
     * rows share a path, the first one wins.
     */
    private fun openGallery(clicked: AdjunctUploadFileBean) {
        val sources = data.filter { isImageFile(it) }.map { it.filePath }.toCollection(ArrayList())
        val index = sources.indexOf(clicked.filePath)
        if (sources.isNotEmpty()) {
            Intent(context, ImageGalleryActivity::class.java).apply {
                putStringArrayListExtra("source", sources)
                putExtra("position", index)
                context.startActivity(this)
            }
        }
    }

    private fun bindFileClick(isImage: Boolean, item: AdjunctUploadFileBean, holder: BaseViewHolder) {
        holder.itemView.setOnClickListener {
            if (isImage) {
                openGallery(item)
            } else {
                PreviewFacade.previewAuto(item.fileName, item.filePath)
            }
        }
    }

    /**
     * Only acts when the row is attached with RecyclerView layout params. In edit mode it fixes
     * the height and pins the name below the file icon. Otherwise it goes back to wrap-content
     * height.
     */
    private fun adjustLayout(root: View, imageIv: ImageView) {
        root.layoutParams?.let { lp ->
            if (lp is RecyclerView.LayoutParams) {
                if (editMode) {
                    val margin = SizeUtils.dp2px(1f)
                    (imageIv.layoutParams as? ConstraintLayout.LayoutParams)?.setMargins(
                        margin,
                        margin,
                        margin,
                        margin
                    )
                    lp.height = UiUtils.dpToPx(context, 106f)
                    // Place the file name below the file icon
                    val cs = ConstraintSet()
                    (root as? ConstraintLayout)?.let {
                        cs.clone(it)
                        cs.connect(ViewIds.tv_file_name, ConstraintSet.TOP, ViewIds.iv_file, ConstraintSet.BOTTOM)
                        cs.applyTo(it)
                    }
                } else {
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                root.requestLayout()
            }
        }
    }

    private fun updateDeleteVisibility(deleteIv: ImageView) {
        deleteIv.visibility = if (showDelete) View.VISIBLE else View.GONE
    }
}

/*
 * Binds remark image tiles. The placeholder shows an add icon and no delete button; other items
 * load from an unuploaded Uri, an upload URL or imageUrl, in that order. Click listeners read the
 * holder's bindingAdapterPosition at tap time, so items that moved after binding still resolve
 * correctly.
 */
package app.inspection.phone

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ch999.soldalin.order.inspection.process.model.data.LanbeDexStepOptionRemarkImageData
import databinding.RemarkImageBinding
import image2.ImageLoader
import listener.OnItemClickListener
import listener.OnPositionClickListener
import app.multitype.ViewBindingAdapter
import res.R
import app.viewholder.BindingViewHolder

class RemarkImageAdapter(
    private val onClickAdd: OnItemClickListener<LanbeDexStepOptionRemarkImageData>,
    private val onClickRemove: OnPositionClickListener
) : ViewBindingAdapter<RemarkImageBinding, LanbeDexStepOptionRemarkImageData>() {

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RemarkImageBinding {
        return RemarkImageBinding.inflate(inflater, parent, false)
    }

    override fun convertBinding(
        holder: BindingViewHolder<RemarkImageBinding>,
        item: LanbeDexStepOptionRemarkImageData
    ) {
        super.convertBinding(holder, item)
        holder.run {
            // Tapping the image forwards every item, not just the placeholder, to onClickAdd, and
            // the caller decides between picking and previewing.
            binding.ivDelete.setOnClickListener { onRemoveClick(this) }
            binding.ivImage.setOnClickListener { onAddClick(this) }
        }
    }

    private fun onRemoveClick(holder: BindingViewHolder<RemarkImageBinding>) {
        val position = holder.bindingAdapterPosition
        // When getItemOrNull finds no item at the current position, the click is dropped.
        getItemOrNull(position) ?: return
        onClickRemove.onPositionClick(position)
    }

    private fun onAddClick(holder: BindingViewHolder<RemarkImageBinding>) {
        val position = holder.bindingAdapterPosition
        getItemOrNull(position)?.run {
            onClickAdd.onItemClick(this, position)
        }
    }

    override fun bindItem(
        binding: RemarkImageBinding,
        item: LanbeDexStepOptionRemarkImageData
    ) {
        binding.run {
            // Placeholders can't be deleted.
            ivDelete.visibility = if (!item.isAdd)
                View.VISIBLE
            else
                View.GONE

            if (item.isAdd) {
                ivImage
                    .setImageResource(
                        R.drawable.ic_add_picture
                    )
            } else if (item.selectedImage != null) {
                ImageLoader
                                        .loadUri(
                        ivImage,
                        item.selectedImage!!,
                    )
            } else if (item.uploadResult != null) {
                // A missing fileUrl or imageUrl is passed on as an empty string rather than null.
                ImageLoader
                                        .loadUrl(
                        ivImage,
                        item.uploadResult?.fileUrl.orEmpty(),
                    )
            } else {
                ImageLoader
                                        .loadUrl(
                        ivImage,
                        item.imageUrl.orEmpty(),
                    )
            }
        }

    }
}

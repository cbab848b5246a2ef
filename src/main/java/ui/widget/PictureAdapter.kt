/*
 * Displays a list of picture holders, choosing one of two layouts per row. A row with a photo URL
 * or an upload path shows a rounded, cropped image with a caption, a mark tag and an upload
 * spinner. A row with neither shows a background image or placeholder with an optional
 * description. setPictures replaces the list and triggers a full rebind, and setOnPictureClick
 * sets the callback that each bound row invokes with its picture and position.
 */
package ui.widget

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import app.lormenix.LormeNix
import app.lormenix.R
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.qualador.opt.opensdk.model.Holder
import com.bumptech.glide.Glide
import common.util.dpToPx

class PictureAdapter : RecyclerView.Adapter<PictureAdapter.PictureViewHolder>() {

    /**
     * Null until setPictures is called, and the adapter reports zero rows until then.
     */
    private var pictures: List<Holder>? = null
    /**
     * Applies only to the description in rows without an image.
     */
    private var descVisible = false
    private var onPictureClick: ((Holder, Int) -> Unit)? = null

    fun setPictures(data: List<Holder>, descVisible: Boolean) {
        pictures = data
        this.descVisible = descVisible
        // Rebinds every row, because the old and new lists are not compared.
        notifyDataSetChanged()
    }

    fun setOnPictureClick(click: ((Holder, Int) -> Unit)?) {
        this.onPictureClick = click
    }

    override fun getItemCount(): Int = pictures?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PictureViewHolder {
        val view = View.inflate(parent.context, R.layout.item_picture, null)
        val progress = view.findViewById<ProgressBar>(R.id.progress)
        // The spinner is tinted once when each holder is created, not on every bind.
        progress.indeterminateDrawable.setTintList(ColorStateList.valueOf(LormeNix.getPrimaryColor()))
        return PictureViewHolder(view)
    }

    override fun onBindViewHolder(holder: PictureViewHolder, position: Int) {
        // With no list set, the row is left as it is.
        val picture = pictures?.get(position) ?: return
        // A photo URL takes precedence over a local upload path.
        val imagePath = picture.photoImgUrl ?: picture.uploadingImgPath
        if (imagePath.isNullOrEmpty()) {
            holder.imageContainer.visibility = View.GONE
            val bgImgUrl = picture.bgImgUrl
            if (bgImgUrl.isNullOrEmpty()) {
                // A load still pending from a recycled row is cancelled first, and setting the
                // resource clears any image it left.
                Glide.with(holder.itemView.context).clear(holder.bgImage)
                holder.bgImage.setImageResource(R.drawable.picture_placeholder)
            } else {
                Glide.with(holder.itemView.context)
                    .load(bgImgUrl)
                    .into(holder.bgImage)
            }
            val desc = picture.desc
            // The description shows only when descVisible is true and the text is non-empty.
            if (descVisible && !desc.isNullOrEmpty()) {
                holder.descText.visibility = View.VISIBLE
                holder.descText.text = desc
            } else {
                holder.descText.visibility = View.GONE
            }
        } else {
            holder.imageContainer.visibility = View.VISIBLE
            // Padding is reset to zero in image rows.
            holder.itemView.setPadding(0, 0, 0, 0)

            Glide.with(holder.itemView.context)
                .load(imagePath)
                .transform(MultiTransformation(CenterCrop(), RoundedCorners(dpToPx(6F).toInt())))
                .into(holder.image)

            val desc = picture.desc
            // The caption here ignores descVisible and shows whenever the text is non-empty.
            if (!desc.isNullOrEmpty()) {
                holder.imageDesc.visibility = View.VISIBLE
                holder.imageDesc.text = desc
            } else {
                holder.imageDesc.visibility = View.GONE
            }

            holder.imageTag.setTextColor(LormeNix.getPrimaryTextColor())
            holder.imageTag.background = createCornerBackground(LormeNix.getPrimaryColor())
            // The tag shows only for pictures that need a mark and are not yet marked.
            holder.imageTag.visibility = if (picture.needMark && !picture.isMarked) View.VISIBLE else View.GONE
            // The spinner shows while an upload path is set, even when a photo URL is also
            // present.
            holder.progress.visibility = if (picture.uploadingImgPath == null) View.GONE else View.VISIBLE
        }
        holder.itemView.setOnClickListener {
           onPictureClick?.apply {
               // Passes the picture and the position this row was bound at.
               this.invoke(picture, position)
           }
        }
    }

    fun createCornerBackground(@ColorInt color: Int): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(color)
            cornerRadius= dpToPx(22F)
            val tagTopPx = dpToPx(5F)
            val tagPx = dpToPx(6F)
            // The pairs run top-left, top-right, bottom-right, bottom-left, giving a 5dp top-left
            // corner, a 6dp bottom-right corner and square corners elsewhere.
            cornerRadii = floatArrayOf(tagTopPx, tagTopPx, 0F, 0f, tagPx, tagPx, 0f, 0f)
        }
    }

    /**
     * Finds every child view once, when the holder is created.
     */
    class PictureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageContainer: FrameLayout = itemView.findViewById(R.id.fl_img)
        val bgImage: ImageView = itemView.findViewById(R.id.iv_bg)
        val image: ImageView = itemView.findViewById(R.id.iv_img)
        val progress: ProgressBar = itemView.findViewById(R.id.progress)

        val imageDesc: TextView = itemView.findViewById(R.id.tv_img_desc)

        val descText: TextView = itemView.findViewById(R.id.tv_desc)
        val imageTag: TextView = itemView.findViewById(R.id.iv_img_tag)
    }
}

/*
 * Lists evaluation tags as checkable text rows and tracks the checked ones by adapter position.
 * Binding takes each row's label from the tag's name and its checked state from the shared
 * position set. A click flips both the row and the set, then calls the listener so the host can
 * react, for example by reading selectedSize. Positions are stored rather than tags, so the set
 * matches the list only while the tag order and length stay the same.
 */
package com.torvinor.bauhinia.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torvinor.bauhinia.entity.IMUserComment
import com.torvinor.bauhinia.view.IMCheckableTextView
import com.torvinor.imkit.R

class IMEvaluateAdapter(
    private val context: Context,
    private val mDownData: List<IMUserComment.TagsBean>,
    private val itemClickListener: ItemClickListener
) : RecyclerView.Adapter<IMEvaluateAdapter.BaseViewHolder>() {
    /**
     * Public and mutable, so a host may preset or replace the checked positions before rows are
     * bound.
     */
    var selectententer: MutableSet<Int> = HashSet()


    override fun getItemCount(): Int {
        return mDownData.size
    }

    /**
     * For example, checking rows 0 and 2 gives 2.
     */
    val selectedSize: Int
        get() = selectententer.size


    // 创建新视图（由布局管理器调用）
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Inflating without a parent leaves the root's XML layout_ attributes unapplied, so the
        // RecyclerView supplies default layout params.
        val view: View = LayoutInflater.from(context).inflate(R.layout.im_item_evaluate_layout, null)
        return BaseViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int
    ) {
        holder.mCheckableTextView.text = mDownData[position].name
        // The checked state of a bound row always follows the position set.
        holder.mCheckableTextView.isChecked = selectententer.contains(position)
        // The lambda captures the position given at bind time and is replaced each time the holder
        // is rebound.
        holder.mCheckableTextView.setOnClickListener {
            // The tag keeps the checked state from before this click.
            holder.mCheckableTextView.tag = holder.mCheckableTextView.isChecked
            // If row 2 was checked, the click unchecks it and removes 2; otherwise it checks it
            // and adds 2; either way the listener runs after the set has changed.
            if (holder.mCheckableTextView.isChecked) {
                holder.mCheckableTextView.isChecked = false
                selectententer.remove(position)
            } else {
                holder.mCheckableTextView.isChecked = true
                selectententer.add(position)
            }
            itemClickListener.itemClick()
        }
    }

    inner class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mCheckableTextView: IMCheckableTextView

        init {
            // Every item layout must hold an IMCheckableTextView with id checkboxtext, or this
            // cast throws when the holder is created.
            mCheckableTextView = itemView.findViewById(R.id.checkboxtext) as IMCheckableTextView
        }
    }

    interface ItemClickListener {
        fun itemClick()
    }
}

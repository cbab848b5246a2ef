package imbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import layout.SharePreviewBinding

// The old forward dialog's complaint, product and order previews: their binders bind nothing, so
// each card is an empty frame.

private fun frame(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
    FrameLayout(inflater.context).also { if (attach) parent?.addView(it) }

class ItemForwardComplaintBinding(root: FrameLayout) : SharePreviewBinding(root) {
    companion object {
        fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) = ItemForwardComplaintBinding(frame(i, p, a))
    }
}

class ItemForwardProductBinding(root: FrameLayout) : SharePreviewBinding(root) {
    companion object {
        fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) = ItemForwardProductBinding(frame(i, p, a))
    }
}

class ItemForwardOrderBinding(root: FrameLayout) : SharePreviewBinding(root) {
    companion object {
        fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) = ItemForwardOrderBinding(frame(i, p, a))
    }
}

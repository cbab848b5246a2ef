package com.torvinor.bauhinia.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The chat screen's message list. */
public class QRecyclerView extends RecyclerView {
    public QRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

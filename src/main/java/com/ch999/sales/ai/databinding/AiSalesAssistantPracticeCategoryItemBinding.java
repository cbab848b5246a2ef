package com.ch999.sales.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ch999.sales.ai.R;

/** Binding of ai_sales_assistant_practice_category_item: one sub-category chip. */
public final class AiSalesAssistantPracticeCategoryItemBinding implements ViewBinding {
    private final TextView rootView;
    public final TextView text;

    private AiSalesAssistantPracticeCategoryItemBinding(TextView rootView) {
        this.rootView = rootView;
        this.text = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static AiSalesAssistantPracticeCategoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ai_sales_assistant_practice_category_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new AiSalesAssistantPracticeCategoryItemBinding((TextView) root);
    }
}

package com.ch999.sales.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.sales.ai.R;

/**
 * Binding of ai_sales_assistant_practice_fragment.
 */
public final class AiSalesAssistantPracticeFragmentBinding implements ViewBinding {
    public final LinearLayout root;
    public final TabLayout tabLayout;
    public final ViewPager2 pager;
    public final FrameLayout container;

    public AiSalesAssistantPracticeFragmentBinding(LinearLayout root, TabLayout tabLayout, ViewPager2 pager, FrameLayout container) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.pager = pager;
        this.container = container;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static AiSalesAssistantPracticeFragmentBinding bind(View view) {
        int id;
        id = R.id.tab_layout;
        TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
        if (tabLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.pager;
        ViewPager2 pager = ViewBindings.findChildViewById(view, id);
        if (pager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.container;
        FrameLayout container = ViewBindings.findChildViewById(view, id);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new AiSalesAssistantPracticeFragmentBinding((LinearLayout) view, tabLayout, pager, container);
    }

    public static AiSalesAssistantPracticeFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ai_sales_assistant_practice_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

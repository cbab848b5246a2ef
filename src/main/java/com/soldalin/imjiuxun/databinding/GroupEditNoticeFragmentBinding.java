package com.soldalin.imjiuxun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** View binding of layout/group_edit_notice_fragment.xml (a group's notices, and writing one). */
public final class GroupEditNoticeFragmentBinding implements ViewBinding {
    public final LinearLayout root;
    public final CustomToolBar toolBar;
    public final View flContent;
    public final EditText etInput;
    public final TextView tvCount;
    public final TextView tvClear;
    public final SmartRefreshLayout smartRefreshLayout;
    public final RecyclerView recyclerView;

    private GroupEditNoticeFragmentBinding(View root) {
        this.root = (LinearLayout) root;
        toolBar = root.findViewById(R.id.toolbar);
        flContent = root.findViewById(R.id.fl_content);
        etInput = root.findViewById(R.id.etInput);
        tvCount = root.findViewById(R.id.tvCount);
        tvClear = root.findViewById(R.id.clearButton);
        smartRefreshLayout = root.findViewById(R.id.refreshLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static GroupEditNoticeFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.group_edit_notice_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new GroupEditNoticeFragmentBinding(root);
    }
}

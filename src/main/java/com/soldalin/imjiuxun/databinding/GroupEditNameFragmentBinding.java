package com.soldalin.imjiuxun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.R;

/** View binding of layout/group_edit_name_fragment.xml (editing a group's name). */
public final class GroupEditNameFragmentBinding implements ViewBinding {
    public final LinearLayout root;
    public final CustomToolBar toolBar;
    public final EditText searchInput;
    public final TextView titleText;

    private GroupEditNameFragmentBinding(View root) {
        this.root = (LinearLayout) root;
        toolBar = root.findViewById(R.id.toolbar);
        searchInput = root.findViewById(R.id.searchInput);
        titleText = root.findViewById(R.id.titleText);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static GroupEditNameFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.group_edit_name_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new GroupEditNameFragmentBinding(root);
    }
}

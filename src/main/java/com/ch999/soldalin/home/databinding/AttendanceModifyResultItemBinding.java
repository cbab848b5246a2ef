package com.ch999.soldalin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ch999.soldalin.R;

/** View binding of layout/attendance_modify_result_item.xml: one correction option. */
public final class AttendanceModifyResultItemBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView second;

    private AttendanceModifyResultItemBinding(FrameLayout root) {
        this.root = root;
        this.second = root.findViewById(R.id.second);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static AttendanceModifyResultItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.attendance_modify_result_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new AttendanceModifyResultItemBinding((FrameLayout) root);
    }
}

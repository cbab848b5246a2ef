package com.ch999.soldalin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.ch999.soldalin.R;

/** View binding of layout/attendance_modify_result_dialog.xml; includedBinding is its loading view. */
public final class AttendanceModifyResultDialogBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView recyclerView;
    public final TextView tvMinute;
    public final EditText etMinute;
    public final TextView tvRemark;
    public final EditText etRemark;
    public final ViewBinding includedBinding;

    private AttendanceModifyResultDialogBinding(FrameLayout root) {
        this.root = root;
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.tvMinute = root.findViewById(R.id.tvMinute);
        this.etMinute = root.findViewById(R.id.etMinute);
        this.tvRemark = root.findViewById(R.id.tvRemark);
        this.etRemark = root.findViewById(R.id.etRemark);
        View loading = root.findViewById(R.id.includedBinding);
        this.includedBinding = () -> loading;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static AttendanceModifyResultDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.attendance_modify_result_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new AttendanceModifyResultDialogBinding((FrameLayout) root);
    }
}

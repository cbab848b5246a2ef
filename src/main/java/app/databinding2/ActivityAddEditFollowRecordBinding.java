package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.R;

/** The add/edit follow-up record screen: toolbar, the floors list, save and submit. */
public final class ActivityAddEditFollowRecordBinding implements ViewBinding {
    public final LinearLayout root;
    public final CustomToolBar titleBar;
    public final RecyclerView recyclerView;
    public final TextView saveButton;
    public final TextView submitButton;

    private ActivityAddEditFollowRecordBinding(LinearLayout root, CustomToolBar titleBar,
            RecyclerView recyclerView, TextView saveButton, TextView submitButton) {
        this.root = root;
        this.titleBar = titleBar;
        this.recyclerView = recyclerView;
        this.saveButton = saveButton;
        this.submitButton = submitButton;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityAddEditFollowRecordBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_add_edit_follow_record, null, false));
    }

    public static ActivityAddEditFollowRecordBinding bind(View rootView) {
        return new ActivityAddEditFollowRecordBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.follow_record_title_bar),
                ViewBindings.findChildViewById(rootView, R.id.follow_record_list),
                ViewBindings.findChildViewById(rootView, R.id.follow_record_save),
                ViewBindings.findChildViewById(rootView, R.id.follow_record_submit));
    }
}

/*
 * Binds a LinearLayout root to a RecyclerView and a CustomToolBar, resolved in that order. inflate
 * builds the tree from the monthlyAttendance layout and passes it to bind. A missing child raises
 * an exception naming its id, so every returned binding holds both views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.commonUI.toolbar.CustomToolBar;

public final class ToolbarRecyclerBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CustomToolBar toolBar;

    public ToolbarRecyclerBinding2(@NonNull LinearLayout root
            , @NonNull RecyclerView recyclerView
            , @NonNull CustomToolBar toolBar) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.toolBar = toolBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ToolbarRecyclerBinding2 bind(@NonNull View root) {
        int id;
        missingId: {
            // Resolved first; if both views are absent, only this id appears in the message.
            id = res.ViewIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = res.ViewIds.toolBar;
            CustomToolBar toolBar = ViewBindings.findChildViewById(root, id);
            if (toolBar == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new ToolbarRecyclerBinding2((LinearLayout) root, recyclerView, toolBar);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ToolbarRecyclerBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarRecyclerBinding2 inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the parent only supplies layout params; attaching happens
        // explicitly below.
        View root = inflater.inflate(res.LayoutIds.monthlyAttendance, parent, false);
        // Requires a non-null parent when attaching. bind runs afterwards, so a lookup failure
        // throws with the view already added.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

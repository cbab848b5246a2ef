/*
 * Binds a FrameLayout that contains a SmartRefreshHorizontal and a RecyclerView. inflate builds
 * the views from LayoutIds.horizontalRefresh and delegates to bind. bind requires both children
 * and otherwise throws with the missing one's resource name.
 */
package app.binding10;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;

import app.res.IdRes;
import app.res.LayoutIds;

public final class HorizontalRefreshBinding implements ViewBinding {
    public final FrameLayout root;

    public final SmartRefreshHorizontal refreshHorizontal;

    public final RecyclerView list;

    public HorizontalRefreshBinding(FrameLayout root, SmartRefreshHorizontal refreshHorizontal, RecyclerView list) {
        this.root = root;
        this.refreshHorizontal = refreshHorizontal;
        this.list = list;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static HorizontalRefreshBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.horizontalRefresh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HorizontalRefreshBinding bind(View rootView) {
        int id;
        missingId: {
            // The refresh container is searched first. If it is absent, the list is never looked
            // up and the error names IdRes.refreshHorizontal.
            id = IdRes.refreshHorizontal;
            SmartRefreshHorizontal refreshHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (refreshHorizontal != null) {
                id = IdRes.list;
                RecyclerView list = ViewBindings.findChildViewById(rootView, id);
                if (list != null) {
                    // Both children are found by searching below rootView, so the root itself is
                    // only cast here, which raises ClassCastException if it is not a FrameLayout.
                    return new HorizontalRefreshBinding((FrameLayout) rootView, refreshHorizontal, list);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

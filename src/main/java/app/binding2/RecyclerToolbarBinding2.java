/*
 * Binds the recyclerToolbar layout, a LinearLayout root holding a RecyclerView and a
 * CustomToolBar. inflate produces the tree, and bind locates the list first and the toolbar
 * second. A missing child aborts with a NullPointerException naming its resource.
 */
package app.binding2;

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

import res.LayoutIds;
import res.ViewIds;

public final class RecyclerToolbarBinding2 implements ViewBinding {
    @NonNull public final LinearLayout rootLayout;

    @NonNull public final RecyclerView recyclerView;
    @NonNull public final CustomToolBar toolbar;

    /**
     * Parameter order is root, list, toolbar, matching the call at the end of bind.
     */
    public RecyclerToolbarBinding2(@NonNull LinearLayout rootLayout, @NonNull RecyclerView recyclerView, @NonNull CustomToolBar toolbar) {
        this.rootLayout=rootLayout;
        this.recyclerView=recyclerView;
        this.toolbar=toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RecyclerToolbarBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot lets parent shape the layout params without adding the
        // view; the optional addView below needs a non-null parent.
        View view=inflater.inflate(LayoutIds.recyclerToolbar, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static RecyclerToolbarBinding2 bind(@NonNull View root) {
        int index=0;

        index=ViewIds.contentList;
        RecyclerView recyclerView=ViewBindings.findChildViewById(root, index);
        if (recyclerView == null) return missingId(root, index);

        index=ViewIds.toolbar;
        CustomToolBar toolbar=ViewBindings.findChildViewById(root, index);
        if (toolbar == null) return missingId(root, index);

        // Reached only when both lookups succeed; the cast requires the root to be a LinearLayout.
        return new RecyclerToolbarBinding2((LinearLayout)root, recyclerView, toolbar);
    }

    @NonNull
    private static RecyclerToolbarBinding2 missingId(@NonNull View root, int id) {
        // Always throws; the return type exists so bind can write return missingId(root, index).
        String name=root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + name);
    }
}

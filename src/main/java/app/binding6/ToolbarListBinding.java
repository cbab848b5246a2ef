/*
 * Wraps a layout holding a toolbar, a back image, two RecyclerViews and two further LinearLayouts,
 * looking each child up by id once so callers use typed fields. inflate builds the layout from
 * Layouts.toolbarList and hands its root to bind. bind finds every required child and throws,
 * naming the first one not found, before any binding object is made.
 */
package app.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.toolbar.CustomToolBar;

import app.resources.ids.Layouts;
import app.resources.ids.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarListBinding implements ViewBinding {

    public final LinearLayout rootLayout;
    public final ImageView backImage;
    public final RecyclerView firstRecyclerView;
    public final LinearLayout emptyLayout;
    public final RecyclerView secondRecyclerView;
    public final LinearLayout contentLayout;
    public final CustomToolBar toolBar;

    public ToolbarListBinding(LinearLayout rootLayout, ImageView backImage,
                               RecyclerView firstRecyclerView, LinearLayout emptyLayout,
                               RecyclerView secondRecyclerView, LinearLayout contentLayout,
                               CustomToolBar toolBar) {
        this.rootLayout = rootLayout;
        this.backImage = backImage;
        this.firstRecyclerView = firstRecyclerView;
        this.emptyLayout = emptyLayout;
        this.secondRecyclerView = secondRecyclerView;
        this.contentLayout = contentLayout;
        this.toolBar = toolBar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent and without attaching.
     */
    public static ToolbarListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ToolbarListBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        // Inflating with attach false returns the layout's own root rather than the parent, which
        // bind needs to cast to LinearLayout. A true attachToParent with a null parent throws at
        // addView.
        View root = inflater.inflate(Layouts.toolbarList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns a binding only when all six children are found. A root that is not a LinearLayout
     * fails with ClassCastException.
     */
    public static ToolbarListBinding bind(View rootView) {
        // id holds the view that was looked up last, so the error names the missing one
        int id;
        // Each failed lookup breaks out of this block and skips the constructor call. Only the
        // final return leaves the method normally.
        missingId:
        {
            id = ViewIds.backImage;
            ImageView backImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = ViewIds.firstRecyclerView;
            RecyclerView firstRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (firstRecyclerView == null) {
                break missingId;
            }

            id = ViewIds.emptyLayout;
            LinearLayout emptyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = ViewIds.secondRecyclerView;
            RecyclerView secondRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (secondRecyclerView == null) {
                break missingId;
            }

            id = ViewIds.contentLayout;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.toolBar;
            CustomToolBar toolBar = (CustomToolBar) ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            return new ToolbarListBinding((LinearLayout) rootView, backImage,
                    firstRecyclerView, emptyLayout,
                    secondRecyclerView, contentLayout,
                    toolBar);
        }
        // Turns the last id tried into its resource name so the exception message names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the filter bar layout: a LinearLayout root holding three LinearLayout
 * containers and three DrawableTextView labels. inflate builds the tree from
 * LayoutIds.layout_filter and passes it to bind. bind resolves each child by ID and either returns
 * a binding of final references or throws, naming the first ID it could not find.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.js.custom.widget.DrawableTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class FilterBarBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final LinearLayout thirdLayout;
    public final DrawableTextView firstText;
    public final DrawableTextView secondText;
    public final DrawableTextView thirdText;

    public FilterBarBinding(LinearLayout rootView, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout, DrawableTextView firstText, DrawableTextView secondText, DrawableTextView thirdText) {
        this.rootView = rootView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    /**
     * Resolves the six children in a fixed order, and each lookup runs only after the previous one
     * succeeded. viewId is reassigned before each lookup, so on failure it holds the ID that was
     * missing. The second and third labels come from ViewIds.emptyText and ViewIds.totalText.
     */
    public static FilterBarBinding bind(View rootView) {
        int viewId = ViewIds.firstLayout;
        LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, viewId);
        if (firstLayout != null) {
            viewId = ViewIds.secondLayout;
            LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, viewId);
            if (secondLayout != null) {
                viewId = ViewIds.thirdLayout;
                LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, viewId);
                if (thirdLayout != null) {
                    viewId = ViewIds.firstText;
                    DrawableTextView firstText = ViewBindings.findChildViewById(rootView, viewId);
                    if (firstText != null) {
                        viewId = ViewIds.emptyText;
                        DrawableTextView secondText = ViewBindings.findChildViewById(rootView, viewId);
                        if (secondText != null) {
                            viewId = ViewIds.totalText;
                            DrawableTextView thirdText = ViewBindings.findChildViewById(rootView, viewId);
                            if (thirdText != null) {
                                // The root must itself be a LinearLayout; any other root class
                                // throws ClassCastException here.
                                return new FilterBarBinding((LinearLayout) rootView,
                                    firstLayout,
                                    secondLayout,
                                    thirdLayout,
                                    firstText,
                                    secondText,
                                    thirdText);
                            }
                        }
                    }
                }
            }
        }
        // Example: if both first layouts resolve but thirdLayout does not, viewId is still
        // ViewIds.thirdLayout and its resource name goes into the message.
        String name = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static FilterBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout params without adding the
        // view. Attachment happens only through addView, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.layout_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

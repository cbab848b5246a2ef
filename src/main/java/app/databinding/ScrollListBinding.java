/*
 * View binding for a layout whose ConstraintLayout root holds an ImageView, a MaxHeightScrollView,
 * a RecyclerView and a TextView. Both inflate overloads end in bind, which resolves the four
 * children in a fixed order. bind throws a NullPointerException naming the first id it cannot
 * find, and otherwise returns a holder of final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.lib.view.dialog.common.MaxHeightScrollView;

public final class ScrollListBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;
    @androidx.annotation.NonNull
    public final ImageView imageView;
    @androidx.annotation.NonNull
    public final MaxHeightScrollView scrollView;
    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;
    @androidx.annotation.NonNull
    public final TextView textView;

    /**
     * Only assigns fields. Building through bind is what ensures none of them is null.
     */
    public ScrollListBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull ImageView imageView,
            @androidx.annotation.NonNull MaxHeightScrollView scrollView,
            @androidx.annotation.NonNull RecyclerView recyclerView, @androidx.annotation.NonNull TextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    @androidx.annotation.NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ScrollListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Forwards with a null parent and no attach. The root's layout_ attributes then have no
        // parent to produce layout params from.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ScrollListBinding inflate(
        @androidx.annotation.NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflation is always detached so the inflated view stays the binding's root. Adding it
        // happens separately below.
        View root = inflater.inflate(res.LayoutIds.scrollListLayout, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ScrollListBinding bind(@androidx.annotation.NonNull View rootView) {

        // The image is checked first. For example, a layout that has the list and title but no
        // image fails here and names the image id.
        int iimageView = res.ViewIds.scrollImage;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, iimageView);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(iimageView)));
        }

        int iscrollView = res.ViewIds.maxHeightScroll;
        // The scroll view id must resolve to a MaxHeightScrollView. Any other view type throws
        // ClassCastException in this cast.
        MaxHeightScrollView scrollView = (MaxHeightScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, iscrollView);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(iscrollView)));
        }

        int irecyclerView = res.ViewIds.recyclerView;
        RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, irecyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(irecyclerView)));
        }

        int itextView = res.ViewIds.titleText;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, itextView);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(itextView)));
        }

        // Casting the root fails with ClassCastException unless the layout's root is a
        // ConstraintLayout.
        return new ScrollListBinding((ConstraintLayout) rootView, imageView, scrollView, recyclerView, textView);
    }
}

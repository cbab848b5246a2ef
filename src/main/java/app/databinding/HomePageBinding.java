/*
 * Collects thirteen child views of a page layout (images, two recycler views, a tab layout, text
 * views, a group, a nested container and a divider) under a constraint-layout root. bind resolves
 * each child id in a fixed order inside a labelled block and stops at the first one that is
 * absent, throwing with that id's resource name. When all are present it passes them to the
 * constructor in field order.
 */
package app.databinding;

import android.view.View;

import app.R;

public final class HomePageBinding implements androidx.viewbinding.ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group sets the visibility of the views it references, so changing it
     * hides or shows all of them together.
     */
    public final androidx.constraintlayout.widget.Group group;

    public final android.widget.ImageView leftImage;

    public final android.widget.ImageView rightImage;

    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public final androidx.recyclerview.widget.RecyclerView secondRecyclerView;

    public final com.flyco.tablayout.CommonTabLayout tabLayout;

    /**
     * top is a nested constraint layout. findChildViewById searches each child's whole subtree, so
     * views inside top are found by the same calls as direct children.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout top;

    public final android.widget.TextView tvFixedLifeAtLeast;

    public final android.widget.TextView tvOutline;

    public final com.ch999.lib.view.textview.JiujiMediumBoldTextView tvTitle;

    public final android.widget.TextView tvZiZhi;

    public final android.widget.TextView tvZiZhiQ;

    public final android.view.View vLine;


    /**
     * Stores the views as given, without checks. Only bind verifies that none of them is null
     * before calling this.
     */
    public HomePageBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, androidx.constraintlayout.widget.Group group, android.widget.ImageView leftImage, android.widget.ImageView rightImage, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.recyclerview.widget.RecyclerView secondRecyclerView, com.flyco.tablayout.CommonTabLayout tabLayout, androidx.constraintlayout.widget.ConstraintLayout top, android.widget.TextView tvFixedLifeAtLeast, android.widget.TextView tvOutline, com.ch999.lib.view.textview.JiujiMediumBoldTextView tvTitle, android.widget.TextView tvZiZhi, android.widget.TextView tvZiZhiQ, android.view.View vLine) {
        this.rootView = rootView;
        this.group = group;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.recyclerView = recyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.tabLayout = tabLayout;
        this.top = top;
        this.tvFixedLifeAtLeast = tvFixedLifeAtLeast;
        this.tvOutline = tvOutline;
        this.tvTitle = tvTitle;
        this.tvZiZhi = tvZiZhi;
        this.tvZiZhiQ = tvZiZhiQ;
        this.vLine = vLine;
    }


    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }


    public static HomePageBinding bind(View rootView) {
        // Holds the id being looked up. After a break it is the first id, in the order below,
        // whose view was not found.
        int id;
        missingId: {
            id = R.id.group;
            androidx.constraintlayout.widget.Group group = (androidx.constraintlayout.widget.Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.leftImage;
            android.widget.ImageView leftImage = (android.widget.ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (leftImage == null) {
                break missingId;
            }

            id = R.id.rightImage;
            android.widget.ImageView rightImage = (android.widget.ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rightImage == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            androidx.recyclerview.widget.RecyclerView recyclerView = (androidx.recyclerview.widget.RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.secondRecyclerView;
            androidx.recyclerview.widget.RecyclerView secondRecyclerView = (androidx.recyclerview.widget.RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (secondRecyclerView == null) {
                break missingId;
            }

            // The tabLayout field is filled from the commonTabLayout id, so the field name and the
            // id differ.
            id = R.id.commonTabLayout;
            com.flyco.tablayout.CommonTabLayout tabLayout = (com.flyco.tablayout.CommonTabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.top;
            androidx.constraintlayout.widget.ConstraintLayout top = (androidx.constraintlayout.widget.ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }

            id = R.id.tvFixedLifeAtLeast;
            android.widget.TextView tvFixedLifeAtLeast = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvFixedLifeAtLeast == null) {
                break missingId;
            }

            id = R.id.tvOutline;
            android.widget.TextView tvOutline = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvOutline == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            com.ch999.lib.view.textview.JiujiMediumBoldTextView tvTitle = (com.ch999.lib.view.textview.JiujiMediumBoldTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvZiZhi;
            android.widget.TextView tvZiZhi = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvZiZhi == null) {
                break missingId;
            }

            id = R.id.tvZiZhiQ;
            android.widget.TextView tvZiZhiQ = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvZiZhiQ == null) {
                break missingId;
            }

            // vLine is kept as a plain View, so no cast is applied and any view type under this id
            // is accepted.
            id = R.id.vLine;
            android.view.View vLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. Several share a type, so
            // swapping two TextViews, the two ImageViews or the two RecyclerViews compiles but
            // binds the wrong views.
            return new HomePageBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, group,
                    leftImage, rightImage, recyclerView, secondRecyclerView, tabLayout, top,
                    tvFixedLifeAtLeast, tvOutline, tvTitle, tvZiZhi, tvZiZhiQ, vLine);
        }
        // Example: if tvZiZhi is absent, every earlier lookup succeeded and id equals
        // R.id.tvZiZhi, so the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to a layout made of a title text view, a scroll view and a recycler view
 * under a constraint-layout root. inflate creates the tree from the temp layout without attaching
 * it and adds it to the parent on request. bind then resolves the three children in order and
 * throws naming the first id that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.R;

public final class ScrollListBinding2 implements androidx.viewbinding.ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final com.ch999.lib.view.dialog.common.MaxHeightScrollView scrollView;

    public final androidx.recyclerview.widget.RecyclerView scrollRecyclerView;

    public final android.widget.TextView title;


    public ScrollListBinding2(androidx.constraintlayout.widget.ConstraintLayout rootView, com.ch999.lib.view.dialog.common.MaxHeightScrollView scrollView, androidx.recyclerview.widget.RecyclerView scrollRecyclerView, android.widget.TextView title) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.scrollRecyclerView = scrollRecyclerView;
        this.title = title;
    }


    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }


    public static ScrollListBinding2 inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied until a caller adds it
        // somewhere.
        return inflate(inflater, null, false);
    }

    public static ScrollListBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is handled below rather than by the inflater, so the root is added once and
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.temp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ScrollListBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = R.id.scrollView;
            com.ch999.lib.view.dialog.common.MaxHeightScrollView scrollView = (com.ch999.lib.view.dialog.common.MaxHeightScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // scrollRecyclerView is read from the rvList id, the same id ToolbarRecyclerBinding
            // uses for its list.
            id = R.id.rvList;
            androidx.recyclerview.widget.RecyclerView scrollRecyclerView = (androidx.recyclerview.widget.RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (scrollRecyclerView == null) {
                break missingId;
            }

            // title is read from the dialogTitle id.
            id = R.id.dialogTitle;
            android.widget.TextView title = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout without a check, and another root type throws
            // ClassCastException.
            return new ScrollListBinding2((androidx.constraintlayout.widget.ConstraintLayout) rootView,
                    scrollView, scrollRecyclerView, title);
        }
        // The message names the id of the lookup that broke out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

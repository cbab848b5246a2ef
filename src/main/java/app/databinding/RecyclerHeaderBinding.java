/*
 * Binds a ConstraintLayout holding a RecyclerView, an AppCompatTextView header and a bold footer
 * title. Only bind is offered, so the caller supplies an already inflated root. bind finds the
 * three children in order and throws on the first one missing.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerHeaderBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final RecyclerView recyclerView;

    public final androidx.appcompat.widget.AppCompatTextView headerText;

    public final JiujiMediumBoldTextView footerTitle;

    public RecyclerHeaderBinding(ConstraintLayout rootView,
            RecyclerView recyclerView,
            androidx.appcompat.widget.AppCompatTextView headerText,
            JiujiMediumBoldTextView footerTitle) {
        this.root = rootView;
        this.recyclerView = recyclerView;
        this.headerText = headerText;
        this.footerTitle = footerTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static RecyclerHeaderBinding bind(View rootView) {
        int id;
        // Each find records its id before searching. A null result exits the block with that id,
        // so the exception names exactly the first view that is absent.
        missingId: {
            id = ViewIds.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = ViewIds.headerText;
                AppCompatTextView headerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (headerText != null) {
                    id = ViewIds.boldTitle;
                    // The boldTitle view must be a JiujiMediumBoldTextView here, or the cast
                    // throws.
                    JiujiMediumBoldTextView footerTitle = (JiujiMediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
                    if (footerTitle != null) {
                        // The root is cast to ConstraintLayout, so a layout with another root type
                        // fails here.
                        return new RecyclerHeaderBinding((ConstraintLayout) rootView, recyclerView, headerText, footerTitle);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

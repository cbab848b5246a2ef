/*
 * Binds a LinearLayout-rooted layout holding a RecyclerView and a bold title text view. inflate
 * reads LayoutIds.recycler_bold_text and passes the root to bind. bind looks up the list first,
 * then the title, and throws on the first ID not found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class RecyclerBoldTextBinding implements ViewBinding {
    public final LinearLayout root;

    public final RecyclerView recyclerView;

    /**
     * Filled from the header_text ID, not an ID named after the field.
     */
    public final JiujiMediumBoldTextView titleText;

    public RecyclerBoldTextBinding(
            LinearLayout root,
            RecyclerView recyclerView,
            JiujiMediumBoldTextView titleText) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * parent may be null when attachToParent is false. When it is true, addView runs before bind.
     */
    public static RecyclerBoldTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.recycler_bold_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerBoldTextBinding bind(View rootView) {

        int id;
        missingId: {
            id = ViewIds.recycler_view;
            // The list is checked first, so when both children are absent the message names
            // recycler_view.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.header_text;
            JiujiMediumBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root and runs only after both lookups pass.
            return new RecyclerBoldTextBinding((LinearLayout) rootView, recyclerView, titleText);
        }
        // Example: recycler_view found and header_text missing leaves id at ViewIds.header_text,
        // and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

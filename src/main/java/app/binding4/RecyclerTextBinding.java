/*
 * View binding for a layout that holds a RecyclerView and a text view. inflate builds the layout
 * and hands the root to bind, which finds the list and then the text by id and wraps them with the
 * root. If either is absent, the exception names the first missing id.
 */
package app.binding4;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import generated.LayoutIds;
import generated.ViewIds;

public final class RecyclerTextBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final androidx.recyclerview.widget.RecyclerView listView;
    public final android.widget.TextView titleText;

    public RecyclerTextBinding(androidx.constraintlayout.widget.ConstraintLayout rootLayout,
                               androidx.recyclerview.widget.RecyclerView listView,
                               android.widget.TextView titleText) {
        this.rootLayout = rootLayout;
        this.listView = listView;
        this.titleText = titleText;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static RecyclerTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so parent only supplies layout params. The view is added
        // to parent only on request, and parent must then be non-null.
        android.view.View root = inflater.inflate(LayoutIds.recycler_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerTextBinding bind(android.view.View rootView) {
        int id;

        // A null lookup breaks out with id still holding the id of the view that was not found.
        missingView:
        {
            id = ViewIds.list_content;
            androidx.recyclerview.widget.RecyclerView listView = (androidx.recyclerview.widget.RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingView;
            }

            id = ViewIds.text_content;
            android.widget.TextView titleText = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingView;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new RecyclerTextBinding(
                    (androidx.constraintlayout.widget.ConstraintLayout) rootView,
                    listView,
                    titleText
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

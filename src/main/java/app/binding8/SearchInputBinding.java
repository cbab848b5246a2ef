/*
 * Binds a ConstraintLayout root holding a required EditText and TextView. inflate creates the tree
 * detached and hands it to bind, which fetches each child in order and throws a
 * NullPointerException naming the first absent id.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import contacts.ContactsViewIds;
import contacts.LabelLayoutRes;

public final class SearchInputBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final EditText et;
    public final TextView tv;

    public SearchInputBinding(ConstraintLayout rootView, EditText et, TextView tv) {
        super();
        this.rootView = rootView;
        this.et = et;
        this.tv = tv;
    }

    public static SearchInputBinding bind(View view) {
        // holds the id of the first required view that is missing
        int id = ContactsViewIds.ET;
        missing: {
            // The lookup searches under the root; id already holds ET, so a break here reports
            // that resource.
            EditText et = (EditText) ViewBindings.findChildViewById(view, id);
            if (et == null) break missing;
            id = ContactsViewIds.TV;
            TextView tv = (TextView) ViewBindings.findChildViewById(view, id);
            if (tv == null) break missing;
            // Reached only when both children exist; the root cast happens here and throws
            // ClassCastException for any other root type.
            return new SearchInputBinding((ConstraintLayout)view, et, tv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * attachToParent true adds the root to parent by hand, so parent must then be non-null.
     */
    public static SearchInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the manual addView is the only
        // attach.
        View view = inflater.inflate(LabelLayoutRes.SEARCH_INPUT, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return SearchInputBinding.bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}

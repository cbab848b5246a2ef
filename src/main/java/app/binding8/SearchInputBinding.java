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

/**
 * Binding for a search row: the EditText et and the TextView tv inside a ConstraintLayout root.
 */
public final class SearchInputBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final EditText et;
    public final TextView tv;

    public SearchInputBinding(ConstraintLayout constraintLayout, EditText editText, TextView textView) {
        super();
        this.rootView = constraintLayout;
        this.et = editText;
        this.tv = textView;
    }

    /**
     * et is checked before tv, so when both are absent the exception names only et. The root cast
     * runs last.
     */
    public static SearchInputBinding bind(View view) {
        // holds the id of the first required view that is missing
        int id = ContactsViewIds.ET;
        missing: {
            EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
            if (editText == null) break missing;
            id = ContactsViewIds.TV;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView == null) break missing;
            return new SearchInputBinding((ConstraintLayout)view, editText, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * z true adds the root to viewGroup by hand, so viewGroup must then be non-null.
     */
    public static SearchInputBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(LabelLayoutRes.SEARCH_INPUT, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return SearchInputBinding.bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}

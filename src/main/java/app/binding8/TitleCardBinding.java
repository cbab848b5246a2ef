/*
 * Binds a FrameLayout root holding a required MediumBoldTextView and a plain View. inflate
 * produces the tree without attaching and passes it to bind, which finds each child by id in order
 * and throws a NullPointerException naming the first one absent. The binding holds no state beyond
 * these three references.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.soldalin.contacts.detail.view.widget.MediumBoldTextView;

import contacts.ContactsViewIds;
import contacts.LabelLayoutRes;

public final class TitleCardBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final MediumBoldTextView tv;
    public final View viewCursor;

    public TitleCardBinding(FrameLayout rootView, MediumBoldTextView tv, View viewCursor) {
        super();
        this.rootView = rootView;
        this.tv = tv;
        this.viewCursor = viewCursor;
    }

    public static TitleCardBinding bind(View view) {
        // holds the id of the first required view that is missing
        int id = ContactsViewIds.TV;
        missing: {
            // A child with this id of another type fails the cast with ClassCastException instead
            // of breaking to the missing path.
            MediumBoldTextView tv = (MediumBoldTextView) ViewBindings.findChildViewById(view, id);
            if (tv == null) break missing;
            id = ContactsViewIds.VIEW_CURSOR;
            View viewCursor = ViewBindings.findChildViewById(view, id);
            if (viewCursor == null) break missing;
            return new TitleCardBinding((FrameLayout) view, tv, viewCursor);
        }
        // Example: tv found but viewCursor absent leaves id at VIEW_CURSOR, so that resource name
        // appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * When attachToParent is true parent must be non-null. It is also passed to inflate so the root's layout
     * params come from it.
     */
    public static TitleCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LabelLayoutRes.TITLE_CARD, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return TitleCardBinding.bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}

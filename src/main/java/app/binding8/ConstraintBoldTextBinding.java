/*
 * Binds a ConstraintLayout layout that holds a plain TextView and a MediumBoldTextView. inflate
 * builds the layout and delegates to bind. bind looks up each required child by id and builds the
 * binding only if all are found. Otherwise it reports the first missing id by its resource name in
 * a NullPointerException.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ch999.soldalin.contacts.detail.view.widget.MediumBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.ContactsViewIds;
import res.LabelLayoutRes;

public final class ConstraintBoldTextBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final MediumBoldTextView boldText;

    public final TextView text;

    /**
     * The constructor takes text before boldText, the reverse of the field order. Arguments must
     * follow this parameter order.
     */
    public ConstraintBoldTextBinding(ConstraintLayout rootView,
            TextView text, MediumBoldTextView boldText) {
        this.rootView = rootView;
        this.boldText = boldText;
        this.text = text;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ConstraintBoldTextBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LabelLayoutRes.constraint_bold_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConstraintBoldTextBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup. When a lookup returns null and control breaks out
        // of this block, id still holds the id that failed.
        missingId: {
            id = ContactsViewIds.text_secondary;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = ContactsViewIds.label_text;
            MediumBoldTextView boldText = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (boldText == null) {
                break missingId;
            }

            return new ConstraintBoldTextBinding((ConstraintLayout) rootView, text, boldText);
        }
        // Control reaches this line only through a break. For example, if text_secondary is found
        // but label_text is not, id holds label_text and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

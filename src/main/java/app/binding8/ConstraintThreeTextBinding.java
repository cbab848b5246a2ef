/*
 * Binds an already inflated ConstraintLayout that holds three AppCompatTextViews. There is no
 * inflate method, so callers must build the layout themselves and pass its root to bind. bind
 * resolves the three texts in order and throws a NullPointerException naming the first missing id.
 */
package app.binding8;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.ContactsViewIds;

public final class ConstraintThreeTextBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatTextView textFirst;

    public final AppCompatTextView textSecond;

    public final AppCompatTextView textThird;

    public ConstraintThreeTextBinding(ConstraintLayout rootView,
            AppCompatTextView textFirst, AppCompatTextView textSecond,
            AppCompatTextView textThird) {
        this.rootView = rootView;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * bind is the only factory, so it is the sole entry point. It never adds the view to a parent,
     * which leaves attaching to the caller.
     */
    public static ConstraintThreeTextBinding bind(View rootView) {
        int id;
        missingId: {
            // The ids are searched first, second, third. The first absent one is reported, even
            // when later ones are absent too.
            id = ContactsViewIds.three_text_first;
            AppCompatTextView textFirst = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textFirst == null) {
                break missingId;
            }

            id = ContactsViewIds.three_text_second;
            AppCompatTextView textSecond = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textSecond == null) {
                break missingId;
            }

            id = ContactsViewIds.three_text_third;
            AppCompatTextView textThird = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textThird == null) {
                break missingId;
            }

            return new ConstraintThreeTextBinding((ConstraintLayout) rootView, textFirst,
                    textSecond, textThird);
        }
        // The failing numeric id is turned into its resource name, so the message identifies the
        // view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

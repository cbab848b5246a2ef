/*
 * Holds typed references to the views of one ConstraintLayout-rooted layout, so callers skip
 * repeated findViewById lookups. inflate builds the view tree from LabelLayoutRes.Q and hands its
 * root to bind. bind looks up fifteen required child views in a fixed order. It returns a binding
 * holding all of them, or throws on the first one that is absent. The binding keeps no state
 * beyond these final references, which the constructor sets once.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.soldalin.contacts.detail.view.widget.MediumBoldTextView;
import com.js.custom.widget.DrawableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import resources.ContactsViewIds;
import resources.LabelLayoutRes;

public final class ContactDetailBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot; bind gets it by casting the view it was given, so
     * that view must be a ConstraintLayout.
     */
    public final ConstraintLayout rootView;

    /**
     * Constraint helper from the layout; it is required like the visible views, so bind throws if
     * it is absent.
     */
    public final Barrier barrier;

    public final CircleImageView avatar;

    public final ImageView image1;

    public final ImageView image2;

    public final ImageView image3;

    public final TextView text1;

    public final MediumBoldTextView name;

    public final DrawableTextView tag;

    public final MediumBoldTextView title1;

    public final MediumBoldTextView title2;

    public final MediumBoldTextView title3;

    public final TextView text2;

    public final MediumBoldTextView title4;

    public final View divider1;

    public final View divider2;

    /**
     * Takes the views that bind has already resolved. Several share a type, so passing them in the
     * wrong order would still compile but point fields at the wrong views.
     */
    public ContactDetailBinding(ConstraintLayout rootView, Barrier barrier, CircleImageView avatar,
                                 ImageView image1, ImageView image2, ImageView image3, TextView text1, MediumBoldTextView name,
                                 DrawableTextView tag, MediumBoldTextView title1, MediumBoldTextView title2,
                                 MediumBoldTextView title3, TextView text2, MediumBoldTextView title4, View divider1, View divider2) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.avatar = avatar;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.text1 = text1;
        this.name = name;
        this.tag = tag;
        this.title1 = title1;
        this.title2 = title2;
        this.title3 = title3;
        this.text2 = text2;
        this.title4 = title4;
        this.divider1 = divider1;
        this.divider2 = divider2;
    }

    /**
     * Satisfies ViewBinding; the returned root is the same object that was passed to bind,
     * narrowed to ConstraintLayout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false, so the call returns the layout root itself rather than
     * parent, while a non-null parent still supplies layout parameters. Attaching is then done by
     * hand, and attachToParent true with a null parent throws NullPointerException at addView.
     */
    public static ContactDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LabelLayoutRes.Q, parent, false);
        if (attachToParent) {
            // addView appends, so the new root becomes the parent's last child.
            parent.addView(root);
        }
        // bind runs after any attachment, so a missing view throws only after the root is already
        // inside parent.
        return bind(root);
    }

    /**
     * Each lookup sits inside the previous null check, so lookups stop at the first absent view.
     * id always holds the id of the most recent lookup, which on failure is exactly the missing
     * one.
     */
    public static ContactDetailBinding bind(View rootView) {
        int id;
        id = ContactsViewIds.b;
        // findChildViewById searches rootView's descendants and returns null when none has this
        // id. The generic result is cast on assignment, so a view of another class fails here with
        // ClassCastException instead of returning null.
        Barrier barrier = ViewBindings.findChildViewById(rootView, id);
        if (barrier != null) {
            id = ContactsViewIds.M;
            CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar != null) {
                id = ContactsViewIds.f0;
                ImageView image1 = ViewBindings.findChildViewById(rootView, id);
                if (image1 != null) {
                    id = ContactsViewIds.i0;
                    ImageView image2 = ViewBindings.findChildViewById(rootView, id);
                    if (image2 != null) {
                        id = ContactsViewIds.j0;
                        ImageView image3 = ViewBindings.findChildViewById(rootView, id);
                        if (image3 != null) {
                            id = ContactsViewIds.r1;
                            TextView text1 = ViewBindings.findChildViewById(rootView, id);
                            if (text1 != null) {
                                id = ContactsViewIds.s1;
                                MediumBoldTextView name = ViewBindings.findChildViewById(rootView, id);
                                if (name != null) {
                                    id = ContactsViewIds.K1;
                                    DrawableTextView tag = ViewBindings.findChildViewById(rootView, id);
                                    if (tag != null) {
                                        id = ContactsViewIds.T1;
                                        MediumBoldTextView title1 = ViewBindings.findChildViewById(rootView, id);
                                        if (title1 != null) {
                                            id = ContactsViewIds.U1;
                                            MediumBoldTextView title2 = ViewBindings.findChildViewById(rootView, id);
                                            if (title2 != null) {
                                                id = ContactsViewIds.V1;
                                                MediumBoldTextView title3 = ViewBindings.findChildViewById(rootView, id);
                                                if (title3 != null) {
                                                    id = ContactsViewIds.d2;
                                                    TextView text2 = ViewBindings.findChildViewById(rootView, id);
                                                    if (text2 != null) {
                                                        id = ContactsViewIds.i2;
                                                        MediumBoldTextView title4 = ViewBindings.findChildViewById(rootView, id);
                                                        if (title4 != null) {
                                                            id = ContactsViewIds.m2;
                                                            View divider1 = ViewBindings.findChildViewById(rootView, id);
                                                            if (divider1 != null) {
                                                                id = ContactsViewIds.q2;
                                                                View divider2 = ViewBindings.findChildViewById(rootView, id);
                                                                if (divider2 != null) {
                                                                    // Reached only when all fifteen lookups succeeded;
                                                                    // the cast throws ClassCastException if the root is
                                                                    // not a ConstraintLayout.
                                                                    return new ContactDetailBinding((ConstraintLayout)rootView, barrier,
                                                                        avatar, image1, image2, image3, text1, name, tag,
                                                                        title1, title2, title3, text2, title4, divider1, divider2);
                                                                }

                                                            }

                                                        }

                                                    }

                                                }

                                            }

                                        }

                                    }

                                }

                            }

                        }

                    }

                }

            }

        }

        // Example: if every lookup before ContactsViewIds.T1 succeeds and that one returns null,
        // id still equals ContactsViewIds.T1 here, so the message names that entry.
        // getResourceName throws Resources.NotFoundException instead if the id is not in the app's
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is reported as a NullPointerException whose message ends with the
        // package-qualified resource name from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

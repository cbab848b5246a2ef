/*
 * Wraps an already inflated layout whose root is a ConstraintLayout and gives typed access to a
 * barrier, a circular avatar image and three text views. bind searches below the root for each
 * child in a fixed order and constructs the binding only when all five are present. The first
 * absent id ends the search with an exception. There is no inflate method, so the caller inflates
 * the layout and passes its root to bind.
 */
package app.binding10;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdRes;
import de.hdodenhof.circleimageview.CircleImageView;

public final class CircleAvatarBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final Barrier barrier;

    public final CircleImageView avatar;

    public final TextView nameText;

    public final TextView phoneText;

    public final TextView addressText;

    public CircleAvatarBinding(ConstraintLayout root, Barrier barrier, CircleImageView avatar, TextView nameText, TextView phoneText, TextView addressText) {
        this.root = root;
        this.barrier = barrier;
        this.avatar = avatar;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.addressText = addressText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static CircleAvatarBinding bind(View rootView) {
        int id;
        missingId: {
            id = IdRes.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier != null) {
                id = IdRes.avatar;
                CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
                if (avatar != null) {
                    id = IdRes.nameText;
                    TextView nameText = ViewBindings.findChildViewById(rootView, id);
                    if (nameText != null) {
                        id = IdRes.phoneText;
                        TextView phoneText = ViewBindings.findChildViewById(rootView, id);
                        if (phoneText != null) {
                            // The view stored as addressText is looked up under IdRes.caption, so
                            // the layout must carry that id for this field to be filled.
                            id = IdRes.caption;
                            TextView addressText = ViewBindings.findChildViewById(rootView, id);
                            if (addressText != null) {
                                return new CircleAvatarBinding((ConstraintLayout) rootView, barrier, avatar, nameText, phoneText, addressText);
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null. id still holds that lookup's id, for
            // example IdRes.avatar when the avatar is absent, so the message below names the first
            // missing view.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

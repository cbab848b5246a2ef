/*
 * Wraps a layout whose root is a FrameLayout holding one required AlbeDorView, giving typed access
 * to both. inflate builds the view tree and hands it to bind. bind looks the child up by id and
 * fails fast with a NullPointerException naming the missing resource. Instances hold nothing
 * beyond these two final references.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.lib.statistics.albedor.view.AlbeDorView;

import contacts.ContactsViewIds;
import contacts.LabelLayoutRes;

public final class AlbeDorBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final AlbeDorView albeDorView;

    public AlbeDorBinding(FrameLayout rootView, AlbeDorView albeDorView) {
        super();
        this.rootView = rootView;
        this.albeDorView = albeDorView;
    }

    public static AlbeDorBinding bind(View view) {
        int id = ContactsViewIds.PAGE_TRACK_VIEW;
        // The search runs beneath the root, so a null result means the inflated layout has no
        // child with this id; a child of another type fails the cast instead.
        AlbeDorView albeDorView = (AlbeDorView) ViewBindings.findChildViewById(view, id);
        if (albeDorView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new AlbeDorBinding((FrameLayout) view, albeDorView);
    }

    public static AlbeDorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LabelLayoutRes.PAGE_TRACK, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return AlbeDorBinding.bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}

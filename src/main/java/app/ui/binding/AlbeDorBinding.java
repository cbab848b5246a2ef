/*
 * Wraps an inflated frame layout and its single AlbeDorView child. inflateWithParent inflates the
 * layout and passes the root to bind, which looks the child up by id and either builds the binding
 * or throws an exception naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.ResourceIds;
import res.ResourceLayouts;

import com.ch999.lib.statistics.albedor.view.AlbeDorView;

public final class AlbeDorBinding implements ViewBinding {
    public final FrameLayout root;
    public final AlbeDorView albeDorView;

    public AlbeDorBinding(FrameLayout root, AlbeDorView albeDorView) {
        this.root = root;
        this.albeDorView = albeDorView;
    }

    /**
     * Inflates without attaching so the parent only supplies layout parameters; when attach is
     * true the root is added to parent afterwards, which needs a non-null parent.
     */
    public static AlbeDorBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(ResourceLayouts.albeDor, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AlbeDorBinding bind(View rootView) {
        int trackId = ResourceIds.albeDorView;
        AlbeDorView trackView = (AlbeDorView) ViewBindings.findChildViewById(rootView, trackId);
        if (trackView != null) {
            return new AlbeDorBinding((FrameLayout) rootView, trackView);
        }

        String missingId = rootView.getResources().getResourceName(trackId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}

/*
 * Binds a frame layout that contains one included text row and exposes that row as a nested
 * TextRowBinding. inflateWithParent inflates the layout and calls bind. bind finds the row by id,
 * delegates to TextRowBinding.bind, and throws naming the id if the row is absent.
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

public final class FrameWithInfoBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextRowBinding infoBlock;

    public FrameWithInfoBinding(FrameLayout root, TextRowBinding infoBlock) {
        this.root = root;
        this.infoBlock = infoBlock;
    }

    public static FrameWithInfoBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(ResourceLayouts.frameWithInfo, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FrameWithInfoBinding bind(View rootView) {
        int infoId = ResourceIds.infoBlock;
        View infoView = ViewBindings.findChildViewById(rootView, infoId);
        if (infoView != null) {
            // Failures inside the row itself, such as a missing label, surface as TextRowBinding's
            // own exception naming the label id, not the infoBlock id.
            TextRowBinding infoBlock = TextRowBinding.bind(infoView);
            return new FrameWithInfoBinding((FrameLayout) rootView, infoBlock);
        }

        String missingId = rootView.getResources().getResourceName(infoId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}

/*
 * Binds a linear layout made of four included sub-layouts: a header block, a list section and two
 * further blocks, each exposed as its own nested binding. inflateWithParent inflates the layout
 * and calls bind. bind finds each include by id and immediately binds it with ImageTextBinding or
 * LinearRecyclerBinding before moving on.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.binding8.LinearRecyclerBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.ResourceIds;
import res.ResourceLayouts;

public final class MultiSectionBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageTextBinding headerBlock;
    public final LinearRecyclerBinding sectionBinding;
    public final ImageTextBinding firstBlock;
    public final ImageTextBinding secondBlock;

    public MultiSectionBinding(LinearLayout root,
            ImageTextBinding headerBlock,
            LinearRecyclerBinding sectionBinding,
            ImageTextBinding firstBlock,
            ImageTextBinding secondBlock) {
        this.root = root;
        this.headerBlock = headerBlock;
        this.sectionBinding = sectionBinding;
        this.firstBlock = firstBlock;
        this.secondBlock = secondBlock;
    }

    public static MultiSectionBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(ResourceLayouts.multiSection, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Steps alternate between finding an include and binding its contents, so an error can come
     * from two places. The shared throw below names a missing include id, while a nested bind
     * throws its own exception naming a view missing inside that include. For example, a header
     * block without its icon fails in ImageTextBinding.bind with the icon id.
     */
    public static MultiSectionBinding bind(View rootView) {
        int id = ResourceIds.headerBlock;
        View headerView = ViewBindings.findChildViewById(rootView, id);
        if (headerView != null) {
            ImageTextBinding headerBlock = ImageTextBinding.bind(headerView);
            id = ResourceIds.sectionBlock;
            View sectionView = ViewBindings.findChildViewById(rootView, id);
            if (sectionView != null) {
                LinearRecyclerBinding sectionBinding = LinearRecyclerBinding.bind(sectionView);
                id = ResourceIds.firstBlock;
                View firstView = ViewBindings.findChildViewById(rootView, id);
                if (firstView != null) {
                    // firstBlock and secondBlock reuse ImageTextBinding, so each of these includes
                    // must carry all five views that binding requires.
                    ImageTextBinding firstBlock = ImageTextBinding.bind(firstView);
                    id = ResourceIds.secondBlock;
                    View secondView = ViewBindings.findChildViewById(rootView, id);
                    if (secondView != null) {
                        ImageTextBinding secondBlock = ImageTextBinding.bind(secondView);
                        // The root is cast to LinearLayout only after all four nested bindings
                        // have succeeded.
                        return new MultiSectionBinding((LinearLayout) rootView,
                                headerBlock,
                                sectionBinding,
                                firstBlock,
                                secondBlock);
                    }
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}

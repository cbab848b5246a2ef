/*
 * Binds a LinearLayout screen with an inner layout, a toolbar, a recycler view, a title text and
 * an action button. inflate passes a null parent to inflateWithParent. inflateWithParent inflates
 * without attaching, adds the root to the parent only when attachToParent is true, then calls
 * bind. bind resolves the five children by id in order and throws a NullPointerException naming
 * the first one that returned null.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutRes;
import app.res2.ResourceIds;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.base.vew.widget.RoundButton;

public final class ToolbarListBinding implements ViewBinding {
    /**
     * root is the view passed to bind, whereas layout is a separate child LinearLayout found under
     * ResourceIds.layout.
     */
    public final LinearLayout root;
    public final LinearLayout layout;

    public final CustomToolBar toolbar;

    public final RecyclerView recyclerView;

    public final TextView titleText;

    public final RoundButton actionButton;

    public ToolbarListBinding(LinearLayout root,
                              LinearLayout layout,
                              CustomToolBar toolbar,
                              RecyclerView recyclerView,
                              TextView titleText,
                              RoundButton actionButton) {
        this.root = root;
        this.layout = layout;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.actionButton = actionButton;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ToolbarListBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static ToolbarListBinding inflateWithParent(LayoutInflater inflater,
                                                       ViewGroup parent, boolean attachToParent) {
        // parent may be null only when attachToParent is false, since addView is called on it
        // otherwise.
        View root = inflater.inflate(LayoutRes.toolbarList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id tracks the lookup in progress. So if layout, toolbar and recyclerView are found but
     * titleText is not, the message names ResourceIds.titleText.
     */
    public static ToolbarListBinding bind(View rootView) {
        int id = ResourceIds.layout;
        LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
        if (layout != null) {
            id = ResourceIds.listToolbar;
            CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
                id = ResourceIds.recyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = ResourceIds.titleText;
                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = ResourceIds.actionButton;
                        RoundButton actionButton = ViewBindings.findChildViewById(rootView, id);
                        if (actionButton != null) {
                            // The cast requires the inflated root to be a LinearLayout; another
                            // root type throws ClassCastException.
                            return new ToolbarListBinding((LinearLayout) rootView, layout, toolbar, recyclerView, titleText, actionButton);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Binds a vertical panel layout that pairs a map view and a toolbar with a set of text fields, a
 * tag label and an action button, exposing each as a typed field. inflate creates the panel with
 * no parent, inflateWithParent inflates against a parent and optionally attaches it, and both end
 * in bind. bind looks up fourteen child views in a fixed order. It constructs the binding only if
 * every one is found; otherwise it throws with the id of the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.ResourceIds;
import res.ResourceLayouts;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.lib.map.widget.JiujiMapView;

public final class MapPanelBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView nameView;
    public final TextView priceView;
    public final TextView addressView;
    public final TextView phoneView;
    public final TextView hoursView;
    public final TextView distanceView;
    /**
     * The map and toolbar fields keep their concrete library types, so the casts in bind fail with
     * ClassCastException if the layout declares a different widget under these ids.
     */
    public final JiujiMapView mapView;
    /**
     * tagView is typed AppCompatTextView rather than TextView, and bind casts to that narrower
     * type.
     */
    public final AppCompatTextView tagView;
    public final TextView statusView;
    public final TextView noteView;
    public final TextView shopView;
    public final Button actionButton;
    public final CustomToolBar toolBar;
    public final TextView footerView;

    public MapPanelBinding(LinearLayout root,
            TextView nameView,
            TextView priceView,
            TextView addressView,
            TextView phoneView,
            TextView hoursView,
            TextView distanceView,
            JiujiMapView mapView,
            AppCompatTextView tagView,
            TextView statusView,
            TextView noteView,
            TextView shopView,
            Button actionButton,
            CustomToolBar toolBar,
            TextView footerView) {
        this.root = root;
        this.nameView = nameView;
        this.priceView = priceView;
        this.addressView = addressView;
        this.phoneView = phoneView;
        this.hoursView = hoursView;
        this.distanceView = distanceView;
        this.mapView = mapView;
        this.tagView = tagView;
        this.statusView = statusView;
        this.noteView = noteView;
        this.shopView = shopView;
        this.actionButton = actionButton;
        this.toolBar = toolBar;
        this.footerView = footerView;
    }

    /**
     * Passing a null parent with attach false means addView is never called and no parent
     * generates layout parameters for the root, so whoever adds it to a container later supplies
     * them.
     */
    public static MapPanelBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * parent is handed to inflate only so layout parameters for the root can be generated from it.
     * Attachment is done separately by addView, which requires parent to be non-null when attach
     * is true.
     */
    public static MapPanelBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(ResourceLayouts.mapPanel, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id always holds the resource id of the lookup in progress: each step assigns it, looks the
     * view up, and continues to the next nesting level only when the view exists. When a lookup
     * returns null, control falls out of every enclosing if to the shared throw below. For
     * example, a layout without the hours view throws with the name of ResourceIds.hours even if
     * later views are also missing.
     */
    public static MapPanelBinding bind(View rootView) {
        int id = ResourceIds.name;
        TextView nameView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (nameView != null) {
            id = ResourceIds.price;
            TextView priceView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (priceView != null) {
                id = ResourceIds.address;
                TextView addressView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (addressView != null) {
                    id = ResourceIds.phone;
                    TextView phoneView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (phoneView != null) {
                        id = ResourceIds.hours;
                        TextView hoursView = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (hoursView != null) {
                            id = ResourceIds.distance;
                            TextView distanceView = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (distanceView != null) {
                                id = ResourceIds.mapView;
                                // The cast runs before the null check: a null result casts without
                                // error, but a found view of the wrong class throws
                                // ClassCastException here.
                                JiujiMapView mapView = (JiujiMapView) ViewBindings.findChildViewById(rootView, id);
                                if (mapView != null) {
                                    id = ResourceIds.tag;
                                    AppCompatTextView tagView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tagView != null) {
                                        id = ResourceIds.status;
                                        TextView statusView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (statusView != null) {
                                            id = ResourceIds.note;
                                            TextView noteView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (noteView != null) {
                                                id = ResourceIds.shop;
                                                TextView shopView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (shopView != null) {
                                                    id = ResourceIds.actionButton;
                                                    Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
                                                    if (actionButton != null) {
                                                        // The toolbar and footer are looked up under the
                                                        // mapToolBar and mapFooter ids rather than the
                                                        // toolBar and footer ids used by other bindings in
                                                        // this package.
                                                        id = ResourceIds.mapToolBar;
                                                        CustomToolBar toolBar = (CustomToolBar) ViewBindings.findChildViewById(rootView, id);
                                                        if (toolBar != null) {
                                                            id = ResourceIds.mapFooter;
                                                            TextView footerView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (footerView != null) {
                                                                // All fourteen children are non-null at this point;
                                                                // the root cast to LinearLayout fails with
                                                                // ClassCastException if the layout's top element is
                                                                // another type.
                                                                return new MapPanelBinding(
                                                                        (LinearLayout) rootView,
                                                                        nameView,
                                                                        priceView,
                                                                        addressView,
                                                                        phoneView,
                                                                        hoursView,
                                                                        distanceView,
                                                                        mapView,
                                                                        tagView,
                                                                        statusView,
                                                                        noteView,
                                                                        shopView,
                                                                        actionButton,
                                                                        toolBar,
                                                                        footerView);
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

        // getResourceName converts the failing int id to its resource name for the message; a
        // NullPointerException signals a required view missing from the inflated layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}

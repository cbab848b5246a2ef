/*
 * Binds a page layout with a CustomToolBar, a LinearLayout, a RecyclerView, three text views and a
 * plain View under a ConstraintLayout root. It offers two entry points: inflate, with no parent,
 * and inflateInto, for a parent with optional attaching. Both end in bind, which finds the seven
 * children by id and either returns a complete binding or throws on the first missing one.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.commonUI.toolbar.CustomToolBar;

import res.ViewIds;

public final class ToolbarRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The toolbar is stored under the field name include and found by the id named include.
     */
    @NonNull
    public final CustomToolBar include;

    @NonNull
    public final LinearLayout statusLayout;

    @NonNull
    public final RecyclerView tab;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView uniqueId;

    @NonNull
    public final TextView category;

    /**
     * Typed only as View, so any view class under that id is accepted.
     */
    @NonNull
    public final View line;

    public ToolbarRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull CustomToolBar include,
            @NonNull LinearLayout statusLayout, @NonNull RecyclerView tab, @NonNull TextView title,
            @NonNull TextView uniqueId, @NonNull TextView category, @NonNull View line) {
        this.rootView = rootView;
        this.include = include;
        this.statusLayout = statusLayout;
        this.tab = tab;
        this.title = title;
        this.uniqueId = uniqueId;
        this.category = category;
        this.line = line;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root is created without parent layout params and is not attached
        // here; inflateInto is the way to supply a parent.
        return inflateInto(inflater, null, false);
    }

    @NonNull
    public static ToolbarRecyclerBinding inflateInto(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false in every case, so bind receives the layout's own root
        // rather than the parent; addView does the attaching when requested, which needs a
        // non-null parent.
        View root = inflater.inflate(com.ch999.soldalin.R.layout.recycle_purchasing_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarRecyclerBinding bind(@NonNull View rootView) {
        int id;
        // id is reset before each lookup, so the exception below reports the first missing child
        // in the order include, statusLayout, tab, title, uniqueId, category, line.
        missingId: {
            id = ViewIds.include;
            CustomToolBar include = ViewBindings.findChildViewById(rootView, id);
            if (include == null) {
                break missingId;
            }

            id = ViewIds.statusLayout;
            LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusLayout == null) {
                break missingId;
            }

            id = ViewIds.tab;
            RecyclerView tab = ViewBindings.findChildViewById(rootView, id);
            if (tab == null) {
                break missingId;
            }

            id = ViewIds.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ViewIds.uniqueId;
            TextView uniqueId = ViewBindings.findChildViewById(rootView, id);
            if (uniqueId == null) {
                break missingId;
            }

            id = ViewIds.category;
            TextView category = ViewBindings.findChildViewById(rootView, id);
            if (category == null) {
                break missingId;
            }

            id = ViewIds.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            // Casting to ConstraintLayout throws ClassCastException if the layout root is of
            // another type.
            return new ToolbarRecyclerBinding((ConstraintLayout) rootView, include, statusLayout, tab, title, uniqueId, category, line);
        }
        // Resolves the failing id to its resource name before throwing NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

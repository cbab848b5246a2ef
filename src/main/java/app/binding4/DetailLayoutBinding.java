/*
 * Holds typed references to the eleven child views of one inflated item layout, plus its
 * ConstraintLayout root, so callers can reach them without repeated id lookups. inflate builds the
 * view tree and hands it to bind. bind resolves each child by resource id and either returns a
 * fully populated binding or throws, so a binding returned by bind has no null field. The binding
 * keeps no other state and fills nothing with data; the two RecyclerViews and the text views are
 * left for the holder of the binding to populate.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.ViewIds;

public final class DetailLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout detailCl;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final LinearLayoutCompat iconText;

    @NonNull
    public final AppCompatTextView idView;

    @NonNull
    public final AppCompatImageView idCopy;

    /**
     * list and pics are both RecyclerViews; nothing here sets their adapters or layout managers.
     */
    @NonNull
    public final RecyclerView list;

    @NonNull
    public final RecyclerView pics;

    @NonNull
    public final TextView serialNumberText;

    @NonNull
    public final TextView serialNumber;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView status;

    /**
     * Stores the views as given, with no checks; bind is the path that makes sure each one was
     * actually found under the root.
     */
    public DetailLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout detailCl, @NonNull AppCompatImageView icon,
            @NonNull LinearLayoutCompat iconText, @NonNull AppCompatTextView idView,
            @NonNull AppCompatImageView idCopy, @NonNull RecyclerView list,
            @NonNull RecyclerView pics, @NonNull TextView serialNumberText,
            @NonNull TextView serialNumber, @NonNull TextView statusText, @NonNull TextView status) {
        this.rootView = rootView;
        this.detailCl = detailCl;
        this.icon = icon;
        this.iconText = iconText;
        this.idView = idView;
        this.idCopy = idCopy;
        this.list = list;
        this.pics = pics;
        this.serialNumberText = serialNumberText;
        this.serialNumber = serialNumber;
        this.statusText = statusText;
        this.status = status;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root instance that bind cast, so adding it to a parent shows the whole
        // item.
        return rootView;
    }

    @NonNull
    public static DetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent without attaching; the addView below attaches only when asked, and then parent
        // must be non-null.
        View root = inflater.inflate(com.ch999.soldalin.R.layout.recycle_purchasing_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailLayoutBinding bind(@NonNull View rootView) {
        // id holds the id of the lookup in progress, so when a lookup returns null the break
        // leaves it naming the first missing view for the message below.
        int id;
        // The labeled block is the single failure exit: every break skips the constructor call and
        // falls through to the exception after the block.
        missingId: {
            id = ViewIds.detailCl;
            ConstraintLayout detailCl = ViewBindings.findChildViewById(rootView, id);
            if (detailCl == null) {
                break missingId;
            }

            id = ViewIds.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ViewIds.iconText;
            LinearLayoutCompat iconText = ViewBindings.findChildViewById(rootView, id);
            if (iconText == null) {
                break missingId;
            }

            // The idView field is filled from the resource id named id, not from one named after
            // the field.
            id = ViewIds.id;
            AppCompatTextView idView = ViewBindings.findChildViewById(rootView, id);
            if (idView == null) {
                break missingId;
            }

            id = ViewIds.idCopy;
            AppCompatImageView idCopy = ViewBindings.findChildViewById(rootView, id);
            if (idCopy == null) {
                break missingId;
            }

            id = ViewIds.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = ViewIds.pics;
            RecyclerView pics = ViewBindings.findChildViewById(rootView, id);
            if (pics == null) {
                break missingId;
            }

            id = ViewIds.serialNumberText;
            TextView serialNumberText = ViewBindings.findChildViewById(rootView, id);
            if (serialNumberText == null) {
                break missingId;
            }

            id = ViewIds.serialNumber;
            TextView serialNumber = ViewBindings.findChildViewById(rootView, id);
            if (serialNumber == null) {
                break missingId;
            }

            id = ViewIds.statusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = ViewIds.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type fails
            // here with ClassCastException even after every child was found.
            return new DetailLayoutBinding((ConstraintLayout) rootView, detailCl, icon, iconText, idView,
                    idCopy, list, pics, serialNumberText, serialNumber, statusText, status);
        }
        // getResourceName turns the numeric id into its full package:type/entry name so the
        // message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

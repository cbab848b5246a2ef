/*
 * Binds the searchBar layout, whose root is a ViewSwitcher holding text views, a quantity
 * EditText, images, a list area and a nested loading layout. inflate builds the tree, and a
 * one-argument overload inflates without a parent. bind looks up thirteen children in turn,
 * handing the nested loading view to LottieOnlyBinding. The first missing ID throws with its
 * resource name; otherwise one binding holds every view, and rootSwitcher and switcher both refer
 * to the root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.binding3.LottieOnlyBinding;
import res.LayoutIds;
import res.ViewIds;

public final class SearchBarBinding implements ViewBinding {
    @NonNull public final ViewSwitcher rootSwitcher;

    @NonNull public final ImageView iconImage;
    @NonNull public final CircleImageView avatarImage;
    @NonNull public final TextView counterText;
    @NonNull public final EditText quantityEdit;
    @NonNull public final TextView switchText;
    @NonNull public final TextView statusText;
    @NonNull public final TextView labelText;
    @NonNull public final TextView subtitleText;
    @NonNull public final TextView titleText;
    /**
     * Holds a binding for the nested loading layout rather than a raw view; that layout's own
     * views are reached through it.
     */
    @NonNull public final LottieOnlyBinding layoutLotterLoadingPartial;
    /**
     * Set from the same root cast as rootSwitcher, so the two fields are the same object.
     */
    @NonNull public final ViewSwitcher switcher;
    @NonNull public final LinearLayout listContainer;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final FrameLayout container;

    /**
     * Fifteen parameters in a fixed order: root, switch text, label, quantity edit, container,
     * icon, avatar, counter, list container, nested binding, recycler, status, subtitle, title,
     * switcher. Many are TextViews, so a swapped pair compiles silently.
     */
    public SearchBarBinding(@NonNull ViewSwitcher rootSwitcher, @NonNull TextView switchText, @NonNull TextView labelText, @NonNull EditText quantityEdit, @NonNull FrameLayout container, @NonNull ImageView iconImage, @NonNull CircleImageView avatarImage, @NonNull TextView counterText, @NonNull LinearLayout listContainer, @NonNull LottieOnlyBinding layoutLotterLoadingPartial, @NonNull RecyclerView recyclerView, @NonNull TextView statusText, @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull ViewSwitcher switcher) {
        this.rootSwitcher=rootSwitcher;
        this.switchText=switchText;
        this.labelText=labelText;
        this.quantityEdit=quantityEdit;
        this.container=container;
        this.iconImage=iconImage;
        this.avatarImage=avatarImage;
        this.counterText=counterText;
        this.listContainer=listContainer;
        this.layoutLotterLoadingPartial=layoutLotterLoadingPartial;
        this.recyclerView=recyclerView;
        this.statusText=statusText;
        this.subtitleText=subtitleText;
        this.titleText=titleText;
        this.switcher=switcher;
    }

    @Override
    @NonNull
    public ViewSwitcher getRoot() {
        return rootSwitcher;
    }

    @NonNull
    public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, the view is inflated without parent layout
        // params and left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and addView runs only on request; with attachToParent
        // true, parent must not be null.
        View view=inflater.inflate(LayoutIds.searchBar, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static SearchBarBinding bind(@NonNull View root) {
        int index=0;

        index=ViewIds.switchText;
        TextView switchText=ViewBindings.findChildViewById(root, index);
        if (switchText == null) return missingId(root, index);

        index=ViewIds.labelText;
        TextView labelText=ViewBindings.findChildViewById(root, index);
        if (labelText == null) return missingId(root, index);

        index=ViewIds.quantityEdit;
        EditText quantityEdit=ViewBindings.findChildViewById(root, index);
        if (quantityEdit == null) return missingId(root, index);

        index=ViewIds.container;
        FrameLayout container=ViewBindings.findChildViewById(root, index);
        if (container == null) return missingId(root, index);

        index=ViewIds.iconImage;
        ImageView iconImage=ViewBindings.findChildViewById(root, index);
        if (iconImage == null) return missingId(root, index);

        index=ViewIds.avatarImage;
        CircleImageView avatarImage=ViewBindings.findChildViewById(root, index);
        if (avatarImage == null) return missingId(root, index);

        index=ViewIds.counterText;
        TextView counterText=ViewBindings.findChildViewById(root, index);
        if (counterText == null) return missingId(root, index);

        index=ViewIds.listContainer;
        LinearLayout listContainer=ViewBindings.findChildViewById(root, index);
        if (listContainer == null) return missingId(root, index);

        index=ViewIds.layoutLotterLoadingPartial;
        // Looked up as a plain View and handed to LottieOnlyBinding.bindView only after the null
        // check, so the nested binding is never given a missing view.
        View layoutLotterLoadingPartial=ViewBindings.findChildViewById(root, index);
        if (layoutLotterLoadingPartial == null) return missingId(root, index);
        LottieOnlyBinding innerBinding=LottieOnlyBinding.bindView(layoutLotterLoadingPartial);

        index=ViewIds.recyclerView;
        RecyclerView recyclerView=ViewBindings.findChildViewById(root, index);
        if (recyclerView == null) return missingId(root, index);

        index=ViewIds.statusText;
        TextView statusText=ViewBindings.findChildViewById(root, index);
        if (statusText == null) return missingId(root, index);

        index=ViewIds.subtitleText;
        TextView subtitleText=ViewBindings.findChildViewById(root, index);
        if (subtitleText == null) return missingId(root, index);

        index=ViewIds.titleText;
        TextView titleText=ViewBindings.findChildViewById(root, index);
        // Title is the last child checked; reaching the constructor means all thirteen lookups
        // returned views.
        if (titleText == null) return missingId(root, index);

        // root is cast to ViewSwitcher twice, once for rootSwitcher and once for switcher; a root
        // of another type throws ClassCastException.
        return new SearchBarBinding((ViewSwitcher)root, switchText, labelText, quantityEdit, container, iconImage, avatarImage, counterText, listContainer, innerBinding, recyclerView, statusText, subtitleText, titleText, (ViewSwitcher)root);
    }

    @NonNull
    private static SearchBarBinding missingId(@NonNull View root, int id) {
        // Resolves the failing ID to a readable resource name before throwing, so the message says
        // which child is missing.
        String name=root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + name);
    }
}

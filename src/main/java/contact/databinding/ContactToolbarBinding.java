/*
 * Wraps a layout whose root is a LinearLayout holding a toolbar, a text input and a title text.
 * bind looks up the three children by id and fails if any of them is absent; inflate creates the
 * layout and hands its root to bind. Unlike the data-binding classes, it keeps no state beyond
 * these view references.
 */
package contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.commonUI.toolbar.CustomToolBar;

import ids.ContactBindingIds;
import ids.ContactViewIds;

/**
 * 包含工具栏、输入框与文本的布局 ViewBinding。
 */
public final class ContactToolbarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CustomToolBar toolbar;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final TextView titleText;

    public ContactToolbarBinding(@NonNull LinearLayout rootView, @NonNull CustomToolBar toolbar, @NonNull EditText searchInput, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.searchInput = searchInput;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * 通过布局视图绑定工具栏。
     */
    @NonNull
    public static ContactToolbarBinding bind(@NonNull View view) {
        // id always holds the last id looked up, so after a break it names the child that was not
        // found.
        int id;
        missingId: {
            id = ContactViewIds.toolbar;
            CustomToolBar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ContactViewIds.inputText;
            EditText searchInput = ViewBindings.findChildViewById(view, id);
            if (searchInput == null) {
                break missingId;
            }

            id = ContactViewIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            // The root itself is cast to LinearLayout, so binding a view of another type throws
            // ClassCastException.
            return new ContactToolbarBinding((LinearLayout) view, toolbar, searchInput, titleText);
        }
        String missingId = view.getResources().getResourceName(id);
        // Example: if the title view is missing, id is ContactViewIds.titleText, and the message
        // ends with that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * 通过 LayoutInflater 填充工具栏。
     */
    @NonNull
    public static ContactToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 通过 LayoutInflater 填充工具栏，并可指定是否挂载到父布局。
     */
    @NonNull
    public static ContactToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated unattached and added by hand afterwards, so bind always receives
        // the inflated root and never the parent.
        View root = inflater.inflate(ContactBindingIds.contact_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}

/*
 * Binds a page whose ConstraintLayout root holds a header area with an avatar, a toolbar and three
 * text views. inflate passes a null parent to inflateWithParent. inflateWithParent inflates
 * without attaching, adds the root to the parent only when asked, and passes it to bind. bind
 * resolves the six children by id, nesting each lookup inside the previous success. It throws a
 * NullPointerException naming the first id that returned null.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutRes;
import app.res2.ResourceIds;

import com.ch999.commonUI.toolbar.CustomToolBar;

public final class ContentPageBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ConstraintLayout headerLayout;

    public final ImageView avatarImage;

    public final CustomToolBar toolbar;

    public final TextView nameText;

    public final TextView phoneText;

    public final TextView levelText;

    public ContentPageBinding(ConstraintLayout root,
                              ConstraintLayout headerLayout,
                              ImageView avatarImage,
                              CustomToolBar toolbar,
                              TextView nameText,
                              TextView phoneText,
                              TextView levelText) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.avatarImage = avatarImage;
        this.toolbar = toolbar;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.levelText = levelText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * With a null parent the root gets no parent layout params, and attachToParent is false, so
     * addView is never reached.
     */
    public static ContentPageBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static ContentPageBinding inflateWithParent(LayoutInflater inflater,
                                                       ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, since addView is then called on it
        // directly.
        View root = inflater.inflate(LayoutRes.contentPage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order, and id always holds the last id tried. So a failure at the phone
     * text reports ResourceIds.phoneText even though headerLayout, avatarImage, toolbar and
     * nameText were all found.
     */
    public static ContentPageBinding bind(View rootView) {
        int id = ResourceIds.headerLayout;
        ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
        if (headerLayout != null) {
            id = ResourceIds.avatarImage;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage != null) {
                id = ResourceIds.pageToolbar;
                CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                    id = ResourceIds.nameText;
                    TextView nameText = ViewBindings.findChildViewById(rootView, id);
                    if (nameText != null) {
                        id = ResourceIds.phoneText;
                        TextView phoneText = ViewBindings.findChildViewById(rootView, id);
                        if (phoneText != null) {
                            id = ResourceIds.levelText;
                            TextView levelText = ViewBindings.findChildViewById(rootView, id);
                            if (levelText != null) {
                                // rootView must be a ConstraintLayout; any other root type throws
                                // ClassCastException here rather than the missing-view error
                                // below.
                                return new ContentPageBinding((ConstraintLayout) rootView, headerLayout,
                                    avatarImage, toolbar, nameText, phoneText, levelText);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

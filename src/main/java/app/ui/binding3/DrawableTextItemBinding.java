/*
 * Binds a ConstraintLayout item that holds an image, a DrawableTextView and a plain TextView,
 * exposing each view as a final field. Callers pass an already inflated root to bindView. bindView
 * finds the three children by id and either returns a binding or throws, naming the first missing
 * id. The same root object fills both rootLayout and contentLayout, so the two fields always refer
 * to one view.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.js.custom.widget.DrawableTextView;

import app.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class DrawableTextItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final DrawableTextView drawableText;

    @NonNull
    public final TextView textView;

    public DrawableTextItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView imageView, @NonNull ConstraintLayout contentLayout,
                                   @NonNull DrawableTextView drawableText, @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.drawableText = drawableText;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DrawableTextItemBinding bindView(@NonNull View rootView) {
        // id is reassigned before each lookup. When a lookup returns null, the exception below
        // then reports the resource name of exactly that view rather than an earlier one.
        int id = ViewIds.itemImage;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = ViewIds.itemDrawableText;
            DrawableTextView drawableText = ViewBindings.findChildViewById(rootView, id);
            if (drawableText != null) {
                id = ViewIds.itemText;
                TextView textView = ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    // The root view also serves as the content layout
                    return new DrawableTextItemBinding((ConstraintLayout) rootView, imageView,
                            (ConstraintLayout) rootView, drawableText, textView);
                }
            }
        }
        // Reached when any of the three lookups fails. getResourceName turns the int id into its
        // full resource name. For example, if the image and drawable text are found but the text
        // view is not, the message names itemText.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

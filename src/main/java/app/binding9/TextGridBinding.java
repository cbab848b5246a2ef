/*
 * Binds the text_grid layout: a ConstraintLayout root carrying ten children, nine text views and a
 * trailing footer view. inflate builds the tree, optionally attaches it and hands it to bind,
 * which resolves the children one after another in a ten-deep chain of null checks. The
 * constructor is reached only if every lookup succeeds. Any miss falls through to a single throw
 * whose message names the id held at that moment.
 */
package app.binding9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

import app.sales.assistant.LayoutIds;
import app.sales.assistant.ResourceIds;

public final class TextGridBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView nameText;
    public final TextView priceText;
    public final TextView countText;
    public final TextView statusText;
    public final AppCompatTextView titleText;
    public final TextView subtitleText;
    public final TextView dateText;
    /**
     * boldText is the only field of the bold text view class. The lookup's generic result is cast
     * to that class at assignment, so a different view class under that id throws
     * ClassCastException.
     */
    public final JiujiMediumBoldTextView boldText;
    public final TextView noteText;
    /**
     * footer is a plain View, so whatever view sits under its id is accepted.
     */
    public final View footer;

    public TextGridBinding(
            ConstraintLayout root,
            TextView nameText,
            TextView priceText,
            TextView countText,
            TextView statusText,
            AppCompatTextView titleText,
            TextView subtitleText,
            TextView dateText,
            JiujiMediumBoldTextView boldText,
            TextView noteText,
            View footer
    ) {
        this.root = root;
        this.nameText = nameText;
        this.priceText = priceText;
        this.countText = countText;
        this.statusText = statusText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.boldText = boldText;
        this.noteText = noteText;
        this.footer = footer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static TextGridBinding bind(View rootView) {
        // id is written before each lookup and never after, which keeps the failure message
        // accurate. For example, with the first seven views present and the eighth missing, id
        // equals ResourceIds.boldText when control leaves the chain.
        int id = ResourceIds.nameText;
        TextView nameText = ViewBindings.findChildViewById(rootView, id);
        if (nameText != null) {
            id = ResourceIds.priceText;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText != null) {
                id = ResourceIds.tabTitle;
                TextView countText = ViewBindings.findChildViewById(rootView, id);
                if (countText != null) {
                    id = ResourceIds.statusText;
                    TextView statusText = ViewBindings.findChildViewById(rootView, id);
                    if (statusText != null) {
                        id = ResourceIds.titleText;
                        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            id = ResourceIds.subtitleText;
                            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                            if (subtitleText != null) {
                                id = ResourceIds.dateText;
                                TextView dateText = ViewBindings.findChildViewById(rootView, id);
                                if (dateText != null) {
                                    id = ResourceIds.boldText;
                                    JiujiMediumBoldTextView boldText = ViewBindings.findChildViewById(rootView, id);
                                    if (boldText != null) {
                                        id = ResourceIds.noteText;
                                        TextView noteText = ViewBindings.findChildViewById(rootView, id);
                                        if (noteText != null) {
                                            id = ResourceIds.indicator;
                                            View footer = ViewBindings.findChildViewById(rootView, id);
                                            if (footer != null) {
                                                // The argument order matches the field declarations,
                                                // nameText through footer. A change to the layout
                                                // means keeping the lookups, this argument list and
                                                // the fields aligned.
                                                return new TextGridBinding((ConstraintLayout) rootView, nameText, priceText, countText, statusText, titleText, subtitleText, dateText, boldText, noteText, footer);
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
        // This line is reached only from a failed null check, because a successful chain always
        // returns before it.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static TextGridBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation is detached, so the returned view is the layout root rather than the parent,
        // and bind then casts it to ConstraintLayout.
        View view = inflater.inflate(LayoutIds.text_grid, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}

/*
 * Binds a detail layout rooted at a ConstraintLayout that holds a RecyclerView, a label, two
 * RoundButtons, a caption and a bold title. inflate creates the views from
 * LayoutIds.constraintDetail and passes the root to bind. bind resolves the six children one after
 * another, stops at the first one missing and throws with its resource name. A successful bind
 * yields a holder whose public final fields callers read directly.
 */
package app.binding10;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.soldalin.base.vew.widget.RoundButton;
import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

import app.res.IdRes;
import app.res.LayoutIds;

public final class ConstraintDetailBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final RecyclerView list;

    public final TextView label;

    public final RoundButton primaryButton;

    public final RoundButton secondaryButton;

    public final TextView caption;

    public final JiujiMediumBoldTextView boldTitle;

    public ConstraintDetailBinding(ConstraintLayout root, RecyclerView list, TextView label, RoundButton primaryButton, RoundButton secondaryButton, TextView caption, JiujiMediumBoldTextView boldTitle) {
        this.root = root;
        this.list = list;
        this.label = label;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.caption = caption;
        this.boldTitle = boldTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The layout is always inflated detached, and parent only supplies layout parameters. When
     * attachToParent is true the root is then added with addView, so parent must be non-null in
     * that case.
     */
    public static ConstraintDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.constraintDetail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is overwritten before every lookup, so it always equals the last id searched. On failure
     * that is the absent view: with the label missing, the error reports IdRes.detailLabel, and
     * the later views are never checked.
     */
    public static ConstraintDetailBinding bind(View rootView) {
        int id;
        missingId: {
            id = IdRes.detailList;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list != null) {
                id = IdRes.detailLabel;
                TextView label = ViewBindings.findChildViewById(rootView, id);
                if (label != null) {
                    id = IdRes.primaryButton;
                    RoundButton primaryButton = ViewBindings.findChildViewById(rootView, id);
                    if (primaryButton != null) {
                        id = IdRes.secondaryButton;
                        RoundButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
                        if (secondaryButton != null) {
                            id = IdRes.caption;
                            TextView caption = ViewBindings.findChildViewById(rootView, id);
                            if (caption != null) {
                                id = IdRes.boldTitle;
                                JiujiMediumBoldTextView boldTitle = ViewBindings.findChildViewById(rootView, id);
                                if (boldTitle != null) {
                                    // The cast to ConstraintLayout runs only after all six lookups
                                    // succeed, and it throws ClassCastException if the layout's
                                    // root is of another type.
                                    return new ConstraintDetailBinding((ConstraintLayout) rootView, list, label, primaryButton, secondaryButton, caption, boldTitle);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

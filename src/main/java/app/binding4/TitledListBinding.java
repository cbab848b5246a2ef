/*
 * Binds a LinearLayout root holding a JiujiMediumBoldTextView title and a RecyclerView, found
 * through ViewIds.titleText and ViewIds.itemList. Only the three-argument inflate exists. It
 * inflates unattached, adds the view to parent when asked, and delegates to bind, which throws a
 * NullPointerException naming whichever of the two ids is absent.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.LayoutIds;
import resources.ViewIds;

public final class TitledListBinding implements ViewBinding {
    public final LinearLayout root;
    public final JiujiMediumBoldTextView titleView;
    public final RecyclerView listView;

    public TitledListBinding(LinearLayout root, JiujiMediumBoldTextView titleView, RecyclerView listView) {
        this.root = root;
        this.titleView = titleView;
        this.listView = listView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static TitledListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A true attachToParent needs a non-null parent. Passing parent still gives the root
        // layout params from it.
        View view = inflater.inflate(LayoutIds.titledList, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TitledListBinding bind(View view) {
        int id = ViewIds.titleText;
        JiujiMediumBoldTextView titleView = (JiujiMediumBoldTextView) ViewBindings.findChildViewById(view, id);
        if (titleView != null) {
            id = ViewIds.itemList;
            RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (listView != null) {
                // The root cast to LinearLayout runs only after both children are found.
                return new TitledListBinding((LinearLayout) view, titleView, listView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

/*
 * Binds an already inflated LinearLayout holding a search icon and a SearchView. There is no
 * inflate method, so callers inflate elsewhere and call bind, which throws naming the first child
 * not found.
 */
package app.binding10;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.lib.view.searchview.SearchView;

import app.res.IdRes;

public final class SearchHeaderBinding implements ViewBinding {
    public final LinearLayout root;

    public final ImageView icon;

    public final SearchView searchView;

    public SearchHeaderBinding(LinearLayout root, ImageView icon, SearchView searchView) {
        this.root = root;
        this.icon = icon;
        this.searchView = searchView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The icon is looked up under IdRes.searchIcon before the SearchView under IdRes.searchView. A
     * missing icon stops the search there, so only the icon is reported. The cast of the root to
     * LinearLayout comes last.
     */
    public static SearchHeaderBinding bind(View rootView) {
        int id;
        missingId: {
            id = IdRes.searchIcon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = IdRes.searchView;
                SearchView searchView = ViewBindings.findChildViewById(rootView, id);
                if (searchView != null) {
                    return new SearchHeaderBinding((LinearLayout) rootView, icon, searchView);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

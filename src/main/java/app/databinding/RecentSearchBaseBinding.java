/*
 * Abstract data-binding base for a recent-search row. It exposes four text views, a further plain
 * view and the recentSearch variable, while RecentSearchBinding supplies the update logic.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.soldalin.home.bean.RecentSearchBean;

public abstract class RecentSearchBaseBinding extends ViewDataBinding {
    /**
     * Holds the view passed as root1, not the root given to ViewDataBinding; getRoot() still
     * returns the latter.
     */
    @NonNull
    public final View root;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView stateView;
    @NonNull
    public final TextView typeView;
    @NonNull
    public final TextView countView;

    /**
     * Starts null; only the subclass's setter assigns it.
     */
    public RecentSearchBean recentSearch;

    public RecentSearchBaseBinding(Object bindingComponent, @NonNull View root
            , int localFieldCount
            , @NonNull View root1
            , @NonNull TextView titleView
            , @NonNull TextView stateView
            , @NonNull TextView typeView
            , @NonNull TextView countView
    ) {
        // localFieldCount sizes ViewDataBinding's tracking of observable fields.
        super(bindingComponent, root, localFieldCount);
        this.root = root1;
        this.titleView = titleView;
        this.stateView = stateView;
        this.typeView = typeView;
        this.countView = countView;
    }
}

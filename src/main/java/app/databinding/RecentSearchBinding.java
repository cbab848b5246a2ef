/*
 * Data binding that fills a recent-search row's title, state and type text from a
 * RecentSearchBean. setRecentSearch stores the bean, sets dirty bit 0x1 and requests a rebind.
 * executeBindings snapshots and clears the flags under the lock and writes all three texts when
 * either the variable bit or the full-invalidation bit 0x2 is set. The count view and the line
 * view are held but never written here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.soldalin.home.bean.RecentSearchBean;

public class RecentSearchBinding extends RecentSearchBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // countText and lineView are found by id into slots 4 and 5; slots 0 to 3 are the tagged
        // views.
        sViewsWithIds.put(res.ViewIds.countText, 4);
        sViewsWithIds.put(res.ViewIds.lineView, 5);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * All bits set, so a binding is pending before the first pass; the constructor's invalidateAll
     * then replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;

    public RecentSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Only the recentSearch id is accepted; any other id returns false. A value that is not a
        // RecentSearchBean throws ClassCastException.
        boolean variableSet = true;
        if (res.BindingVariables.recentSearch == variableId) {
            setRecentSearch((RecentSearchBean) object);
            variableSet = true;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRecentSearch(@Nullable RecentSearchBean recentSearch) {
        this.recentSearch = recentSearch;
        synchronized(this) {
            // The bit is set before requestRebind so the scheduled pass sees it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(res.BindingVariables.recentSearch);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long _dirtyFlags;
        synchronized (this) {
            // Copying and clearing together under the lock means a set that arrives mid-pass
            // schedules another pass instead of being dropped.
            _dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecentSearchBean recentSearch = this.recentSearch;
        String titleStr = null;
        String state = null;
        String type = null;
        String typeStr = null;
        int id = 0;
        // 0x3 combines the variable bit and the full-invalidation bit.
        if ((_dirtyFlags & 0x3L) != 0) {
            // A null bean leaves id at 0 and state and type null.
            if (recentSearch != null) {
                state = recentSearch.getState();
                id = recentSearch.getId();
                type = recentSearch.getType();
            }

            // getString formats its arguments into the resource string. Example: id 42 is inserted
            // as 42; with a null bean the title gets 0 and the type string gets the text "null".
            titleStr = this.titleView.getResources().getString(res.HomeStrings.searchIdText, id);
            typeStr = this.typeView.getResources().getString(res.HomeStrings.searchTypeText, type);
        }

        if ((_dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleStr);
            // State is shown as is, with no formatting resource; null clears the text.
            TextViewBindingAdapter.setText(this.stateView, state);
            TextViewBindingAdapter.setText(this.typeView, typeStr);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the flags; 0x2 alone matches the 0x3 mask, so the next pass rewrites
            // every text.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public RecentSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[5], the lineView, goes in as root1, and bindings[4] becomes countView; slots 1
        // to 3 are the title, state and type views.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the tagged views get their tags cleared; the count and line views were found by id.
        this.titleView.setTag(null);
        this.stateView.setTag(null);
        this.typeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}

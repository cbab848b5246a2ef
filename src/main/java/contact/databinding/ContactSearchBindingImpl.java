/*
 * Creates the search screen binding by mapping its eleven views into slots and passing them to the
 * base constructor. It binds no data: setVariable accepts any id without storing it, and
 * executeBindings only clears the dirty flags, so a rebind changes no view. The flags exist so
 * that hasPendingBindings reports work until that first pass runs.
 */
package contact.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ids.ContactViewIds;

/**
 * 联系人搜索页面 ViewBinding 实现类。
 */
public class ContactSearchBindingImpl extends ContactSearchBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    public static final android.util.SparseIntArray SPARSE_VIEW_IDS;
    static {
        // Ids fill slots 1 to 10. Slot 0, the root layout, is found from its tag, and the
        // constructor then clears that tag.
        SPARSE_VIEW_IDS = new android.util.SparseIntArray();
        SPARSE_VIEW_IDS.put(ContactViewIds.searchBottomDivider, 1);
        SPARSE_VIEW_IDS.put(ContactViewIds.searchToolbar, 2);
        SPARSE_VIEW_IDS.put(ContactViewIds.searchEmptyLayout, 3);
        SPARSE_VIEW_IDS.put(ContactViewIds.searchClearButton, 4);
        SPARSE_VIEW_IDS.put(ContactViewIds.searchInput, 5);
        SPARSE_VIEW_IDS.put(ContactViewIds.searchFooterLayout, 6);
        SPARSE_VIEW_IDS.put(ContactViewIds.searchTagScroll, 7);
        SPARSE_VIEW_IDS.put(ContactViewIds.searchHeaderLayout, 8);
        SPARSE_VIEW_IDS.put(ContactViewIds.searchDivider, 9);
        SPARSE_VIEW_IDS.put(ContactViewIds.searchContactList, 10);
    }
    /**
     * Starts at -1; invalidateAll replaces it with 0x1, and executeBindings sets it to 0.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ContactSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count, one more than the highest slot in SPARSE_VIEW_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, INCLUDES, SPARSE_VIEW_IDS));
    }
    public ContactSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.js.custom.widget.DeleteEditText) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.ch999.commonUI.toolbar.CustomToolBar) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.HorizontalScrollView) bindings[7]
            , (android.view.View) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets 0x1 and requests a rebind, so hasPendingBindings stays true until the first
        // executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is reported as set, though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the only effect, and it ends the pending state.
            mDirtyFlags = 0;
        }
    }
}

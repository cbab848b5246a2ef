/*
 * Builds the contact list screen binding from its inflated views and nests the header layout's own
 * binding inside it. mapBindings fills 19 slots: the root frame, the content layout, the included
 * header binding and sixteen views found by id. There are no variables, so executeBindings only
 * clears the dirty flags and runs the header's pending bindings. Invalidation and the pending
 * check are passed on to the header as well.
 */
package contact.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ids.ContactBindingIds;
import ids.ContactViewIds;
import com.ch999.soldalin.contact.databinding.LayoutContactNewHeadBinding;

/**
 * 联系人列表页面 ViewBinding 实现类。
 */
public class ContactListBindingImpl extends ContactListBinding  {

    public static final ViewDataBinding.IncludedLayouts HEADER_INCLUDES;
    static {
        // The size 19 matches the slot count given to mapBindings. setIncludes says that the view
        // in slot 1 holds the include named layout_contact_new_head, whose binding goes into slot
        // 2.
        HEADER_INCLUDES = new ViewDataBinding.IncludedLayouts(19);
        HEADER_INCLUDES.setIncludes(1, 
            new String[] {"layout_contact_new_head"},
            new int[] {2},
            new int[] {ContactBindingIds.layout_contact_new_head});
    }
    public static final android.util.SparseIntArray SPARSE_VIEW_IDS;
    static {
        // Maps view ids to slots 3 to 18; slots 0 to 2 are found from tags and from the include
        // table instead.
        SPARSE_VIEW_IDS = new android.util.SparseIntArray();
        SPARSE_VIEW_IDS.put(ContactViewIds.listBackImage, 3);
        SPARSE_VIEW_IDS.put(ContactViewIds.listRefreshLayout, 4);
        SPARSE_VIEW_IDS.put(ContactViewIds.listScrollContent, 5);
        SPARSE_VIEW_IDS.put(ContactViewIds.listSortButton, 6);
        SPARSE_VIEW_IDS.put(ContactViewIds.listErrorLayout, 7);
        SPARSE_VIEW_IDS.put(ContactViewIds.listSearchLayout, 8);
        SPARSE_VIEW_IDS.put(ContactViewIds.listCountText, 9);
        SPARSE_VIEW_IDS.put(ContactViewIds.listLoadingLayout, 10);
        SPARSE_VIEW_IDS.put(ContactViewIds.listFilterLayout, 11);
        SPARSE_VIEW_IDS.put(ContactViewIds.listTitleText, 12);
        SPARSE_VIEW_IDS.put(ContactViewIds.listContactList, 13);
        SPARSE_VIEW_IDS.put(ContactViewIds.listEmptyLayout, 14);
        SPARSE_VIEW_IDS.put(ContactViewIds.listAddButton, 15);
        SPARSE_VIEW_IDS.put(ContactViewIds.listDeleteButton, 16);
        SPARSE_VIEW_IDS.put(ContactViewIds.listDivider, 17);
        SPARSE_VIEW_IDS.put(ContactViewIds.listToolbar, 18);
    }
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.FrameLayout rootFrame;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @Nullable
    public final LayoutContactNewHeadBinding contactHeadBinding;

    public ContactListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, HEADER_INCLUDES, SPARSE_VIEW_IDS));
    }
    public ContactListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must agree with the slot numbers in SPARSE_VIEW_IDS; for example, listDivider
        // was put at 17, so bindings[17] becomes divider.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[17]
            , (com.ch999.commonUI.toolbar.CustomToolBar) bindings[18]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.js.custom.widget.DrawableTextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (com.js.custom.widget.DrawableTextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (com.js.custom.widget.DrawableTextView) bindings[16]
            );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.contactHeadBinding = (LayoutContactNewHeadBinding) bindings[2];
        // setContainedBinding makes this binding the header's container, so the header's rebind
        // requests go through this binding.
        setContainedBinding(this.contactHeadBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The header is invalidated too, so one full rebind also refreshes it.
        contactHeadBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, because this binding's
        // executeBindings is what runs it.
        if (contactHeadBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables, any id is reported as set and nothing is stored.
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
            mDirtyFlags = 0;
        }
        // Hands off to the header binding, which then applies whatever it has marked dirty.
        executeBindingsOn(contactHeadBinding);
    }
}

/*
 * Binds the contact fragment layout to two variables: a click handler whose callbacks become click
 * listeners on leftLayout and titleText, and a selected position that becomes the divider's
 * height. Each setter sets its own dirty bit, and executeBindings updates only the views whose
 * inputs changed. Two small listener classes wrap the handler; one instance of each is created on
 * first use and reused on later passes. mapBindings fills ten slots, four from tagged views and
 * six by id.
 */
package contact.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ids.DataBindingIds;
import ids.ContactViewIds;

/**
 * 联系人 ContactNewFragment 的 ViewBinding 实现类。
 */
public class ContactNewFragmentBindingImpl extends ContactNewFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    public static final android.util.SparseIntArray SPARSE_VIEW_IDS;
    static {
        SPARSE_VIEW_IDS = new android.util.SparseIntArray();
        // Ids map to slots 4 to 9. Slots 0 to 3 (root, divider, title, left layout) come from
        // tagged views, and the constructor clears their tags.
        SPARSE_VIEW_IDS.put(ContactViewIds.rightLayout, 4);
        SPARSE_VIEW_IDS.put(ContactViewIds.searchInput, 5);
        SPARSE_VIEW_IDS.put(ContactViewIds.loadingBar, 6);
        SPARSE_VIEW_IDS.put(ContactViewIds.clearButton, 7);
        SPARSE_VIEW_IDS.put(ContactViewIds.contactList, 8);
        SPARSE_VIEW_IDS.put(ContactViewIds.searchResultList, 9);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final TextView titleText;
    // listeners
    public AddClickListener headBinding;
    /**
     * This field and headBinding are cached listener instances. executeBindings creates each one
     * the first time a handler is bound and afterwards only swaps the handler inside it.
     */
    public ItemClickListener addListener;
    /**
     * Bits: 0x1 means a new click handler, 0x2 a new selected position and 0x4 a full
     * invalidation.
     */
    public long mDirtyFlags = -1L;

    public ContactNewFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, SPARSE_VIEW_IDS));
    }
    public ContactNewFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.js.custom.widget.DeleteEditText) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.view.View) bindings[1]
            );
        this.leftLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x4, which passes both masks, so if no variable has been set the
        // first pass clears both listeners and gives the divider height 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        if (DataBindingIds.clickHandler == variableId) {
            setClickHandler((com.soldalin.contact.fragment.ContactNewFragment.ContactClickHandler) variable);
        }
        else if (DataBindingIds.selectedPosition == variableId) {
            setSelectedPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable com.soldalin.contact.fragment.ContactNewFragment.ContactClickHandler ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBindingIds.clickHandler);
        super.requestRebind();
    }
    @Override
    public void setSelectedPosition(@Nullable java.lang.Integer selectedPosition) {
        this.selectedPosition = selectedPosition;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(DataBindingIds.selectedPosition);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.soldalin.contact.fragment.ContactNewFragment.ContactClickHandler clickHandler = this.clickHandler;
        java.lang.Integer selectedPosition = this.selectedPosition;
        int selectedPositionHeight = 0;
        contact.databinding.ContactNewFragmentBindingImpl.AddClickListener departClickListener = null;
        contact.databinding.ContactNewFragmentBindingImpl.ItemClickListener inventoryClickListener = null;

        // Mask 0x5 means a new handler or a full invalidation; mask 0x6 below means a new position
        // or a full invalidation.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null handler both listeners stay null, so the setOnClickListener calls
                // below remove any earlier listeners from the two views.
                if (clickHandler != null) {
                    // read com.soldalin.contact.fragment.ContactNewFragment.ContactClickHandler::onDepartClick
                    departClickListener = (((headBinding == null) ? (headBinding = new contact.databinding.ContactNewFragmentBindingImpl.AddClickListener()) : headBinding)).setListener(clickHandler);
                    // read com.soldalin.contact.fragment.ContactNewFragment.ContactClickHandler::onInventoryClick
                    inventoryClickListener = (((addListener == null) ? (addListener = new contact.databinding.ContactNewFragmentBindingImpl.ItemClickListener()) : addListener)).setListener(clickHandler);
                }
        }
        // safeUnbox maps a null position to 0. Example: setSelectedPosition(3) sets only 0x2, so
        // this branch and the divider update run while the click listeners are left untouched.
        if ((dirtyFlags & 0x6L) != 0) {

            // read androidx.databinding.ViewDataBinding.safeUnbox(selectedPosition)
            selectedPositionHeight = androidx.databinding.ViewDataBinding.safeUnbox(selectedPosition);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.leftLayout.setOnClickListener(departClickListener);
            this.titleText.setOnClickListener(inventoryClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            app.util4.ViewBindings.setHeight(this.divider, selectedPositionHeight);
        }
    }
    /**
     * Forwards a click to the handler's onDepartClick; executeBindings attaches it to leftLayout.
     */
    public static class AddClickListener implements android.view.View.OnClickListener{
        public com.soldalin.contact.fragment.ContactNewFragment.ContactClickHandler value;
        public AddClickListener setListener(com.soldalin.contact.fragment.ContactNewFragment.ContactClickHandler value) {
            this.value = value;
            // Returning null for a null handler lets the caller attach no listener instead of one
            // that would call through a null handler.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onDepartClick(view); 
        }
    }
    /**
     * Forwards a click to the handler's onInventoryClick; executeBindings attaches it to
     * titleText.
     */
    public static class ItemClickListener implements android.view.View.OnClickListener{
        public com.soldalin.contact.fragment.ContactNewFragment.ContactClickHandler value;
        public ItemClickListener setListener(com.soldalin.contact.fragment.ContactNewFragment.ContactClickHandler value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // As in AddClickListener, value is non-null whenever this listener is attached,
            // because setListener returns this only for a non-null handler and executeBindings
            // calls it only with one.
            this.value.onInventoryClick(view); 
        }
    }
}

/*
 * Holds a menu bean and a click handler for a row made of a layout, an image and a text, and
 * writes the bean's title and image into those views. Setters store the value, set a bit in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock and updates only the views the bits call for. A click on the row goes through a
 * callback object to _internalCallbackOnClick, which reads the current handler and bean at that
 * moment and passes the bean's link on.
 */
package com.ch999.soldalin.inventory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ch999.soldalin.inventory.BR;

public class ItemInventoryMainMenuBindingImpl extends ItemInventoryMainMenuBinding implements com.ch999.soldalin.inventory.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback4;

    public ItemInventoryMainMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of view slots to collect: index 0 is the root layout, 1 the image
        // and 2 the text, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemInventoryMainMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable fields are watched, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.ch999.soldalin.inventory.generated.callback.OnClickListener(this, 1);
        // Marks the whole binding dirty, so the first executeBindings attaches the click listener
        // and fills in the image and title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing because 0x4 matches both masks in executeBindings and
                // so already covers the menu and event bits.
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
        // An id this layout does not declare returns false; a value of the wrong type for a known
        // id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.menu == variableId) {
            setMenu((com.soldalin.inventory.bean.PdaMenuBean) variable);
        }
        else if (BR.event == variableId) {
            setEvent((com.soldalin.inventory.adapter.InventoryMenuAdapter.EventHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMenu(@Nullable com.soldalin.inventory.bean.PdaMenuBean Menu) {
        this.mMenu = Menu;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings reread the title and image, but it leaves the
            // click listener alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.menu);
        super.requestRebind();
    }
    @Override
    public void setEvent(@Nullable com.soldalin.inventory.adapter.InventoryMenuAdapter.EventHandler Event) {
        this.mEvent = Event;
        synchronized(this) {
            // Bit 0x2 matches neither mask in executeBindings, so a new handler changes no view;
            // it still takes effect because the click path reads mEvent when the click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs after this point sets a
            // fresh bit for the next pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String menuTitle = null;
        com.soldalin.inventory.bean.PdaMenuBean menu = mMenu;
        java.lang.String menuImage = null;
        com.soldalin.inventory.adapter.InventoryMenuAdapter.EventHandler event = mEvent;

        // Example: after setMenu alone the flags are 0x1. 0x1 & 0x5 is 1, so title and image are
        // reread, while 0x1 & 0x4 is 0, so the listener is not set again. A null menu leaves both
        // strings null, and the nulls are still passed to the views.
        if ((dirtyFlags & 0x5L) != 0) {



                if (menu != null) {
                    // read menu.title
                    menuTitle = menu.getTitle();
                    // read menu.image
                    menuImage = menu.getImage();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on a full invalidate, because the listener object never changes and reads
            // the current state on each click.
            this.mboundView0.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.ch999.soldalin.base.utils.BindingAdapters.loadImage(this.mboundView1, menuImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, menuTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // menu
        com.soldalin.inventory.bean.PdaMenuBean menu = mMenu;
        // menu != null
        boolean menuJavaLangObjectNull = false;
        // event
        com.soldalin.inventory.adapter.InventoryMenuAdapter.EventHandler event = mEvent;
        // event != null
        boolean eventJavaLangObjectNull = false;



        // The checks test local copies, so the handler and bean that pass the null checks are the
        // same ones used in the call; if either is null the click does nothing.
        eventJavaLangObjectNull = (event) != (null);
        if (eventJavaLangObjectNull) {


            menuJavaLangObjectNull = (menu) != (null);
            if (menuJavaLangObjectNull) {


                event.itemClick(callbackArg_0, menu.getLink());
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): menu
        flag 1 (0x2L): event
        flag 2 (0x4L): null
    flag mapping end*/
}

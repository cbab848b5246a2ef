/*
 * Wires five clickable views of the form to one View.OnClickListener. The constructor maps eleven
 * slots and creates five callback objects numbered 1 to 5, and the first binding pass attaches
 * them. Because the listener is looked up at click time, setClickListener only records the value
 * and marks bit 0x1. The views themselves are re-wired only when invalidateAll sets bit 0x2.
 */
package app.binding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ids.BR;
import app.resources.ids.ViewIds;
import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.base.vew.widget.CustomHorizontalLayout;
import com.ch999.soldalin.base.vew.widget.amfile.AMFileView;
import com.js.custom.widget.DeleteEditText;

/**
 * Five views click through one callback. Each gets a generated OnClickListener carrying its source id, and
 * _internalCallbackOnClick forwards the click to clickListener.
 */
public class EditFormBindingImpl extends EditFormBinding implements com.ch999.soldalin.home.generated.callback.OnClickListener.Listener {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 5 belong to the tagged side layouts and buttons, so the id-mapped views take
        // slots 6 to 10.
        sViewsWithIds.put(ViewIds.formToolbar, 6);
        sViewsWithIds.put(ViewIds.formContent, 7);
        sViewsWithIds.put(ViewIds.formSearchInput, 8);
        sViewsWithIds.put(ViewIds.formInput, 9);
        sViewsWithIds.put(ViewIds.formFileView, 10);
    }

    // views
    public final LinearLayoutCompat root;
    // listeners
    public final View.OnClickListener mCallback12;
    public final View.OnClickListener mCallback13;
    public final View.OnClickListener mCallback11;
    public final View.OnClickListener mCallback14;
    public final View.OnClickListener mCallback15;

    public EditFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public EditFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes to leftLayout and slot 1 to rightLayout, the reverse of the parameter order;
        // keep this pairing when editing, or the two side views swap.
        super(bindingComponent, root, 0
            , (CustomHorizontalLayout) bindings[2]
            , (CustomHorizontalLayout) bindings[1]
            , (CustomToolBar) bindings[6]
            , (EditText) bindings[9]
            , (AMFileView) bindings[10]
            , (LinearLayout) bindings[7]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[5]
            , (DeleteEditText) bindings[8]
            );
        this.leftLayout.setTag(null);
        this.rightLayout.setTag(null);
        this.root = (LinearLayoutCompat) bindings[0];
        this.root.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.ch999.soldalin.home.generated.callback.OnClickListener(this, 2);
        mCallback13 = new com.ch999.soldalin.home.generated.callback.OnClickListener(this, 3);
        mCallback11 = new com.ch999.soldalin.home.generated.callback.OnClickListener(this, 1);
        mCallback14 = new com.ch999.soldalin.home.generated.callback.OnClickListener(this, 4);
        mCallback15 = new com.ch999.soldalin.home.generated.callback.OnClickListener(this, 5);
        invalidateAll();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the only bit that makes executeBindings re-attach the five callbacks.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // This bit schedules a pass, but executeBindings tests only 0x2, so the pass changes
            // no view; the new listener still takes effect on the next click because the callbacks
            // read the field then.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Example: after setClickListener(x) the flags are 0x1, and 0x1 & 0x2 is 0, so nothing is
        // reattached; a later tap on secondButton still reaches x through callback 4.
        if ((dirtyFlags & 0x2L) != 0) {
            this.firstButton.setOnClickListener(mCallback13);
            this.leftLayout.setOnClickListener(mCallback12);
            this.rightLayout.setOnClickListener(mCallback11);
            this.secondButton.setOnClickListener(mCallback14);
            this.thirdButton.setOnClickListener(mCallback15);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // clickListener
        android.view.View.OnClickListener clickListener = this.clickListener;


        // The field is read once into a local, so a setClickListener(null) between the null test
        // and the call cannot cause a NullPointerException. All five cases behave the same: a null
        // listener drops the click, and any other sourceId does nothing.
        switch(sourceId) {
            case 1: {
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if(clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if(clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if(clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if(clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if(clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

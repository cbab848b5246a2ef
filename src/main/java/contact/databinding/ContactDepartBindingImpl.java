/*
 * Binds one department row. setDepart stores the department, sets a dirty bit and requests a
 * rebind. executeBindings later copies the department's name into nameText and shows indexText
 * only when the department's isLastIndex() is true. The setters and executeBindings share state
 * only through mDirtyFlags, which is read and written under the object's lock. mapBindings
 * supplies the three views in slot order: root, name text, index text.
 */
package contact.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.base.bean.ContactDataBean;

import ids.DataBindingIds;

/**
 * 部门项 ViewBinding 实现类。
 */
public class ContactDepartBindingImpl extends ContactDepartBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    public static final android.util.SparseIntArray SPARSE_VIEW_IDS = null;
    /**
     * Bit 0x1 marks a new department and 0x4 a full invalidation; the -1 start value holds only
     * until invalidateAll sets 0x4.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ContactDepartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // With no include table and no id map, mapBindings fills the three slots from tagged views
        // only: slot 0 is the root, 1 the name text and 2 the index text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, SPARSE_VIEW_IDS));
    }
    public ContactDepartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.indexText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // The 0x4 bit makes the first pass bind both views even if setDepart has not been called
        // yet.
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
        if (DataBindingIds.depart == variableId) {
            setDepart((com.ch999.soldalin.base.bean.ContactDataBean.Depart) variable);
        }
        else if (DataBindingIds.lastIndex == variableId) {
            setLastIndex((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDepart(@Nullable ContactDataBean.Depart Depart) {
        this.depart = Depart;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBindingIds.depart);
        super.requestRebind();
    }
    /**
     * Only stores the value: it sets no dirty bit and requests no rebind, and executeBindings
     * takes the index flag from the department rather than from this field.
     */
    public void setLastIndex(@Nullable java.lang.Boolean LastIndex) {
        this.lastIndex = LastIndex;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared inside the lock, so a setter that runs during this
            // pass sets its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ch999.soldalin.base.bean.ContactDataBean.Depart depart = this.depart;
        int lastIndexViewVISIBLEViewGONE = 0;
        java.lang.Boolean lastIndex = null;
        java.lang.String departName = null;

        if ((dirtyFlags & 0x5L) != 0) {


                // With a null department both values stay null; safeUnbox(null) is false, so
                // indexText becomes GONE and nameText is set to null.
                if (depart != null) {
                    // read com.ch999.soldalin.base.bean.ContactDataBean.Depart::isLastIndex
                    lastIndex = depart.isLastIndex();
                    // read com.ch999.soldalin.base.bean.ContactDataBean.Depart::name
                    departName = depart.getName();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(lastIndex)
                boolean lastIndexAndroidxDatabindingViewDataBindingSafeUnboxLastIndex = androidx.databinding.ViewDataBinding.safeUnbox(lastIndex);
            // The 0x10 and 0x8 bits only mark the chosen branch in the local copy; nothing later
            // in this method reads them.
            if((dirtyFlags & 0x5L) != 0) {
                if(lastIndexAndroidxDatabindingViewDataBindingSafeUnboxLastIndex) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read androidx.databinding.ViewDataBinding.safeUnbox(lastIndex) ? View.VISIBLE : View.GONE
                lastIndexViewVISIBLEViewGONE = ((lastIndexAndroidxDatabindingViewDataBindingSafeUnboxLastIndex) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Example: setDepart with a name and isLastIndex() true sets 0x1, which passes the 0x5
            // mask, so indexText turns VISIBLE and nameText shows the name.
            this.indexText.setVisibility(lastIndexViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, departName);
        }
    }
}

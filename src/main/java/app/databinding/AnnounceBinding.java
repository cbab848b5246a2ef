/*
 * Binds one announcement object to a single text view through the data-binding dirty-flag cycle.
 * setAnnounce (or setVariable) stores the object, sets bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings later takes and clears the flags under the instance
 * lock and, if either bit was set, writes the announcement's title into textView.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.BR;

import com.ch999.soldalin.base.bean.CustomAnnounce;

public class AnnounceBinding extends AnnounceBaseBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_WITH_IDS = null;

    // bit 0x1: announce changed, bit 0x2: full rebind requested
    public long mDirtyFlags = -1L;

    public AnnounceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings is asked for one slot, and slot 0 holds the root view itself, which the next
        // constructor casts to the text view it passes to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, INCLUDES, VIEWS_WITH_IDS));
    }
    public AnnounceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[0]
            );
        this.textView.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the next executeBindings() pass writes the title even if setAnnounce is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned, not ORed, so a pending 0x1 is replaced. Nothing is lost
                // because 0x2 alone passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only BR.item is accepted. Any other id returns false and leaves mAnnounce unchanged,
            // and an object of another type under BR.item throws ClassCastException at the cast.
            if (BR.item == variableId) {
                setAnnounce((CustomAnnounce.CustomXXX.Announce) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setAnnounce(CustomAnnounce.CustomXXX.Announce announce) {
        // The field is written before the locked flag update, so a pass that later takes bit 0x1
        // under the same lock reads this announcement.
        this.mAnnounce = announce;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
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
            // The flags are read and zeroed in one locked step. A setter call during the rest of
            // the pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String announceTitle = null;
        com.ch999.soldalin.base.bean.CustomAnnounce.CustomXXX.Announce androidxDatabindingExpressionValueAnnounce = mAnnounce;

        // Example: construction leaves 0x2, and setAnnounce makes it 0x3. Since 0x3 & 0x3 is
        // non-zero, the title is read. With a null announcement the title stays null and the text
        // view is cleared.
        if ((dirtyFlags & 0x3L) != 0) {
                if (androidxDatabindingExpressionValueAnnounce != null) {
                    // read androidxDatabindingExpressionValueAnnounce.title
                    announceTitle = androidxDatabindingExpressionValueAnnounce.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, announceTitle);
        }
    }
}

/*
 * Binds a notice object to a layout of a root constraint layout, two text views and a round button
 * through the data-binding dirty-flag cycle. setNotice (or setVariable) stores the notice and sets
 * bit 0x1, invalidateAll sets bit 0x2, and each requests a rebind. executeBindings takes and
 * clears the flags under the instance lock and, if either bit was set, writes the notice's
 * creation time into firstTextView and its title into secondTextView. The button is mapped but
 * never written.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.BR;
import app.R;

import com.ch999.soldalin.base.bean.CustomAnnounce;

public class NoticeBinding extends NoticeBaseBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * The button has only an id, so it gets slot 3. Slots 0 to 2 hold the root and the two text
     * views, which is why mapBindings is asked for 4 slots.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        SparseIntArray sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.noticeButton, 3);
        VIEWS_WITH_IDS = sViewsWithIds;
    }

    // bit 0x1: notice changed, bit 0x2: full rebind requested
    public long mDirtyFlags = -1L;

    public NoticeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }
    public NoticeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base class's parameter list. bindings[2] and bindings[1] share a
        // type, so swapping them compiles but exchanges the two text views.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.ch999.soldalin.base.vew.widget.RoundButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Tags are cleared only on the three views from slots 0 to 2, and the id-mapped button is
        // left untouched.
        this.layout.setTag(null);
        this.firstTextView.setTag(null);
        this.secondTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned, not ORed, so a pending 0x1 is replaced. That does no
                // harm because 0x2 alone passes the 0x3 test below.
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
            // Only BR.item is accepted. Other ids return false, and a value of another type under
            // BR.item throws ClassCastException.
            if (BR.item == variableId) {
                setNotice((CustomAnnounce.CustomXXX.Announce.Notice) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setNotice(CustomAnnounce.CustomXXX.Announce.Notice notice) {
        // The field is written before the locked flag update, so a pass that takes bit 0x1
        // afterwards reads this notice.
        this.mNotice = notice;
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
            // The snapshot and the reset happen under one lock. A setNotice call arriving mid-pass
            // sets a new bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String noticeTitle = null;
        java.lang.String noticeCreateTime = null;
        com.ch999.soldalin.base.bean.CustomAnnounce.CustomXXX.Announce.Notice androidxDatabindingExpressionValueNotice = mNotice;

        // Example: setNotice alone leaves 0x1, and 0x1 & 0x3 = 1, so both views are rewritten.
        // With a null notice both strings stay null and both text views are cleared.
        if ((dirtyFlags & 0x3L) != 0) {
                if (androidxDatabindingExpressionValueNotice != null) {
                    // read androidxDatabindingExpressionValueNotice.title
                    noticeTitle = androidxDatabindingExpressionValueNotice.getTitle();
                    // read androidxDatabindingExpressionValueNotice.createTime
                    noticeCreateTime = androidxDatabindingExpressionValueNotice.getCreateTime();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.firstTextView, noticeCreateTime);
            TextViewBindingAdapter.setText(this.secondTextView, noticeTitle);
        }
    }
}

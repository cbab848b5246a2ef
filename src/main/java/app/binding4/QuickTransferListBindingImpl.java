/*
 * Wires click handling for the quick transfer list screen from a single ActionHandler variable.
 * setListener stores the handler, marks bit 0 dirty and requests a rebind. executeBindings then
 * wraps the handler in two reusable click listeners, one forwarding to onPrintClick and one to
 * onChangeAreaClick, and attaches them to three text views. A null handler leaves those views with
 * null click listeners. The constructor maps an 11-slot view array, passes the views to the base
 * class and calls invalidateAll so the first pass runs.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.base.vew.widget.RoundButton;
import com.soldalin.inventory.activity.QuickTransferListActivity;
import com.soldalin.inventory.widget.TransferView;

public class QuickTransferListBindingImpl extends QuickTransferListBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 10 come from view ids. Slots 0 to 3 hold the root and the three clickable
        // text views, which are the views whose tags the constructor clears.
        sViewsWithIds.put(ids.ViewIds.quickTransferToolBar, 4);
        sViewsWithIds.put(ids.ViewIds.quickTransferFifthView, 5);
        sViewsWithIds.put(ids.ViewIds.quickTransferFourthView, 6);
        sViewsWithIds.put(ids.ViewIds.quickTransferView, 7);
        sViewsWithIds.put(ids.ViewIds.quickTransferRecyclerView, 8);
        sViewsWithIds.put(ids.ViewIds.quickTransferHeaderView, 9);
        sViewsWithIds.put(ids.ViewIds.quickTransferActionButton, 10);
    }
    /**
     * Both listener objects are created lazily on the first bind with a non-null handler and
     * reused afterwards, so rebinding does not allocate new ones.
     */
    public TransferClickListener transferListener;
    public ConfirmClickListener confirmListener;
    public final LinearLayout root;

    public QuickTransferListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 equals the highest mapped slot, 10, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public QuickTransferListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives slot 3 as firstView, slot 1 as secondView and slot 2 as
        // thirdView, so the slot order differs from the field order.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (RecyclerView) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (RoundButton) bindings[10]
            , (CustomToolBar) bindings[4]
            , (TextView) bindings[9]
            , (TransferView) bindings[7]
            );
        this.firstView.setTag(null);
        this.secondView.setTag(null);
        this.thirdView.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        // The unqualified root is the constructor's View parameter, which shadows the field
        // assigned just above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the full-rebind bit and discards earlier pending bits. Both bits fall
            // inside the 0x3 mask that executeBindings tests.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any other id. A value that is not an ActionHandler causes
        // ClassCastException at the cast.
        if (ids.BR.listener == variableId) {
            setListener((QuickTransferListActivity.ActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
            }
    }
    @Override
    public void setListener(QuickTransferListActivity.ActionHandler Listener) {
        // The handler is stored before the dirty bit is set, so the pass that follows reads the
        // new value.
        this.mListener = Listener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ids.BR.listener);
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
        long flags ;
        synchronized(this) {
            // Snapshot and clear under the lock; a setListener call made during binding sets a new
            // bit and schedules another pass.
            flags  = dirtyFlags;
            dirtyFlags  = 0x0L;
        }
            // listener != null ? listener::onPrintClick : null
            TransferClickListener listenerJavaLangObjectNullListenerOnPrintClickNull = null;
            // listener != null ? listener::onChangeAreaClick : null
            ConfirmClickListener listenerJavaLangObjectNullListenerOnChangeAreaClickNull = null;
            QuickTransferListActivity.ActionHandler listener = this.mListener;
            // listener != null
            boolean listenerJavaLangObjectNull = false;


            listenerJavaLangObjectNull = (listener) != (null);
            if ((flags & 0x3L) != 0 && listenerJavaLangObjectNull) {



                // setHandler returns the listener itself for a non-null handler, so the local
                // becomes the shared listener object. With a null handler this branch is skipped
                // and both locals stay null.
                listenerJavaLangObjectNullListenerOnPrintClickNull = ((transferListener == null) ? (transferListener = new TransferClickListener()) : transferListener).setHandler(listener);


                listenerJavaLangObjectNullListenerOnChangeAreaClickNull = ((confirmListener == null) ? (confirmListener = new ConfirmClickListener()) : confirmListener).setHandler(listener);
            }
        if ((flags & 0x3L) != 0) {
            // firstView and thirdView share the confirm listener, which calls onChangeAreaClick,
            // and secondView gets the transfer listener, which calls onPrintClick. Passing null
            // removes a view's click listener. When the handler becomes null, the cached listener
            // objects keep the old handler but are no longer attached.
            this.firstView.setOnClickListener(listenerJavaLangObjectNullListenerOnChangeAreaClickNull);
            this.secondView.setOnClickListener(listenerJavaLangObjectNullListenerOnPrintClickNull);
            this.thirdView.setOnClickListener(listenerJavaLangObjectNullListenerOnChangeAreaClickNull);
        }
    }
    /**
     * Adapts an ActionHandler to View.OnClickListener by forwarding clicks to onPrintClick. value
     * is non-null whenever this object is attached, because setHandler returns null instead of
     * this for a null handler.
     */
    public static class TransferClickListener implements android.view.View.OnClickListener{
        public QuickTransferListActivity.ActionHandler value;
        public TransferClickListener setHandler(QuickTransferListActivity.ActionHandler value) {
            this.value = value;
            return value ==  null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onPrintClick(view);
        }
    }
    /**
     * Same pattern as TransferClickListener, but clicks are forwarded to onChangeAreaClick.
     */
    public static class ConfirmClickListener implements android.view.View.OnClickListener{
        public QuickTransferListActivity.ActionHandler value;
        public ConfirmClickListener setHandler(QuickTransferListActivity.ActionHandler value) {
            this.value = value;
            return value ==  null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onChangeAreaClick(view);
        }
    }
    // bit 0 (0x1L): listener changed, bit 1 (0x2L): rebind everything
    public  long dirtyFlags = 0xffffffffffffffffL;
}

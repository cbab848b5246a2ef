/*
 * Implements the change-password binding. It locates the layout's views into an 18-slot array,
 * hands them to the parent constructor, and wires five click listeners to the current handler.
 * sViewsWithIds places views looked up by ID at slots 6 to 17, while the root and the clickable
 * views fill slots 0 to 5. State changes go through dirtyFlags under a lock: setHandler and
 * invalidateAll set bits and request a rebind, and executeBindings takes and clears the bits and
 * then reattaches the listeners. Each listener is cached in a field and reused, so repeated
 * rebinds change only the handler it forwards to.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.base.vew.widget.RoundButton;
import com.ch999.soldalin.user.view.activity.ChangePasswordActivity;

import app.res2.BR;
import app.res2.ResourceIds;
import app.user.presenter.ChangePasswordPresenter2;

public class ChangePasswordBindingImpl extends ChangePasswordBinding {
    /**
     * Null because this layout has no included bindings for mapBindings to resolve.
     */
    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array. For example, ResourceIds.toolbar
        // goes to slot 6, which the second constructor casts to CustomToolBar. Every slot here
        // must stay below the 18 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        ChangePasswordBindingImpl.sViewsWithIds.put(ResourceIds.toolbar,6);
        ChangePasswordBindingImpl.sViewsWithIds.put(ResourceIds.header_layout,7);
        ChangePasswordBindingImpl.sViewsWithIds.put(ResourceIds.header_text,8);
        ChangePasswordBindingImpl.sViewsWithIds.put(ResourceIds.third_edit_text,9);
        ChangePasswordBindingImpl.sViewsWithIds.put(ResourceIds.change_third_text,10);
        ChangePasswordBindingImpl.sViewsWithIds.put(ResourceIds.change_second_edit_text,11);
        ChangePasswordBindingImpl.sViewsWithIds.put(ResourceIds.change_content_layout,12);
        ChangePasswordBindingImpl.sViewsWithIds.put(ResourceIds.label_text,13);
        ChangePasswordBindingImpl.sViewsWithIds.put(ResourceIds.change_first_edit_text,14);
        ChangePasswordBindingImpl.sViewsWithIds.put(ResourceIds.change_second_text,15);
        ChangePasswordBindingImpl.sViewsWithIds.put(ResourceIds.change_fourth_edit_text,16);
        ChangePasswordBindingImpl.sViewsWithIds.put(ResourceIds.change_fourth_text,17);
    }

    /**
     * Root LinearLayout taken from slot 0. It is kept here because the parent class has no field
     * for it.
     */
    @androidx.annotation.NonNull
    @SuppressWarnings("deprecation")
    public final LinearLayout rootLayout;
    /**
     * Listener caches, created on the first executeBindings that sees a non-null handler and
     * reused on every later pass.
     */
    @androidx.annotation.Nullable
    public FirstClickListener firstListener;
    @androidx.annotation.Nullable
    public SecondClickListener secondListener;
    @androidx.annotation.Nullable
    public ThirdClickListener thirdListener;

    @androidx.annotation.Nullable
    public FourthClickListener fourthListener;

    @androidx.annotation.Nullable
    public FifthClickListener fifthListener;
    /**
     * Bit 0 marks a handler change and bit 2 a full invalidation. Any nonzero value means a rebind
     * is pending.
     */
    public long dirtyFlags;
    public ChangePasswordBindingImpl(
            @androidx.annotation.Nullable final DataBindingComponent dataBindingComponent,
            @androidx.annotation.NonNull final View root
    ) {

        // mapBindings walks the view tree under root and fills an 18-slot array, using
        // sViewsWithIds for the ID-mapped slots.
        this(
                dataBindingComponent,
                root,
                ViewDataBinding.mapBindings(dataBindingComponent, root, 18, sIncludes, sViewsWithIds)
        );
    }

    public ChangePasswordBindingImpl(
            @androidx.annotation.Nullable final DataBindingComponent dataBindingComponent,
            @androidx.annotation.NonNull final View root,
            @androidx.annotation.NonNull final Object[] bindings
    ) {

        // Slots are passed in the parent's parameter order, so the numbers jump around. For
        // instance, slot 13 (label_text) becomes firstText and slot 8 (header_text) becomes
        // fifthText. Changing sViewsWithIds requires updating these indices together.
        super(
                (Object)dataBindingComponent,
                root,
                0,
                (RoundButton)bindings[5],
                (EditText)bindings[14],
                (EditText)bindings[11],
                (EditText)bindings[9],
                (EditText)bindings[16],
                (ImageView)bindings[3],
                (ImageView)bindings[2],
                (ImageView)bindings[1],
                (ImageView)bindings[4],
                (LinearLayout)bindings[12],
                (TextView)bindings[13],
                (TextView)bindings[15],
                (TextView)bindings[10],
                (TextView)bindings[17],
                (ConstraintLayout)bindings[7],
                (TextView)bindings[8],
                (CustomToolBar)bindings[6]
        );
        // Starts with every bit set. invalidateAll below overwrites this with 4 before any pass
        // runs.
        this.dirtyFlags = -1;
        // These slot 0 to 5 views were located through their tags during mapBindings, and those
        // tags are cleared here.
        submitButton.setTag(null);
        firstImage.setTag(null);
        secondImage.setTag(null);
        thirdImage.setTag(null);
        fourthImage.setTag(null);
        rootLayout = (LinearLayout)bindings[0];
        rootLayout.setTag(null);
        // Registers this binding on the root view, so it can be looked up again from that view.
        setRootTag(root);
        // Sets bit 2 and requests the first pass, so executeBindings runs with every view marked
        // dirty.
        invalidateAll();
        return;
    }
    @Override
    public boolean hasPendingBindings() {


    // Reads the flags under the same lock the setters use, so a concurrent setHandler is seen.
    synchronized (this) {

        if (dirtyFlags != 0) {
            return true;
        }

    }
    return false;
}

    @Override
    public boolean setVariable(
            final int variableId,
            @androidx.annotation.Nullable final Object variable
    ) {

        // Dispatches on the BR variable id. An id this layout does not declare returns false and
        // leaves the binding untouched. A value of the wrong type fails the cast with
        // ClassCastException.
        boolean handled = true;
        if (BR.handler == variableId) {
            setHandler((ChangePasswordActivity.ChangePasswordHandler)variable);
        } else
        if (BR.viewModel == variableId) {
            setViewModel((ChangePasswordPresenter2)variable);
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onFieldChange(
            final int localFieldId,
            @androidx.annotation.Nullable final Object object,
            final int fieldId
    ) {

        // No observable fields are registered (localFieldCount is 0), so there is never a field
        // change to react to.
        boolean ret = false;
        return ret;
    }

    @Override
    public void executeBindings() {

        long dirtyFlags;
        // Copies and resets the flags in one locked step. A setHandler arriving during the rest of
        // this method sets fresh bits and leads to another pass.
        synchronized (this) {

            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local, so every listener built in this pass forwards to the same
        // handler.
        final ChangePasswordActivity.ChangePasswordHandler handler = this.handler;
        FirstClickListener firstClickListener = null;
        SecondClickListener secondClickListener = null;
        ThirdClickListener thirdClickListener = null;
        FourthClickListener fourthClickListener = null;
        FifthClickListener fifthClickListener = null;
        long dirtyFlags_1;
        // Bit 0: handler changed, bit 2: everything invalidated
        if ((dirtyFlags_1 = dirtyFlags & 5) != 0 && handler != null) {
            // Each listener is created once, stored in its field, then pointed at the current
            // handler. setHandler returns the listener itself here, because handler is non-null
            // inside this block.
            FirstClickListener firstListener = this.firstListener;
            if (firstListener == null) {
                firstListener = new FirstClickListener();
                this.firstListener = firstListener;
            }
            firstListener = firstListener.setHandler(handler);
            SecondClickListener secondListener = this.secondListener;
            if (secondListener == null) {
                secondListener = new SecondClickListener();
                this.secondListener = secondListener;
            }
            secondListener = secondListener.setHandler(handler);
            ThirdClickListener thirdListener = this.thirdListener;
            if (thirdListener == null) {
                thirdListener = new ThirdClickListener();
                this.thirdListener = thirdListener;
            }
            thirdListener = thirdListener.setHandler(handler);
            FourthClickListener fourthListener = this.fourthListener;
            if (fourthListener == null) {
                fourthListener = new FourthClickListener();
                this.fourthListener = fourthListener;
            }
            fourthListener = fourthListener.setHandler(handler);
            FifthClickListener fifthListener = this.fifthListener;
            if (fifthListener == null) {
                fifthListener = new FifthClickListener();
                this.fifthListener = fifthListener;
            }
            fifthListener = fifthListener.setHandler(handler);
            thirdClickListener = thirdListener;
            firstClickListener = firstListener;
            secondClickListener = secondListener;
            fourthClickListener = fourthListener;
            fifthClickListener = fifthListener;
        }

        // Runs whenever a relevant bit is set, even when the handler is null. Example:
        // setHandler(null) leaves the flags at 1, the block above is skipped, the locals stay
        // null, and all five views get a null listener.
        if ((dirtyFlags_1) != 0) {
            // The pairing does not follow the names. The fourth listener serves the submit button,
            // the third listener serves secondImage, and the second listener serves thirdImage.
            submitButton.setOnClickListener(fourthClickListener);
            firstImage.setOnClickListener(firstClickListener);
            secondImage.setOnClickListener(thirdClickListener);
            thirdImage.setOnClickListener(secondClickListener);
            fourthImage.setOnClickListener(fifthClickListener);
        }
    }

    /**
     * Overwrites rather than ORs the flags, which drops a pending bit 0. Bit 2 alone still passes
     * the mask in executeBindings, so the listeners are rebuilt anyway.
     */
    @Override
    public void invalidateAll() {

        synchronized (this) {

            dirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * Attached to fourthImage. It forwards clicks to onFourthClick on the handler.
     */
    public static class FifthClickListener implements View.OnClickListener {
        @Nullable
        public ChangePasswordActivity.ChangePasswordHandler handler;

        /**
         * Returns null for a null handler, so the result can be used directly as the listener to
         * set. Otherwise it returns this.
         */
        public FifthClickListener setHandler(@Nullable final ChangePasswordActivity.ChangePasswordHandler handler) {

            this.handler = handler;
            return ((handler) == null)  ?  (null)  :  (this);
        }

        @Override
        public void onClick(final View view) {

            // executeBindings attaches this listener only after giving it a non-null handler.
            handler.onFourthClick(view);
        }

    }

    /**
     * Attached to the submit button. It forwards clicks to onSubmitClick.
     */
    public static class FourthClickListener implements View.OnClickListener {
        @Nullable
        public ChangePasswordActivity.ChangePasswordHandler handler;

        public FourthClickListener setHandler(@Nullable final ChangePasswordActivity.ChangePasswordHandler handler) {

            this.handler = handler;
            return ((handler) == null)  ?  (null)  :  (this);
        }

        @Override
        public void onClick(final View view) {

            handler.onSubmitClick(view);
        }

    }

    /**
     * Attached to secondImage. It forwards clicks to onSecondClick.
     */
    public static class ThirdClickListener implements View.OnClickListener {
        @Nullable
        public ChangePasswordActivity.ChangePasswordHandler handler;

        public ThirdClickListener setHandler(@Nullable final ChangePasswordActivity.ChangePasswordHandler handler) {

            this.handler = handler;
            return ((handler) == null)  ?  (null)  :  (this);
        }

        @Override
        public void onClick(final View view) {

            handler.onSecondClick(view);
        }

    }

    /**
     * Attached to thirdImage. It forwards clicks to onThirdClick.
     */
    public static class SecondClickListener implements View.OnClickListener {
        @Nullable
        public ChangePasswordActivity.ChangePasswordHandler handler;

        public SecondClickListener setHandler(@Nullable final ChangePasswordActivity.ChangePasswordHandler handler) {

            this.handler = handler;
            return ((handler) == null)  ?  (null)  :  (this);
        }

        @Override
        public void onClick(final View view) {

            handler.onThirdClick(view);
        }

    }

    /**
     * Attached to firstImage. It forwards clicks to onFirstClick.
     */
    public static class FirstClickListener implements View.OnClickListener {
        @Nullable
        public ChangePasswordActivity.ChangePasswordHandler handler;

        public FirstClickListener setHandler(@Nullable final ChangePasswordActivity.ChangePasswordHandler handler) {

            this.handler = handler;
            return ((handler) == null)  ?  (null)  :  (this);
        }

        @Override
        public void onClick(final View view) {

            handler.onFirstClick(view);
        }

    }

    /**
     * Stores the handler, sets bit 0 under the lock, notifies observers of BR.handler and requests
     * a rebind. The views' listeners change only when executeBindings next runs, not within this
     * call.
     */
    @Override
    public void setHandler(
            @androidx.annotation.Nullable final ChangePasswordActivity.ChangePasswordHandler handler
    ) {

        this.handler = handler;
        synchronized (this) {

            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    /**
     * Stores the presenter only. No dirty bit, notification or rebind follows, and executeBindings
     * never reads this field.
     */
    @Override
    public void setViewModel(
            @androidx.annotation.Nullable final ChangePasswordPresenter2 viewModel
    ) {

        this.viewModel = viewModel;
    }

}

/*
 * Implements the change-password-by-code binding. The constructor locates the layout's views into
 * a 16-slot array, passes them to the parent, and schedules the first rebind. Views listed in
 * sViewsWithIds take slots 6 to 15, while the root and the five clickable views fill slots 0 to 5.
 * setHandler and invalidateAll mark bits in dirtyFlags and request a rebind. executeBindings then
 * clears the bits and connects four cached listeners to the current handler, one of them shared by
 * two views.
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
import com.ch999.soldalin.user.view.activity.ChangePasswordByCodeActivity;

import app.res2.BR;
import app.res2.ResourceIds;

public class ChangePasswordByCodeBindingImpl extends ChangePasswordByCodeBinding {
    /**
     * Null because this layout has no included bindings for mapBindings to resolve.
     */
    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps view IDs to array slots. For example, code_first_edit_text goes to slot 12, which
        // the second constructor passes as firstEditText. Every slot must stay below the 16 given
        // to mapBindings.
        ChangePasswordByCodeBindingImpl.sViewsWithIds.put(ResourceIds.toolbar,6);
        ChangePasswordByCodeBindingImpl.sViewsWithIds.put(ResourceIds.code_content_layout,7);
        ChangePasswordByCodeBindingImpl.sViewsWithIds.put(ResourceIds.header_layout,8);
        ChangePasswordByCodeBindingImpl.sViewsWithIds.put(ResourceIds.header_text,9);
        ChangePasswordByCodeBindingImpl.sViewsWithIds.put(ResourceIds.third_edit_text,10);
        ChangePasswordByCodeBindingImpl.sViewsWithIds.put(ResourceIds.code_first_text,11);
        ChangePasswordByCodeBindingImpl.sViewsWithIds.put(ResourceIds.code_first_edit_text,12);
        ChangePasswordByCodeBindingImpl.sViewsWithIds.put(ResourceIds.code_first_layout,13);
        ChangePasswordByCodeBindingImpl.sViewsWithIds.put(ResourceIds.label_text,14);
        ChangePasswordByCodeBindingImpl.sViewsWithIds.put(ResourceIds.title_text,15);
    }

    /**
     * Root LinearLayout from slot 0. It is kept here because the parent has no field for it.
     */
    @androidx.annotation.NonNull
    @SuppressWarnings("deprecation")
    public final LinearLayout rootLayout;
    /**
     * Listeners cached after the first executeBindings that sees a handler, then reused with only
     * their handler replaced.
     */
    @androidx.annotation.Nullable
    public FirstClickListener firstListener;
    @androidx.annotation.Nullable
    public SecondClickListener secondListener;
    @androidx.annotation.Nullable
    public ThirdClickListener thirdListener;

    @androidx.annotation.Nullable
    public FourthClickListener fourthListener;
    /**
     * Bit 0 marks a handler change and bit 1 a full invalidation. Zero means nothing is pending.
     */
    public long dirtyFlags;
    public ChangePasswordByCodeBindingImpl(
            @androidx.annotation.Nullable final DataBindingComponent dataBindingComponent,
            @androidx.annotation.NonNull final View root
    ) {

        // mapBindings walks root into a 16-slot array, filling ten of the slots through
        // sViewsWithIds.
        this(
                dataBindingComponent,
                root,
                ViewDataBinding.mapBindings(dataBindingComponent, root, 16, sIncludes, sViewsWithIds)
        );
    }

    public ChangePasswordByCodeBindingImpl(
            @androidx.annotation.Nullable final DataBindingComponent dataBindingComponent,
            @androidx.annotation.NonNull final View root,
            @androidx.annotation.NonNull final Object[] bindings
    ) {

        // Slots are passed in the parent's parameter order. Slot 14 (label_text) becomes
        // secondText and slot 9 (header_text) becomes thirdText, so resource IDs and field names
        // do not line up.
        super(
                (Object)dataBindingComponent,
                root,
                0,
                (RoundButton)bindings[5],
                (RoundButton)bindings[2],
                (TextView)bindings[11],
                (EditText)bindings[12],
                (EditText)bindings[3],
                (EditText)bindings[10],
                (LinearLayout)bindings[7],
                (ImageView)bindings[4],
                (ImageView)bindings[1],
                (ConstraintLayout)bindings[13],
                (TextView)bindings[14],
                (ConstraintLayout)bindings[8],
                (TextView)bindings[9],
                (CustomToolBar)bindings[6],
                (TextView)bindings[15]
        );
        // All bits are set until invalidateAll below replaces the value with 2.
        this.dirtyFlags = -1;
        // Clears the tags on the views that fill slots 0 to 5, including the root below.
        primaryButton.setTag(null);
        secondaryButton.setTag(null);
        secondEditText.setTag(null);
        firstImage.setTag(null);
        secondImage.setTag(null);
        rootLayout = (LinearLayout)bindings[0];
        rootLayout.setTag(null);
        // Registers this binding on the root view for later lookup from that view.
        setRootTag(root);
        invalidateAll();
        return;
    }
    @Override
    public boolean hasPendingBindings() {


    // Checked under the lock the setters use, so a concurrent setHandler is seen.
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

        // Only BR.handler is accepted, and any other id returns false. A value of another type
        // fails the cast.
        boolean handled = true;
        if (BR.handler == variableId) {
            setHandler((ChangePasswordByCodeActivity.ActionHandler)variable);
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

        // No observable fields are tracked, so a field change never needs a rebind.
        boolean ret = false;
        return ret;
    }

    @Override
    public void executeBindings() {

        long dirtyFlags;
        // Copies and resets the flags in one locked step, so a handler change after this point
        // triggers a new pass.
        synchronized (this) {

            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ChangePasswordByCodeActivity.ActionHandler handler = this.handler;
        FirstClickListener firstClickListener = null;
        SecondClickListener secondClickListener = null;
        ThirdClickListener thirdClickListener = null;
        FourthClickListener fourthClickListener = null;
        long dirtyFlags_1;
        // Bit 0: handler changed, bit 1: everything invalidated
        if ((dirtyFlags_1 = dirtyFlags & 3) != 0 && handler != null) {
            // Each listener is created once, then pointed at the current handler. Its setHandler
            // returns the listener itself, because handler is non-null here.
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
            thirdClickListener = thirdListener;
            firstClickListener = firstListener;
            secondClickListener = secondListener;
            fourthClickListener = fourthListener;
        }

        // With a null handler all four locals stay null, so these calls remove the click listeners
        // from all five views.
        if ((dirtyFlags_1) != 0) {
            // primaryButton's listener calls onSubmitClick and secondaryButton's calls
            // onSendCodeClick. secondImage gets the second listener, which calls clearPassword.
            primaryButton.setOnClickListener(firstClickListener);
            secondaryButton.setOnClickListener(thirdClickListener);
            // The same FourthClickListener instance serves both secondEditText and firstImage, so
            // a click on either one calls clearPhone.
            secondEditText.setOnClickListener(fourthClickListener);
            firstImage.setOnClickListener(fourthClickListener);
            secondImage.setOnClickListener(secondClickListener);
        }
    }

    /**
     * Overwrites the flags with bit 1, dropping any pending bit 0. Since 2 & 3 is nonzero, the
     * next pass still rebuilds the listeners.
     */
    @Override
    public void invalidateAll() {

        synchronized (this) {

            dirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Attached to primaryButton. It forwards clicks to onSubmitClick.
     */
    public static class FirstClickListener implements View.OnClickListener {
        @Nullable
        public ChangePasswordByCodeActivity.ActionHandler handler;

        /**
         * Returns null for a null handler, so the result can serve directly as the listener value.
         * Otherwise it returns this.
         */
        public FirstClickListener setHandler(@Nullable final ChangePasswordByCodeActivity.ActionHandler handler) {

            this.handler = handler;
            return ((handler) == null)  ?  (null)  :  (this);
        }

        @Override
        public void onClick(final View view) {

            handler.onSubmitClick(view);
        }

    }

    /**
     * Attached to secondImage. It forwards clicks to clearPassword.
     */
    public static class SecondClickListener implements View.OnClickListener {
        @Nullable
        public ChangePasswordByCodeActivity.ActionHandler handler;

        public SecondClickListener setHandler(@Nullable final ChangePasswordByCodeActivity.ActionHandler handler) {

            this.handler = handler;
            return ((handler) == null)  ?  (null)  :  (this);
        }

        @Override
        public void onClick(final View view) {

            handler.clearPassword(view);
        }

    }

    /**
     * Attached to secondaryButton. It forwards clicks to onSendCodeClick.
     */
    public static class ThirdClickListener implements View.OnClickListener {
        @Nullable
        public ChangePasswordByCodeActivity.ActionHandler handler;

        public ThirdClickListener setHandler(@Nullable final ChangePasswordByCodeActivity.ActionHandler handler) {

            this.handler = handler;
            return ((handler) == null)  ?  (null)  :  (this);
        }

        @Override
        public void onClick(final View view) {

            handler.onSendCodeClick(view);
        }

    }

    /**
     * One instance is attached to both secondEditText and firstImage, and it forwards clicks to
     * clearPhone.
     */
    public static class FourthClickListener implements View.OnClickListener {
        @Nullable
        public ChangePasswordByCodeActivity.ActionHandler handler;

        public FourthClickListener setHandler(@Nullable final ChangePasswordByCodeActivity.ActionHandler handler) {

            this.handler = handler;
            return ((handler) == null)  ?  (null)  :  (this);
        }

        @Override
        public void onClick(final View view) {

            handler.clearPhone(view);
        }

    }

    /**
     * Stores the handler, marks bit 0 under the lock, notifies BR.handler observers and asks for a
     * rebind. The listeners change on the next executeBindings.
     */
    @Override
    public void setHandler(
            @androidx.annotation.Nullable final ChangePasswordByCodeActivity.ActionHandler handler
    ) {

        this.handler = handler;
        synchronized (this) {

            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

}

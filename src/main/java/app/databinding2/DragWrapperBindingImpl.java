/*
 * Implements the drag wrapper binding, which has no expressions. The constructor finds the seven
 * child views by ID in an 8-slot array, passes them up, and keeps the root LinearLayout from slot
 * 0. dirtyFlags exists only to report pending work. executeBindings just clears it, because no
 * view depends on any variable.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ch999.commonUI.DragWrapperView;

import app.res2.ResourceIds;

public class DragWrapperBindingImpl extends DragWrapperBinding {
    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Every child is found by ID, so this map covers slots 1 to 7 and leaves only slot 0, the
        // root. Example: drag_first_image goes to slot 7, which becomes firstImage.
        DragWrapperBindingImpl.sViewsWithIds.put(ResourceIds.drag_second_image,1);
        DragWrapperBindingImpl.sViewsWithIds.put(ResourceIds.drag_third_image,2);
        DragWrapperBindingImpl.sViewsWithIds.put(ResourceIds.title_text,3);
        DragWrapperBindingImpl.sViewsWithIds.put(ResourceIds.drag_first_text,4);
        DragWrapperBindingImpl.sViewsWithIds.put(ResourceIds.drag_wrapper,5);
        DragWrapperBindingImpl.sViewsWithIds.put(ResourceIds.drag_divider,6);
        DragWrapperBindingImpl.sViewsWithIds.put(ResourceIds.drag_first_image,7);
    }

    @androidx.annotation.NonNull
    @SuppressWarnings("deprecation")
    public final LinearLayout rootLayout;
    /**
     * Set to 1 by invalidateAll and back to 0 once executeBindings has run.
     */
    public long dirtyFlags;
    public DragWrapperBindingImpl(
            @androidx.annotation.Nullable final DataBindingComponent dataBindingComponent,
            @androidx.annotation.NonNull final View root
    ) {

        this(
                dataBindingComponent,
                root,
                ViewDataBinding.mapBindings(dataBindingComponent, root, 8, sIncludes, sViewsWithIds)
        );
    }

    public DragWrapperBindingImpl(
            @androidx.annotation.Nullable final DataBindingComponent dataBindingComponent,
            @androidx.annotation.NonNull final View root,
            @androidx.annotation.NonNull final Object[] bindings
    ) {

        // Slots cross over here: title_text in slot 3 becomes secondText and drag_first_text in
        // slot 4 becomes firstText.
        super(
                (Object)dataBindingComponent,
                root,
                0,
                (DragWrapperView)bindings[5],
                (ImageView)bindings[7],
                (ImageView)bindings[1],
                (ImageView)bindings[2],
                (TextView)bindings[4],
                (TextView)bindings[3],
                (View)bindings[6]
        );
        this.dirtyFlags = -1;
        rootLayout = (LinearLayout)bindings[0];
        // Only the root's tag is cleared, since every child was located through the ID map.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
        return;
    }
    @Override
    public boolean hasPendingBindings() {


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

        // The layout declares no variables. Every id is reported as handled, and nothing is
        // stored.
        boolean handled = true;
        return handled;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onFieldChange(
            final int localFieldId,
            @androidx.annotation.Nullable final Object object,
            final int fieldId
    ) {

        boolean ret = false;
        return ret;
    }

    @Override
    public void executeBindings() {


        // With no bindings to apply, the pass only marks the binding clean, so hasPendingBindings
        // turns false.
        synchronized (this) {

            dirtyFlags = 0;
        }

    }

    @Override
    public void invalidateAll() {

        // Marks the binding dirty, so hasPendingBindings returns true until the requested pass
        // clears it.
        synchronized (this) {

            dirtyFlags = 1;
        }
        requestRebind();
    }

}

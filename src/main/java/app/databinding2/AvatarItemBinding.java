/*
 * Data-binding holder for an avatar item: a ConstraintLayout root plus an image and two text views
 * found by resource ID. The two-argument constructor maps the view tree into a four-slot array and
 * passes the typed views to the superclass. The binding has no variables, so executeBindings only
 * clears the dirty flags that invalidateAll sets.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res2.ResourceIds;

import de.hdodenhof.circleimageview.CircleImageView;

public class AvatarItemBinding extends AvatarBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource IDs to slots in the bindings array: avatar_image to 1, avatar_name to 2,
     * avatar_desc to 3. Slot 0 holds the root layout, which is why mapBindings is asked for 4
     * slots.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    // holder for data flag sets that are already set
    public long mDirtyFlags = -1L;

    public AvatarItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public AvatarItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CircleImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        // The tag is cleared before setRootTag runs. If rootLayout is the same view as root, the
        // binding reference stored on it afterwards is therefore kept.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(ResourceIds.avatar_image, 1);
        sViewsWithIds.put(ResourceIds.avatar_name, 2);
        sViewsWithIds.put(ResourceIds.avatar_desc, 3);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks one pending pass and schedules it; hasPendingBindings stays true until
            // executeBindings resets the flags to zero.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Concrete LoadingBinding for a four-slot layout: slot 0 is the root FrameLayout, slot 1 wraps a
 * nested PermissionDialogBinding, slot 2 is the logo and slot 3 is the bottom text. The
 * constructor sets the fields, then calls setRootTag and invalidateAll. setVariable routes
 * variable id 5 to the LaunchInfo handler, and hasPendingBindings reports the dirty flags that
 * executeBindings clears.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.R;
import com.ch999.soldalin.user.view.activity.LoginActivity;

public class PermissionLoadingBinding extends LoadingBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout frameLayout;
    /**
     * -1 sets every bit. The constructor's invalidateAll() call then lowers it to 0x2.
     */
    public long mDirtyFlags = -1L;


    public PermissionLoadingBinding(
            DataBindingComponent component, View rootView) {
        // mapBindings is asked for 4 slots, matching indices 0 to 3 read by the next constructor;
        // indices 1 to 3 are the ones registered in sViewsWithIds.
        this(component, rootView, mapBindings(component, rootView, 4, sIncludes, sViewsWithIds));
    }

    public PermissionLoadingBinding(
            DataBindingComponent component, View rootView, Object[] objects) {
        // Slot 1 is bound as a nested PermissionDialogBinding only when it is present; a null slot
        // leaves loadingLayout null.
        super(component, rootView, 0,
                (ImageView) objects[2],
                (TextView) objects[3],
                objects[1] != null ? PermissionDialogBinding.bind((View) objects[1]) : null);

        this.frameLayout = (FrameLayout) objects[0];
        this.frameLayout.setTag(null);

        setRootTag(rootView);
        // Called after every field is set, since it leaves the flags at 0x2 and calls
        // requestRebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean result = false;
        // Any id other than 5 returns false; a non-null value of another type throws
        // ClassCastException.
        if (5 == variableId) {
            setClickHandler((LoginActivity.LaunchInfo) variable);
            result = true;
        }
        return result;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flags and writes to no view, so hasPendingBindings returns false
            // afterwards.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, @Nullable Object variable, int localFieldId) {
        return false;
    }

    public void setClickHandler(@Nullable LoginActivity.LaunchInfo clickHandler) {
        // Stores the handler only; neither the flags nor any view change.
        this.clickHandler = clickHandler;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_permission, 1);
        sViewsWithIds.put(R.id.ivLogo, 2);
        sViewsWithIds.put(R.id.tvBottom, 3);
    }
}

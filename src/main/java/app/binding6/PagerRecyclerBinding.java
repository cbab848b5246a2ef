/*
 * Binds a layout whose root is an over-scroll parent wrapping one recycler view, with no
 * variables. The constructor takes the root from slot 0 of the mapBindings array and the recycler
 * from slot 1, then marks everything dirty. executeBindings only clears the flags, because nothing
 * depends on data.
 */
package app.binding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ids.ViewIds;

import com.soldalin.menu.widget.OverScrolledVerticalRecyclerParent;
import com.soldalin.menu.widget.RecyclerViewAtViewPager2;

public class PagerRecyclerBinding extends ViewPagerRecyclerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Only the recycler is found by id, and it goes into slot 1.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds;

    public long dirtyFlags;

    public PagerRecyclerBinding(@NonNull final DataBindingComponent component, @NonNull final View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, includes, viewsWithIds));
    }

    public PagerRecyclerBinding(@NonNull final DataBindingComponent component, @NonNull final View root, @NonNull final Object[] array) {
        // Slot 0 holds the tagged root view, which becomes overScrollParent; its tag is cleared on
        // the next line.
        super(component, root, 0, (OverScrolledVerticalRecyclerParent) array[0], (RecyclerViewAtViewPager2) array[1]);
        this.dirtyFlags = -1L;
        this.overScrollParent.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag, and executeBindings clears it without touching a view.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Returns true for any id; no variable is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    static {
        viewsWithIds = new SparseIntArray();
        PagerRecyclerBinding.viewsWithIds.put(ViewIds.pagerRecycler, 1);
    }

}

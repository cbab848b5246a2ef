/*
 * Binds a layout of a root LinearLayout, a toolbar, a file view and two text views, with no
 * variables and no expressions. The constructor pulls the views from the five-slot array built by
 * mapBindings and marks everything dirty. executeBindings then only clears the flags, so after the
 * first pass hasPendingBindings returns false until invalidateAll is called again.
 */
package app.binding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ids.ViewIds;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.base.vew.widget.amfile.AMFileView;

public class FileDetailBinding extends FileToolbarBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Slots 1 to 4 are found by id; slot 0, the root, is found by its binding tag.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds;

    public final LinearLayout rootLayout;
    public long dirtyFlags;

    public FileDetailBinding(@NonNull final DataBindingComponent component, @NonNull final View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, includes, viewsWithIds));
    }

    public FileDetailBinding(@NonNull final DataBindingComponent component, @NonNull final View root, @NonNull final Object[] ids) {
        // The order follows viewsWithIds: slot 2 is the file view, 1 the toolbar, 4 the title text
        // and 3 the subtitle text.
        super(component, root, 0, (AMFileView) ids[2], (CustomToolBar) ids[1], (TextView) ids[4], (TextView) ids[3]);
        this.dirtyFlags = -1L;
        (this.rootLayout = (LinearLayout) ids[0]).setTag((Object) null);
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
            // Bit 0x1 is the only flag used; executeBindings clears it without touching any view.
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
        // Returns true for every id even though nothing is stored, so any variable set on this
        // binding is reported as used.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound; clearing the flags is what makes hasPendingBindings return false.
            this.dirtyFlags = 0L;
        }
    }

    static {
        viewsWithIds = new SparseIntArray();
        FileDetailBinding.viewsWithIds.put(ViewIds.fileToolbar, 1);
        FileDetailBinding.viewsWithIds.put(ViewIds.fileView, 2);
        FileDetailBinding.viewsWithIds.put(ViewIds.subtitleText, 3);
        FileDetailBinding.viewsWithIds.put(ViewIds.titleText, 4);
    }

}

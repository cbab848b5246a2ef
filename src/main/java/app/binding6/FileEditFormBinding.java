/*
 * Concrete binding for the file editing layout, with no variables. The constructor takes eight
 * views from mapBindings, passes seven of them up to FileEditBinding, keeps the root LinearLayout,
 * and marks everything dirty. executeBindings only clears the flags, because no view depends on
 * data.
 */
package app.binding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ids.ViewIds;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.base.vew.widget.amfile.AMFileView;

public class FileEditFormBinding extends FileEditBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Slots 1 to 7 are found by id; slot 0, the root, is found by its binding tag.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds;

    public final LinearLayout rootLayout;
    public long dirtyFlags;

    public FileEditFormBinding(@NonNull final DataBindingComponent component, @NonNull final View root) {
        // Eight slots: the root plus the seven ids listed in viewsWithIds.
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, includes, viewsWithIds));
    }

    public FileEditFormBinding(@NonNull final DataBindingComponent component, @NonNull final View root, @NonNull final Object[] array) {
        // The casts follow viewsWithIds: 4 is the file view, 1 the toolbar, 6 the input, 2 the
        // container, 7 the title, 5 the value text and 3 the hint text. A change in one place must
        // be made in the other as well.
        super(component, root, 0, (AMFileView) array[4], (CustomToolBar) array[1], (EditText) array[6], (LinearLayout) array[2], (TextView) array[7], (TextView) array[5], (TextView) array[3]);
        // -1 marks every bit dirty until invalidateAll narrows the flags to 0x1.
        this.dirtyFlags = -1L;
        (this.rootLayout = (LinearLayout) array[0]).setTag((Object) null);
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
        // Accepts every id without storing anything.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No bindings run; only the flags are reset.
            this.dirtyFlags = 0L;
        }
    }

    static {
        viewsWithIds = new SparseIntArray();
        FileEditFormBinding.viewsWithIds.put(ViewIds.fileToolbar, 1);
        FileEditFormBinding.viewsWithIds.put(ViewIds.container, 2);
        FileEditFormBinding.viewsWithIds.put(ViewIds.hintText, 3);
        FileEditFormBinding.viewsWithIds.put(ViewIds.fileView, 4);
        FileEditFormBinding.viewsWithIds.put(ViewIds.valueText, 5);
        FileEditFormBinding.viewsWithIds.put(ViewIds.inputText, 6);
        FileEditFormBinding.viewsWithIds.put(ViewIds.titleText, 7);
    }

}

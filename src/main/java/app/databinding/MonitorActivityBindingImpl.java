/*
 * Binds a screen whose root LinearLayoutCompat holds a toolbar, a refresh layout with a list, a
 * content area with an included empty-state layout, and a clickable text view. The only variable
 * is a ChangeAreaClickListener; setting it marks a flag. executeBindings then wraps the listener
 * in a reusable MonitorClickListener that becomes the text view's click handler. The included
 * header binding takes part in each step: invalidateAll, hasPendingBindings and executeBindings
 * all reach into it, and a change to its viewModel field arrives through onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.IncludeLayoutIds;
import app.res.BindingVariables;
import app.res.ViewIds;
import com.ch999.soldalin.base.databinding.LayoutEmptyCenterBinding;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.soldalin.home.activity.MonitorActivity.ChangeAreaClickListener;
import com.js.custom.widget.DrawableTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MonitorActivityBindingImpl extends MonitorBaseBinding {

    /**
     * Seven slots for mapBindings. The include entry says the layout inside slot 2, the content
     * area, fills slot 3 with its own binding.
     */
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(7);
    static {
        includedLayouts.setIncludes(2, new String[]{"layout_empty_center"}, new int[]{3}, new int[]{IncludeLayoutIds.layoutEmptyCenter});
    }

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 4 to 6 come from ids. Slots 0 to 3 are the root, the text view, the content area
        // and the included binding.
        sViewsWithIds.put(ViewIds.toolBar, 4);
        sViewsWithIds.put(ViewIds.refreshLayout, 5);
        sViewsWithIds.put(ViewIds.monitorRecyclerView, 6);
    }

    public final LinearLayoutCompat rootLayout;

    public final RelativeLayout contentLayout;

    /**
     * Created once on first need and reused across passes, so the text view keeps the same handler
     * object while only its target changes.
     */
    public MonitorClickListener clickListener;

    /**
     * Bit 1 marks a viewModel change in the header, bit 2 a new listener, and bit 4 a full
     * refresh. -1 sets them all until invalidateAll runs.
     */
    public long pendingFlags = -1L;

    public MonitorActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, sViewsWithIds));
    }

    public MonitorActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 lets the header be watched as field 0, which onFieldChange
        // relies on. setContainedBinding makes this binding the header's container.
        super(bindingComponent, root, 1, (LayoutEmptyCenterBinding) bindings[3], (RecyclerView) bindings[6], (SmartRefreshLayout) bindings[5], (CustomToolBar) bindings[4], (DrawableTextView) bindings[1]);
        setContainedBinding(header);
        rootLayout = (LinearLayoutCompat) bindings[0];
        rootLayout.setTag(null);
        contentLayout = (RelativeLayout) bindings[2];
        contentLayout.setTag(null);
        drawableTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 4;
        }
        // The header is invalidated too, so a full refresh here also redraws the included layout.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, because it is executed inside this
        // binding's pass.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.listener == variableId) {
            setListener((ChangeAreaClickListener) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public boolean onFieldChange(int index0, Object objectReference, int fieldId) {
        // Field index 0 is the header, the only watched field.
        switch (index0) {
            case 0: {
                return onChangeViewModel((LayoutEmptyCenterBinding) objectReference, fieldId);
            }
        }
        return false;
    }

    public final boolean onChangeViewModel(LayoutEmptyCenterBinding viewModel, int fieldId) {
        if (fieldId == BindingVariables.viewModel) {
            synchronized(this) {
                pendingFlags = pendingFlags | 1L;
            }
            return true;
        }

        return false;
    }

    @Override
    public void setListener(ChangeAreaClickListener listener) {
        this.listener = listener;
        synchronized(this) {
            pendingFlags = pendingFlags | 2L;
        }
        notifyPropertyChanged(BindingVariables.listener);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long pendingFlags;
        synchronized(this) {
            pendingFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        ChangeAreaClickListener listener = this.listener;
        MonitorClickListener clickListenerSetMonitorJavaLangObjectNullMonitorAppUiActivityChangeAreaClickListenerNull = null;

        // Mask 6 covers a new listener and a full refresh; for example, after the constructor and
        // setListener the snapshot is 6. A null listener leaves the handler local null, so the
        // text view's click handler is cleared.
        if ((pendingFlags & 6) != 0) {
            if (listener != null) {
                if (clickListener == null) {
                    clickListener = new MonitorClickListener();
                }
                clickListenerSetMonitorJavaLangObjectNullMonitorAppUiActivityChangeAreaClickListenerNull = clickListener.setMonitor(listener);
            }
        }
        if ((pendingFlags & 6) != 0) {
            drawableTextView.setOnClickListener(clickListenerSetMonitorJavaLangObjectNullMonitorAppUiActivityChangeAreaClickListenerNull);
        }
        // Runs the header's pending bindings inside this pass so both layouts are updated
        // together.
        ViewDataBinding.executeBindingsOn(header);
    }

    public static class MonitorClickListener implements View.OnClickListener {
        public ChangeAreaClickListener monitor;

        public MonitorClickListener setMonitor(ChangeAreaClickListener monitor) {
            this.monitor = monitor;
            // Returns null for a null monitor, so the caller can pass the result straight to
            // setOnClickListener and clear the handler.
            return (monitor == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Each click is forwarded to the listener that was current at the last bind.
            this.monitor.onClick(view);
        }
    }
}

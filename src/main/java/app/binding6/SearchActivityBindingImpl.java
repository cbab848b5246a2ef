/*
 * Binds the search screen to an observable state value and a click handler.
 * ViewDataBinding.mapBindings finds the views once, into a 15-slot array, using the tables built
 * in the static block, and passes them to the base constructor. Setters and observable change
 * callbacks only set bits in dirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and applies visibility and click listeners for the bits that
 * were set. Bit 0x1 marks state, 0x2 the handler, and 0x4 a full invalidation, which counts as a
 * change of both.
 */
package app.binding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding3.ImageTextBase;
import app.IncludeLayoutIds;
import app.resources.ids.BR;
import app.resources.ids.ViewIds;

import com.soldalin.menu.activity.MenuSearchActivity;
import com.js.custom.widget.DeleteEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivityBindingImpl extends SearchActivityBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Listener objects are created on first use and reused on later rebinds with the current
     * handler.
     */
    public BackClickListener backClickListener;
    public ClearClickListener clearClickListener;

    static {
        // Slot 2, the search bar, contains one included layout; it is placed in slot 6 and bound
        // as a child binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(2, new String[]{"layout_empty_top"}, new int[]{6}, new int[]{IncludeLayoutIds.layoutEmptyTop});
        // These views are found by resource id rather than by binding tag, and each id maps to its
        // slot in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.emptyLayout, 7);
        sViewsWithIds.put(ViewIds.divider, 8);
        sViewsWithIds.put(ViewIds.tagContainer, 9);
        sViewsWithIds.put(ViewIds.searchEdit, 10);
        sViewsWithIds.put(ViewIds.progressBar, 11);
        sViewsWithIds.put(ViewIds.clearImage, 12);
        sViewsWithIds.put(ViewIds.searchTitleText, 13);
        sViewsWithIds.put(ViewIds.tagFlowLayout, 14);
    }

    public final FrameLayout rootLayout;
    public final RelativeLayout searchBar;
    public final ImageTextBase emptyLayout2;

    public SearchActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The slot count 15 must cover every slot number used in the tables above and in the casts
        // of the other constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public SearchActivityBindingImpl(DataBindingComponent bindingComponent, View root,
                                      Object[] bindings) {
        // Slots 1, 3, 4 and 5 hold tag-mapped views and slots 7 to 14 hold id-mapped ones; for
        // example historyLayout is slot 1 and resultList is slot 5.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[4]
                , (DeleteEditText) bindings[10]
                , (ImageView) bindings[12]
                , (LinearLayout) bindings[7]
                , (ProgressBar) bindings[11]
                , (RecyclerView) bindings[5]
                , (LinearLayout) bindings[3]
                , (TagFlowLayout) bindings[14]
                , (LinearLayout) bindings[9]
                , (TextView) bindings[13]
                , (View) bindings[8]
        );
        // Views found by their binding tag have that tag cleared now that they are mapped; views
        // found by id keep theirs.
        this.historyLayout.setTag(null);
        this.hotLayout.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchBar = (RelativeLayout) bindings[2];
        this.searchBar.setTag(null);
        this.emptyLayout2 = (ImageTextBase) bindings[6];
        // Registers the included empty-state binding as a child of this one, so it takes part in
        // this binding's lifecycle.
        setContainedBinding(this.emptyLayout2);
        this.resultList.setTag(null);
        this.noResultLayout.setTag(null);
        setRootTag(root);
        // invalidate target to trigger execute any pending update.
        invalidateAll();
    }

    /**
     * Reports pending work if any dirty bit is set here or the included binding still has pending
     * bindings; the lock covers only the read of this binding's own flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.emptyLayout2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches a variable by its BR id and returns false for any id this layout does not
     * declare, so the caller can tell the value was ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.state == variableId) {
            setState((ObservableInt) variable);
        } else if (BR.handler == variableId) {
            setHandler((MenuSearchActivity.ClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable MenuSearchActivity.ClickHandler handler) {
        // The handler is stored without observer registration because it is not observable; bit
        // 0x2 makes the next executeBindings reattach both click listeners.
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setState(@Nullable ObservableInt state) {
        // Moves the observer at local field 0 from any previous state object to this one, or drops
        // it on null, so later changes to the ObservableInt reach onFieldChange.
        updateRegistration(0, state);
        this.state = state;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableInt state = this.state;
        MenuSearchActivity.ClickHandler handler = this.handler;
        BackClickListener handlerBackClickListener = null;
        ClearClickListener handlerClearClickListener = null;
        int emptyVisibility = 0;
        int resultVisibility = 0;
        int noResultVisibility = 0;
        // Bit 0x1 (state set or changed) and bit 0x4 (invalidateAll) both cause visibility to be
        // recomputed.
        long stateFlag = dirtyFlags & 0x5L;
        if (stateFlag != 0) {
            int stateGet = 0;
            // A null state reads as 0, which shows the no-result layout.
            if (state != null) {
                // read state.get()
                stateGet = state.get();
            }
            // 1 shows the empty layout, 2 the result list, 0 the no-result layout
            boolean isEmpty = stateGet == 1;
            boolean hasResult = stateGet == 2;
            boolean noResult = stateGet == 0;
            if (stateFlag != 0) {
                dirtyFlags |= isEmpty ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= hasResult ? 0x10L : 0x8L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= noResult ? 0x100L : 0x80L;
            }
            // 0 and 8 are View.VISIBLE and View.GONE. For example, state 2 gives emptyVisibility
            // 8, resultVisibility 0 and noResultVisibility 8, so one of the three views is shown
            // for values 0, 1 and 2, and none for any other value.
            emptyVisibility = isEmpty ? 0 : 8;
            resultVisibility = hasResult ? 0 : 8;
            noResultVisibility = noResult ? 0 : 8;
        }
        // Bit 0x2 (handler set) and bit 0x4 (invalidateAll) cause the click listeners to be
        // refreshed.
        long handlerFlag = dirtyFlags & 0x6L;
        // With a null handler both listener locals stay null, so the block below removes the click
        // listeners from both layouts.
        if (handlerFlag != 0 && handler != null) {
            BackClickListener backClickCache = this.backClickListener;
            if (backClickCache == null) {
                backClickCache = new BackClickListener();
                this.backClickListener = backClickCache;
            }
            // setListener returns the cached object itself when the handler is non-null, so no new
            // listener is created per rebind.
            handlerBackClickListener = backClickCache.setListener(handler);

            ClearClickListener clearClickCache = this.clearClickListener;
            if (clearClickCache == null) {
                clearClickCache = new ClearClickListener();
                this.clearClickListener = clearClickCache;
            }
            handlerClearClickListener = clearClickCache.setListener(handler);
        }
        if (handlerFlag != 0) {
            // historyLayout forwards clicks to onBack and hotLayout forwards them to
            // onClearHistory.
            this.historyLayout.setOnClickListener(handlerBackClickListener);
            this.hotLayout.setOnClickListener(handlerClearClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.emptyLayout2.getRoot().setVisibility(emptyVisibility);
            this.resultList.setVisibility(resultVisibility);
            this.noResultLayout.setVisibility(noResultVisibility);
        }
        // The included binding is executed on every pass, whichever bits were set here.
        ViewDataBinding.executeBindingsOn(this.emptyLayout2);
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    /**
     * Replaces the flags with 0x4 rather than adding to them; executeBindings treats that bit as a
     * change of both variables. The included binding is invalidated too before the rebind is
     * scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        emptyLayout2.invalidateAll();
        requestRebind();
    }

    /**
     * Only the catch-all BR.all field id marks state dirty; returning true tells the library the
     * change matters, so it schedules a rebind.
     */
    public final boolean onChangeState(ObservableInt State, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the state observable registered in setState, and it is the only local
        // field, since localFieldCount is 1.
        switch (localFieldId) {
            case 0:
                return onChangeState((ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * Click adapter that forwards to the current handler's onBack; onClick requires that
     * setListener was last given a non-null handler, which is the only case in which
     * executeBindings attaches it.
     */
    public static class BackClickListener implements View.OnClickListener {
        public MenuSearchActivity.ClickHandler handler;

        public BackClickListener setListener(MenuSearchActivity.ClickHandler viewListener) {
            this.handler = viewListener;
            // Returning null for a null handler lets the caller detach the listener with the same
            // call.
            return (viewListener == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.handler.onBack(view);
        }
    }

    /**
     * Follows the same pattern as BackClickListener but forwards to onClearHistory.
     */
    public static class ClearClickListener implements View.OnClickListener {
        public MenuSearchActivity.ClickHandler handler;

        public ClearClickListener setListener(MenuSearchActivity.ClickHandler viewListener) {
            this.handler = viewListener;
            return (viewListener == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.handler.onClearHistory(view);
        }
    }
}

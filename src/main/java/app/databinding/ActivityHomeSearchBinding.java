/*
 * Binds the home search screen to an ObservableInt search state and a click handler, and tracks
 * changes as bits in mDirtyFlags. setSearchState, setHandler and invalidateAll set bits under the
 * object's lock and request a rebind. executeBindings later takes and clears those bits. It then
 * shows exactly one of seven panels for state values 0 to 6 and attaches two reusable click
 * listeners that forward to the handler. Changes inside the observed ObservableInt arrive through
 * onFieldChange and set the same bit as setSearchState. Three included layouts are driven as
 * contained bindings, so their pending work and invalidation follow this binding's own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.home.viewmodel.HomeSearchViewModel;
import res.BindingVariables;
import res.LayoutIds;
import res.ViewIds;
import com.soldalin.home.activity.HomeSearchActivity;
import app.IncludeLayoutIds;
import app.ui.binding3.ImageTextBase;

/**
 * Bits in mDirtyFlags: 0x2 means the search state changed, 0x8 the handler changed and 0x20 a full
 * refresh. 0x1 and 0x4 are set by the change callbacks of the two included user layouts.
 */
public class ActivityHomeSearchBinding extends HomeSearchBinding {

    /**
     * Describes the 20-slot binding array. Slot 2 hosts three included layouts whose roots fill
     * slots 11, 12 and 13, in the same order as their layout names and layout ids.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps plain view ids to their slot in the same array, so mapBindings can place the header,
     * filter bar, header bar and the other listed views at slots 8 to 10 and 14 to 19.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x20, so
     * the first executeBindings refreshes everything.
     */
    public long mDirtyFlags = -1L;
    public final FrameLayout mFrameTop;
    public final FrameLayout mFrameBottom;
    public final ConstraintLayout mUserInfoLayout;
    /**
     * Created lazily in executeBindings and reused across rebinds; it is handed to a view only
     * while the handler is non-null.
     */
    public RightButtonListener mRightButtonListener;
    public LeftButtonListener mLeftButtonListener;
    public final androidx.appcompat.widget.AppCompatButton mSearchButton;
    public final ImageTextBase mLayoutEmptyTop;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(2, new String[]{"layout_empty_top", "search_user_order", "search_user_info"},
                new int[]{11, 12, 13}, new int[]{IncludeLayoutIds.layout_empty_top, LayoutIds.search_user_order, LayoutIds.search_user_info});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.included_header, 8);
        sViewsWithIds.put(ViewIds.filter_bar, 9);
        sViewsWithIds.put(ViewIds.header_bar, 10);
        sViewsWithIds.put(ViewIds.image_view, 14);
        sViewsWithIds.put(ViewIds.linear_content, 15);
        sViewsWithIds.put(ViewIds.line_view, 16);
        sViewsWithIds.put(ViewIds.search_layout, 17);
        sViewsWithIds.put(ViewIds.search_view, 18);
        sViewsWithIds.put(ViewIds.frame_content, 19);
    }

    public ActivityHomeSearchBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root once and returns the 20 slots laid out by sIncludes and
        // sViewsWithIds. Slots can be null, which the next constructor checks for slots 8, 9 and
        // 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public ActivityHomeSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields, matching the ids 0 to 2 that
        // onFieldChange dispatches on. Slots 8, 9 and 10 are wrapped in their own binding classes
        // only when present; otherwise the superclass receives null for them.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , bindings[9] != null ? FilterBarBinding.bind((View) bindings[9]) : null
            , bindings[10] != null ? HeaderBarBinding.bind((View) bindings[10]) : null
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , bindings[8] != null ? IncludedHeaderBinding.bind((View) bindings[8]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (com.ch999.lib.view.searchview.SearchView) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (DrawableTextBinding) bindings[12]
            , (ConstraintDetailBinding) bindings[13]
            , (android.view.View) bindings[16]
            );
        // Clears the lookup tags on the bound views once mapBindings has placed each in its slot.
        this.filterContainer.setTag(null);
        this.searchContainer.setTag(null);
        this.mFrameTop = (android.widget.FrameLayout) bindings[0];
        this.mFrameTop.setTag(null);
        this.mFrameBottom = (android.widget.FrameLayout) bindings[2];
        this.mFrameBottom.setTag(null);
        this.mLayoutEmptyTop = (ImageTextBase) bindings[11];
        // Registers the included layout as a child binding, so its rebind requests go through this
        // binding.
        setContainedBinding(this.mLayoutEmptyTop);
        this.mUserInfoLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mUserInfoLayout.setTag(null);
        this.mSearchButton = (androidx.appcompat.widget.AppCompatButton) bindings[6];
        this.mSearchButton.setTag(null);
        this.resultList.setTag(null);
        this.historyContainer.setTag(null);
        setContainedBinding(this.emptyBinding);
        setContainedBinding(this.loadingBinding);
        // Tags root with this binding, so later lookups on the root view return this instance.
        setRootTag(root);
        // invalidate target binding[s] if needed.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are read under the same lock the setters use. The included bindings are then
        // asked in turn, and the first one with pending work answers true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mLayoutEmptyTop.hasPendingBindings()) {
            return true;
        }
        if (emptyBinding.hasPendingBindings()) {
            return true;
        }
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids this layout does not declare, so callers can tell the variable was
        // ignored.
        boolean variableSet = true;
        if (BindingVariables.searchState == variableId) {
            setSearchState((ObservableInt) variable);
        }
        else if (BindingVariables.handler == variableId) {
            setHandler((HomeSearchActivity.ActionClickHandler) variable);
        }
        else if (BindingVariables.listener == variableId) {
            setListener((HomeSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable HomeSearchActivity.ActionClickHandler Handler) {
        // The field is stored before bit 0x8 is marked, so the pass that follows the request reads
        // the new handler.
        this.clickHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.handler);
        // requestRebind schedules executeBindings rather than running it here, so several setter
        // calls in a row share one pass.
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable HomeSearchViewModel listener) {
        // Only stores the value; no bit is set and no rebind is requested.
        this.listener = listener;
    }

    @Override
    public void executeBindings() {
        // The bits are taken and cleared in one locked step. A setter that runs during this pass
        // therefore sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so the whole pass works from one handler and one state
        // object.
        androidx.databinding.ObservableInt searchState = this.searchState;
        com.soldalin.home.activity.HomeSearchActivity.ActionClickHandler clickHandler = this.clickHandler;
        int androidxDatabindingViewDataBindingSafeUnboxSearchState = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxSearchStateInt1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxSearchStateInt3 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxSearchStateInt5 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxSearchStateInt2 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxSearchStateInt6 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxSearchStateInt4 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxSearchStateInt0 = false;
        int androidxDatabindingViewDataBindingSafeUnboxSearchStateInt1AndroidViewVISIBLEAndroidViewGON = 0;
        int androidxDatabindingViewDataBindingSafeUnboxSearchStateInt3AndroidViewVISIBLEAndroidViewGON = 0;
        int androidxDatabindingViewDataBindingSafeUnboxSearchStateInt6AndroidViewVISIBLEAndroidViewGON = 0;
        int androidxDatabindingViewDataBindingSafeUnboxSearchStateInt4AndroidViewVISIBLEAndroidViewGON = 0;
        int androidxDatabindingViewDataBindingSafeUnboxSearchStateInt0AndroidViewVISIBLEAndroidViewGON = 0;
        int androidxDatabindingViewDataBindingSafeUnboxSearchStateInt5AndroidViewVISIBLEAndroidViewGON = 0;
        int androidxDatabindingViewDataBindingSafeUnboxSearchStateInt2AndroidViewVISIBLEAndroidViewGON = 0;
        RightButtonListener homeSearchActivityActionClickHandlerMSearchButtonAn = null;
        LeftButtonListener homeSearchActivityActionClickHandlerFilterContainer = null;

        // Bit 0x2 (state changed) or 0x20 (full refresh) means all seven visibilities are
        // recomputed from one read of the state.
        if ((dirtyFlags & 0x22L) != 0) {


                // A null ObservableInt leaves the state at 0, which selects the history panel.
                if (searchState != null) {
                    // read searchState.get()
                    androidxDatabindingViewDataBindingSafeUnboxSearchState = searchState.get();
                }


                // read searchState.get() == 1
                androidxDatabindingViewDataBindingSafeUnboxSearchStateInt1 = (androidxDatabindingViewDataBindingSafeUnboxSearchState) == (1);
                // read searchState.get() == 3
                androidxDatabindingViewDataBindingSafeUnboxSearchStateInt3 = (androidxDatabindingViewDataBindingSafeUnboxSearchState) == (3);
                // read searchState.get() == 5
                androidxDatabindingViewDataBindingSafeUnboxSearchStateInt5 = (androidxDatabindingViewDataBindingSafeUnboxSearchState) == (5);
                // read searchState.get() == 2
                androidxDatabindingViewDataBindingSafeUnboxSearchStateInt2 = (androidxDatabindingViewDataBindingSafeUnboxSearchState) == (2);
                // read searchState.get() == 6
                androidxDatabindingViewDataBindingSafeUnboxSearchStateInt6 = (androidxDatabindingViewDataBindingSafeUnboxSearchState) == (6);
                // read searchState.get() == 4
                androidxDatabindingViewDataBindingSafeUnboxSearchStateInt4 = (androidxDatabindingViewDataBindingSafeUnboxSearchState) == (4);
                // read searchState.get() == 0
                androidxDatabindingViewDataBindingSafeUnboxSearchStateInt0 = (androidxDatabindingViewDataBindingSafeUnboxSearchState) == (0);
            // Each block records, as a bit on the local copy of the flags, which side of one
            // comparison was taken; these bits are not written back to mDirtyFlags.
            if((dirtyFlags & 0x22L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxSearchStateInt1) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x22L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxSearchStateInt3) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x22L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxSearchStateInt5) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x22L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxSearchStateInt2) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x22L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxSearchStateInt6) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x22L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxSearchStateInt4) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x22L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxSearchStateInt0) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
                // read searchState.get() == 1 ? View.VISIBLE : View.GONE
            androidxDatabindingViewDataBindingSafeUnboxSearchStateInt1AndroidViewVISIBLEAndroidViewGON = ((androidxDatabindingViewDataBindingSafeUnboxSearchStateInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read searchState.get() == 6 ? View.VISIBLE : View.GONE
            androidxDatabindingViewDataBindingSafeUnboxSearchStateInt6AndroidViewVISIBLEAndroidViewGON = ((androidxDatabindingViewDataBindingSafeUnboxSearchStateInt6) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read searchState.get() == 4 ? View.VISIBLE : View.GONE
            androidxDatabindingViewDataBindingSafeUnboxSearchStateInt4AndroidViewVISIBLEAndroidViewGON = ((androidxDatabindingViewDataBindingSafeUnboxSearchStateInt4) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read searchState.get() == 0 ? View.VISIBLE : View.GONE
            androidxDatabindingViewDataBindingSafeUnboxSearchStateInt0AndroidViewVISIBLEAndroidViewGON = ((androidxDatabindingViewDataBindingSafeUnboxSearchStateInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read searchState.get() == 5 ? View.VISIBLE : View.GONE
            androidxDatabindingViewDataBindingSafeUnboxSearchStateInt5AndroidViewVISIBLEAndroidViewGON = ((androidxDatabindingViewDataBindingSafeUnboxSearchStateInt5) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read searchState.get() == 3 ? View.VISIBLE : View.GONE
            androidxDatabindingViewDataBindingSafeUnboxSearchStateInt3AndroidViewVISIBLEAndroidViewGON = ((androidxDatabindingViewDataBindingSafeUnboxSearchStateInt3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read searchState.get() == 2 ? View.VISIBLE : View.GONE
            androidxDatabindingViewDataBindingSafeUnboxSearchStateInt2AndroidViewVISIBLEAndroidViewGON = ((androidxDatabindingViewDataBindingSafeUnboxSearchStateInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners are built only for a non-null handler. The same RightButtonListener and
        // LeftButtonListener objects are refilled on each pass rather than recreated.
        if (((dirtyFlags & 0x28L) != 0) && (clickHandler != null)) {

                // setListener returns the listener object itself for a non-null handler, so this
                // local becomes that object.
                homeSearchActivityActionClickHandlerMSearchButtonAn = ((mRightButtonListener == null) ? (mRightButtonListener = new RightButtonListener()) : mRightButtonListener).setListener(clickHandler);


                homeSearchActivityActionClickHandlerFilterContainer = ((mLeftButtonListener == null) ? (mLeftButtonListener = new LeftButtonListener()) : mLeftButtonListener).setListener(clickHandler);
        }
        // Runs on bit 0x8 or 0x20 even when the handler is null. In that case both locals are
        // still null, and clicks on filterContainer and mSearchButton are removed.
        if ((dirtyFlags & 0x28L) != 0) {

            this.filterContainer.setOnClickListener(homeSearchActivityActionClickHandlerFilterContainer);
            this.mSearchButton.setOnClickListener(homeSearchActivityActionClickHandlerMSearchButtonAn);
        }
        // Maps each state value to the panel it shows: 0 history, 1 empty top, 2 search container,
        // 3 user info, 4 empty, 5 loading, 6 result list. For example, state 4 makes
        // emptyBinding's root VISIBLE and the other six GONE. A value outside 0 to 6 leaves all
        // seven GONE.
        if ((dirtyFlags & 0x22L) != 0) {

            this.searchContainer.setVisibility(androidxDatabindingViewDataBindingSafeUnboxSearchStateInt2AndroidViewVISIBLEAndroidViewGON);
            this.mLayoutEmptyTop.getRoot().setVisibility(androidxDatabindingViewDataBindingSafeUnboxSearchStateInt1AndroidViewVISIBLEAndroidViewGON);
            this.mUserInfoLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxSearchStateInt3AndroidViewVISIBLEAndroidViewGON);
            this.resultList.setVisibility(androidxDatabindingViewDataBindingSafeUnboxSearchStateInt6AndroidViewVISIBLEAndroidViewGON);
            this.historyContainer.setVisibility(androidxDatabindingViewDataBindingSafeUnboxSearchStateInt0AndroidViewVISIBLEAndroidViewGON);
            this.emptyBinding.getRoot().setVisibility(androidxDatabindingViewDataBindingSafeUnboxSearchStateInt4AndroidViewVISIBLEAndroidViewGON);
            this.loadingBinding.getRoot().setVisibility(androidxDatabindingViewDataBindingSafeUnboxSearchStateInt5AndroidViewVISIBLEAndroidViewGON);
        }
        // batch finished
        executeBindingsOn(mLayoutEmptyTop);
        // The included bindings are flushed after this pass's own views are set, following the
        // empty-top one above.
        executeBindingsOn(emptyBinding);
        executeBindingsOn(loadingBinding);
    }
    // Listener Stub Implementations
    public static class RightButtonListener implements android.view.View.OnClickListener{
        /**
         * Set through setListener; onClick calls it without a null check, so the object is only
         * attached to a view while this is non-null.
         */
        public com.soldalin.home.activity.HomeSearchActivity.ActionClickHandler listener;

        public RightButtonListener setListener(com.soldalin.home.activity.HomeSearchActivity.ActionClickHandler listener) {
            this.listener = listener;
            // Returning null for a null handler lets the caller pass the result straight to
            // setOnClickListener, which then clears the click.
            return listener == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Clicks on the search button go to the handler's onRegisterClick.
            this.listener.onRegisterClick(arg0);
        }
    }
    public static class LeftButtonListener implements android.view.View.OnClickListener{
        public com.soldalin.home.activity.HomeSearchActivity.ActionClickHandler listener;

        public LeftButtonListener setListener(com.soldalin.home.activity.HomeSearchActivity.ActionClickHandler listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Clicks on the filter container go to the handler's onBackClick.
            this.listener.onBackClick(arg0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing earlier bits with the full-refresh bit that
                // both the state check and the handler check include.
                mDirtyFlags = 0x20L;
        }
        // The included layouts are invalidated too, so their next pass also refreshes everything.
        mLayoutEmptyTop.invalidateAll();
        emptyBinding.invalidateAll();
        loadingBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setSearchState(@Nullable ObservableInt searchState) {
        // Registers the new value as observed local field 1. Its later changes then arrive through
        // onFieldChange case 1 and set bit 0x2, and the earlier observation is replaced.
        updateRegistration(1, searchState);
        this.searchState = searchState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.searchState);
        super.requestRebind();
    }
    public final boolean onChangeUserOrderBinding(DrawableTextBinding UserOrderBinding, int fieldId) {
        // Only a change reported for _all counts; any other field id returns false and sets
        // nothing.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeUserInfoBinding(ConstraintDetailBinding UserInfoBinding, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets the same bit 0x2 as setSearchState, so an update inside the observed ObservableInt
     * re-runs the visibility step.
     */
    public final boolean onChangeStatus(androidx.databinding.ObservableInt Status, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the registration numbers: 0 and 2 are the included user layouts
        // and 1 is the search state. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeUserInfoBinding((ConstraintDetailBinding) object, fieldId);
            case 1 :
                return onChangeStatus((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeUserOrderBinding((DrawableTextBinding) object, fieldId);
        }
        return false;
    }
}

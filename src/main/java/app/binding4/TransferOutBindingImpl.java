/*
 * Concrete binding for the outbound-transfer screen. It wires the presenter's onResetFilter and
 * onConfirmFilter to two TextViews in the filter area and keeps an included empty-state binding in
 * step. setPresenter and changes in the included binding set bits in mDirtyFlags under
 * synchronized(this). executeBindings takes and clears those bits, rebuilds the two click
 * listeners only when the presenter or a full invalidation is pending, and always passes on to the
 * included binding. The two listener classes are cached and reused, so rebinding changes only the
 * presenter they point to.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.lib.statistics.albedor.view.AlbeDorView;
import com.ch999.lib.view.searchview.SearchView;
import com.soldalin.inventory.activity.TransferOutActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ef.BR;
import ef.ViewIds;
import app.IncludeLayoutIds;
import com.ch999.soldalin.base.databinding.LayoutEmptyCenterBinding;

public class TransferOutBindingImpl extends TransferOutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The eleven slots hold every bound view. The include lives inside the view at slot 1, and
        // its binding fills slot 4. Slots 5 to 10 come from view ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"layout_empty_center"},
            new int[] {4},
            new int[] {IncludeLayoutIds.layout_empty_center});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 5);
        sViewsWithIds.put(ViewIds.searchView, 6);
        sViewsWithIds.put(ViewIds.refreshLayout, 7);
        sViewsWithIds.put(ViewIds.recyclerView, 8);
        sViewsWithIds.put(ViewIds.albeDorView, 9);
        sViewsWithIds.put(ViewIds.filterListView, 10);
    }
    // views
    @NonNull
    public final RelativeLayout mboundView0;
    @NonNull
    public final TextView mboundView2;
    @NonNull
    public final TextView mboundView3;
    // listeners
    public OnClickListenerImpl mPresenterOnResetFilterKotlinJvmFunctionsFunction0;
    public OnClickListenerImpl1 mOldPresenterOnConfirmFilterAndroidViewViewOnClickListener;

    public TransferOutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public TransferOutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, and that one observed field is the included binding,
        // reported as localFieldId 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (DrawerLayout) bindings[0]
            , (LayoutEmptyCenterBinding) bindings[4]
            , (AlbeDorView) bindings[9]
            , (RecyclerView) bindings[8]
            , (RecyclerView) bindings[10]
            , (SearchView) bindings[6]
            , (SmartRefreshLayout) bindings[7]
            , (CustomToolBar) bindings[5]
            );
        this.drawerLayout.setTag(null);
        // Registering the included binding as contained lets its changes reach onFieldChange and
        // lets this binding drive its rebinds.
        setContainedBinding(this.includedState);
        // Slot 1 holds the RelativeLayout that contains the include, even though the field is
        // named mboundView0.
        this.mboundView0 = (RelativeLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x4 drops pending bits but still forces the listeners to be
                // rebuilt. The included binding is invalidated as well, so the whole tree rebinds.
                mDirtyFlags = 0x4L;
        }
        includedState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included binding also counts, even when this binding's own flags are
        // 0.
        if (includedState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((TransferOutActivity.FilterClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable TransferOutActivity.FilterClickHandler Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x2 marks the presenter. For example, after the constructor the flags are 0x4, and
            // setPresenter makes them 0x6.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((LayoutEmptyCenterBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(LayoutEmptyCenterBinding ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1, and other field ids are ignored. Bit
        // 0x1 does not pass the 0x6 mask in executeBindings, so it leaves the listeners alone
        // while executeBindingsOn still rebinds the include.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen under one lock. Bits set during this pass remain for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener PresenterOnResetFilterKotlinJvmFunctionsFunction0 = null;
        View.OnClickListener mboundView2AndroidViewViewOnClickListenerMPresenterOnConfirmFilterKotlinJvmFunctionsFunction01 = null;
        TransferOutActivity.FilterClickHandler presenter = mPresenter;

        // The 0x6 mask covers a presenter change (0x2) and a full invalidation (0x4). With flags
        // 0x1 alone this block and the setter block are skipped.
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null presenter both locals stay null, and the setOnClickListener calls
                // below then clear the listeners on both TextViews.
                if (presenter != null) {
                    // read presenter::onResetFilter
                    PresenterOnResetFilterKotlinJvmFunctionsFunction0 = (((mPresenterOnResetFilterKotlinJvmFunctionsFunction0 == null) ? (mPresenterOnResetFilterKotlinJvmFunctionsFunction0 = new OnClickListenerImpl()) : mPresenterOnResetFilterKotlinJvmFunctionsFunction0).setValue(presenter));
                    // read presenter::onConfirmFilter
                    mboundView2AndroidViewViewOnClickListenerMPresenterOnConfirmFilterKotlinJvmFunctionsFunction01 = (((mOldPresenterOnConfirmFilterAndroidViewViewOnClickListener == null) ? (mOldPresenterOnConfirmFilterAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mOldPresenterOnConfirmFilterAndroidViewViewOnClickListener).setValue(presenter));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // mboundView2 receives the reset-filter listener and mboundView3 the confirm-filter
            // listener.
            this.mboundView2.setOnClickListener(PresenterOnResetFilterKotlinJvmFunctionsFunction0);
            this.mboundView3.setOnClickListener(mboundView2AndroidViewViewOnClickListenerMPresenterOnConfirmFilterKotlinJvmFunctionsFunction01);
        }
        // The included binding is updated on every pass, whatever bits were set here.
        executeBindingsOn(includedState);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        public TransferOutActivity.FilterClickHandler value;
        /**
         * This stores the presenter and returns the same cached instance, or null when the
         * presenter is null, so the caller installs no listener.
         */
        public OnClickListenerImpl setValue(TransferOutActivity.FilterClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) { 
            // executeBindings calls setValue only with a non-null presenter, so an installed
            // listener has a presenter to call.
            this.value.onResetFilter(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        public TransferOutActivity.FilterClickHandler value;
        public OnClickListenerImpl1 setValue(TransferOutActivity.FilterClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) { 
            // This forwards the clicked view to the presenter's onConfirmFilter, in the same way
            // as the reset listener.
            this.value.onConfirmFilter(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Binds the order-list screen layout: it resolves thirteen views into the fields of
 * OrderListBinding, stores a DatePickerHelper presenter and routes clicks on three views to that
 * presenter. Construction maps the views, clears the tags of four of them and creates three
 * ClickListener instances numbered 1 to 3. It then calls invalidateAll, which sets the flag that
 * makes the next executeBindings attach those listeners. Setting the presenter marks a different
 * flag that executeBindings ignores, because onClick reads the presenter field at click time. Each
 * method reads and writes mDirtyFlags inside synchronized(this).
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickListener;
import app.res2.BR;
import app.res2.ResourceIds;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.user.view.activity.OrderListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class OrderListActivityBinding extends OrderListBinding implements ClickListener.OnClickCallback  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps each view id to its slot in the bindings array that mapBindings fills. Slots 0 to 3 are
     * not listed here; they are the four views whose tags the constructor clears.
     */
    @Nullable
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(ResourceIds.orderToolbar, 4);
        VIEW_ID_MAP.put(ResourceIds.orderHeaderLayout, 5);
        VIEW_ID_MAP.put(ResourceIds.orderLabelText, 6);
        VIEW_ID_MAP.put(ResourceIds.orderCheckBox, 7);
        VIEW_ID_MAP.put(ResourceIds.orderRefreshLayout, 8);
        VIEW_ID_MAP.put(ResourceIds.orderList, 9);
        VIEW_ID_MAP.put(ResourceIds.orderDrawerList, 10);
        VIEW_ID_MAP.put(ResourceIds.orderDrawerPanel, 11);
        VIEW_ID_MAP.put(ResourceIds.orderTagFlow, 12);
    }
    // listeners
    @Nullable
    public final View.OnClickListener clickListener3;
    @Nullable
    public final View.OnClickListener clickListener1;
    @Nullable
    public final View.OnClickListener clickListener2;

    public OrderListActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 sizes the bindings array, one slot for each index from 0 to 12, which covers every
        // slot used in VIEW_ID_MAP and the four tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, INCLUDES, VIEW_ID_MAP));
    }
    public OrderListActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells ViewDataBinding that there are no observable fields to watch, which is why
        // onFieldChange has no cases. The casts must match the slot each view was given, for
        // example slot 7 for the orderCheckBox id.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[7]
            , (DrawerLayout) bindings[0]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[5]
            , (FrameLayout) bindings[1]
            , (SmartRefreshLayout) bindings[8]
            , (RecyclerView) bindings[9]
            , (RecyclerView) bindings[10]
            , (TagFlowLayout) bindings[12]
            , (CustomToolBar) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            );

        // initialize components
        this.drawerLayout.setTag(null);
        this.contentFrame.setTag(null);
        this.countText.setTag(null);
        this.emptyText.setTag(null);

        // Associates the root view with this binding so that the binding library can find the
        // binding again from that view.
        setRootTag(root);
        // listeners
        this.clickListener3 = new ClickListener(this, 3);
        this.clickListener1 = new ClickListener(this, 1);
        this.clickListener2 = new ClickListener(this, 2);
        // Sets flag 0x2 and requests a rebind, so the three listeners are attached on the next
        // binding pass.
        this.invalidateAll();
    }

    /**
     * Starts at -1 so every bit is set and hasPendingBindings reports true from the start; the
     * constructor's invalidateAll then narrows it to 0x2. Bit 0x1 marks a presenter change and bit
     * 0x2 a full invalidation.
     */
    public long mDirtyFlags = -1L;
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.presenter is accepted. Any other id returns false and leaves the binding
        // untouched, which tells the caller the variable does not belong to this layout.
        if (BR.presenter == variableId) {
            setPresenter((OrderListActivity.DatePickerHelper) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable OrderListActivity.DatePickerHelper presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // Sets bit 0x1 only. executeBindings tests 0x2, so changing the presenter never
            // reattaches the listeners, and it does not need to.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // get dirty flags
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a setter that runs after
            // this block leaves its bit set for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // distribute values to views
        if ((dirtyFlags & 0x2L) != 0) {
            // bound handler methods
            this.contentFrame.setOnClickListener(this.clickListener1);
            this.countText.setOnClickListener(this.clickListener3);
            this.emptyText.setOnClickListener(this.clickListener2);
        }
    }

    @Override
    public boolean onFieldChange(int index, @Nullable Object variable, int vRs) {
        switch (index) {
            default:
                return false;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x2 outright, replacing any pending 0x1 bit. executeBindings has no work
            // tied to bit 0x1, so nothing is lost.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int index, View view){
        boolean presenterJavaLangObjectNull = false;

        // Index 1 comes from contentFrame, 2 from emptyText and 3 from countText. With a null
        // presenter every click does nothing, and an unknown index does nothing either.
        switch (index) {
            case 1:
                presenterJavaLangObjectNull = presenter != null;
                if (presenterJavaLangObjectNull) {
                        // presenter is read when the click happens, so a presenter set after
                        // binding takes effect on the next click without any rebind.
                        presenter.onReset();
                }
                break;
            case 2:
                presenterJavaLangObjectNull = presenter != null;
                if (presenterJavaLangObjectNull) {
                        // emptyText passes true and countText passes false.
                        presenter.showDatePicker(true);
                }
                break;
            case 3:
                presenterJavaLangObjectNull = presenter != null;
                if (presenterJavaLangObjectNull) {
                        presenter.showDatePicker(false);
                }
                break;
        }}
}

package com.ch999.soldalin.contact.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.soldalin.contact.BR;
import com.ch999.soldalin.contact.R;
import com.soldalin.contact.fragment.ContactFragment;

/**
 * Data binding of layout/fragment_contact, the older contacts tab (ContactFragment): the status
 * bar spacer takes statusBarHeight, isEmptyData shows the empty view, and handler gets the taps on
 * the department path and the inventory button.
 */
public class FragmentContactBinding extends ViewDataBinding {
    public final View viewStatusBar;
    public final EditText etContactSearch;
    public final TextView tvContactClear;
    public final View clContactFrequent;
    public final RecyclerView rvContactDepartment;
    public final RecyclerView rvContactEmployee;
    public final View layoutEmpty;
    public final View llDepartParent;
    public final View tvInventory;

    @Nullable
    private Integer statusBarHeight;
    @Nullable
    private ObservableBoolean isEmptyData;
    @Nullable
    private ContactFragment.EventHandler handler;
    private boolean dirty;

    public FragmentContactBinding(@Nullable DataBindingComponent component, View root) {
        super(component, root, 1);
        viewStatusBar = root.findViewById(R.id.view_status_bar);
        etContactSearch = root.findViewById(R.id.et_contact_search);
        tvContactClear = root.findViewById(R.id.tv_contact_clear);
        clContactFrequent = root.findViewById(R.id.cl_contact_frequent);
        rvContactDepartment = root.findViewById(R.id.rv_contact_department);
        rvContactEmployee = root.findViewById(R.id.rv_contact_employee);
        layoutEmpty = root.findViewById(R.id.layout_empty);
        llDepartParent = root.findViewById(R.id.ll_depart_parent);
        tvInventory = root.findViewById(R.id.tv_inventory);
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    public Integer getStatusBarHeight() {
        return statusBarHeight;
    }

    public void setStatusBarHeight(@Nullable Integer statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
        dirty = true;
        requestRebind();
    }

    @Nullable
    public ObservableBoolean getIsEmptyData() {
        return isEmptyData;
    }

    public void setIsEmptyData(@Nullable ObservableBoolean isEmptyData) {
        updateRegistration(0, isEmptyData);
        this.isEmptyData = isEmptyData;
        dirty = true;
        requestRebind();
    }

    @Nullable
    public ContactFragment.EventHandler getHandler() {
        return handler;
    }

    public void setHandler(@Nullable ContactFragment.EventHandler handler) {
        this.handler = handler;
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.statusBarHeight == variableId) {
            setStatusBarHeight((Integer) variable);
        } else if (BR.isEmptyData == variableId) {
            setIsEmptyData((ObservableBoolean) variable);
        } else if (BR.handler == variableId) {
            setHandler((ContactFragment.EventHandler) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // isEmptyData changed: bind again.
        if (localFieldId == 0) {
            dirty = true;
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        if (statusBarHeight != null) {
            viewStatusBar.getLayoutParams().height = statusBarHeight;
            viewStatusBar.requestLayout();
        }
        boolean empty = isEmptyData != null && isEmptyData.get();
        layoutEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        ContactFragment.EventHandler h = handler;
        llDepartParent.setOnClickListener(h == null ? null : h::departParentClick);
        tvInventory.setOnClickListener(h == null ? null : h::onInventoryBtnClick);
    }
}

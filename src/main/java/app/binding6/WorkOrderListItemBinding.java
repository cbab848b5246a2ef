/*
 * Fills one work order list row from a WorkOrderListNewData: creation time, creator, priority
 * name, hours not followed up, tenant name, and a title built from the problem title and id.
 * setData stores the order in mData, sets bit 0x1 and requests a rebind, while invalidateAll sets
 * bit 0x2. executeBindings reads and clears the flags. When either bit is set, it reads the
 * order's getters, picks the colour of the follow-up hours from the timeout flag, and writes all
 * six texts in one block.
 */
package app.binding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ids.BR;
import app.resources.ids.ResColor;
import app.resources.ids.ViewIds;

import com.ch999.soldalin.base.vew.widget.RoundButton;
import com.soldalin.menu.bean.WorkOrderListNewData;

public class WorkOrderListItemBinding extends WorkOrderItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Slots 7 to 14 are found by id; slots 0 to 6 are the root and six views located by binding
     * tag.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds;

    public final ConstraintLayout constraintRoot;
    public long dirtyFlags;

    public WorkOrderListItemBinding(@NonNull final DataBindingComponent component, @NonNull final View root) {
        // Fifteen slots: 0 is the root, 1 to 6 are the six views whose tags the constructor
        // clears, and 7 to 14 come from viewsWithIds.
        this(component, root, ViewDataBinding.mapBindings(component, root, 15, includes, viewsWithIds));
    }

    public WorkOrderListItemBinding(@NonNull final DataBindingComponent component, @NonNull final View root, @NonNull final Object[] ids) {
        // The casts must agree with the slot numbers in viewsWithIds; for example slot 7 is
        // ViewIds.itemButton, cast to RoundButton, and slot 8 is ViewIds.itemDivider, cast to a
        // plain View.
        super(component, root, 0, (AppCompatTextView) ids[10], (View) ids[12], (View) ids[8], (RoundButton) ids[7], (AppCompatTextView) ids[9], (AppCompatTextView) ids[1], (AppCompatTextView) ids[2], (AppCompatTextView) ids[5], (AppCompatTextView) ids[14], (RoundButton) ids[3], (AppCompatTextView) ids[11], (AppCompatTextView) ids[6], (AppCompatTextView) ids[13], (AppCompatTextView) ids[4]);
        this.dirtyFlags = -1L;
        (this.constraintRoot = (ConstraintLayout) ids[0]).setTag((Object) null);
        // Tags are cleared on exactly the six views that executeBindings writes to.
        this.labelTwo.setTag((Object) null);
        this.labelThree.setTag((Object) null);
        this.labelFour.setTag((Object) null);
        this.actionTwo.setTag((Object) null);
        this.valueTwo.setTag((Object) null);
        this.valueFour.setTag((Object) null);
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
            // Bit 0x2 forces a full pass; setData uses bit 0x1.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Only BR.workOrder is handled, and it is stored through setData.
        if (variableId == BR.workOrder) {
            this.setData((WorkOrderListNewData) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setData(@Nullable final WorkOrderListNewData workOrder) {
        // The inherited mData is written before the flag is set, so the pass that follows reads
        // the new order.
        this.mData = workOrder;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.workOrder);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final WorkOrderListNewData workOrder = this.mData;
        // Keeps 0 only when nothing is dirty, and in that case no view is touched.
        int notFollowedUpHourColor = 0;
        String problemTitle = null;
        // Either setData (0x1) or invalidateAll (0x2) makes this value non-zero.
        final long workOrderDirty = dirtyFlags & 0x3L;
        String createUser;
        String priorityLevelName;
        String notFollowedUpHour;
        String createTime;
        String xtenantName;
        if (workOrderDirty != 0x0L) {
            String id;
            boolean notFollowedUpHourIsTimeOut = false;
            // A null order leaves every text null and the timeout flag false, so the follow-up
            // hours get the normal colour.
            if (workOrder != null) {
                xtenantName = workOrder.getXtenantName();
                id = workOrder.getId();
                notFollowedUpHour = workOrder.getNotFollowedUpHour();
                notFollowedUpHourIsTimeOut = workOrder.getNotFollowedUpHourIsTimeOut();
                createTime = workOrder.getCreateTime();
                createUser = workOrder.getCreateUser();
                problemTitle = workOrder.getProblemTitle();
                priorityLevelName = workOrder.getPriorityLevelName();
            }
            else {
                xtenantName = null;
                id = null;
                notFollowedUpHour = null;
                createTime = null;
                createUser = null;
                priorityLevelName = null;
            }
            // These bits go only into the local copy of the flags, and the later test masks with
            // 0x3, so they do not change which views are written.
            if (workOrderDirty != 0x0L) {
                if (notFollowedUpHourIsTimeOut) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            // overdue orders show the follow-up hours in a different color
            if (notFollowedUpHourIsTimeOut) {
                // getColorFromResource resolves the colour resource through the context of
                // valueTwo.
                notFollowedUpHourColor = ViewDataBinding.getColorFromResource(this.valueTwo, ResColor.textTimeout);
            }
            else {
                notFollowedUpHourColor = ViewDataBinding.getColorFromResource(this.valueTwo, ResColor.textNormal);
            }
            // The title becomes problemTitle + "[" + id + "]"; for problemTitle "Printer offline"
            // and id "512" the label reads Printer offline[512]. StringBuilder appends a null
            // title or id as the text null.
            final StringBuilder sb = new StringBuilder();
            sb.append(problemTitle);
            sb.append("[");
            final StringBuilder sb2 = new StringBuilder();
            sb2.append(sb.toString());
            sb2.append(id);
            final StringBuilder sb3 = new StringBuilder();
            sb3.append(sb2.toString());
            sb3.append("]");
            problemTitle = sb3.toString();
        }
        else {
            // Nothing is dirty on this path, so these nulls are never written to a view.
            problemTitle = (createUser = (priorityLevelName = (notFollowedUpHour = (createTime = null))));
            xtenantName = null;
        }
        // All six texts and the colour notFollowedUpHourColor are applied together, so the colour always matches the
        // current work order.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelTwo, problemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelThree, createTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelFour, createUser);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionTwo, priorityLevelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueTwo, notFollowedUpHour);
            this.valueTwo.setTextColor(notFollowedUpHourColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueFour, xtenantName);
        }
    }

    static {
        viewsWithIds = new SparseIntArray();
        // These eight views are only located by id and are never written by executeBindings.
        WorkOrderListItemBinding.viewsWithIds.put(ViewIds.itemButton, 7);
        WorkOrderListItemBinding.viewsWithIds.put(ViewIds.itemDivider, 8);
        WorkOrderListItemBinding.viewsWithIds.put(ViewIds.itemLabel, 9);
        WorkOrderListItemBinding.viewsWithIds.put(ViewIds.itemHeader, 10);
        WorkOrderListItemBinding.viewsWithIds.put(ViewIds.itemValue, 11);
        WorkOrderListItemBinding.viewsWithIds.put(ViewIds.itemLine, 12);
        WorkOrderListItemBinding.viewsWithIds.put(ViewIds.itemExtraValue, 13);
        WorkOrderListItemBinding.viewsWithIds.put(ViewIds.itemExtraLabel, 14);
    }
}

/*
 * Binds one work order record to the detail text views. ViewDataBinding.mapBindings finds the
 * views once, into an 11-slot array, and passes them to the base constructor. setWorkOrder only
 * stores the record, sets bit 0x1 and requests a rebind. executeBindings later builds every label
 * string and both text colours from the record and writes them to the views. The record is not
 * observed, so changes inside it appear only after setWorkOrder or invalidateAll is called again.
 */
package app.binding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources.ids.BR;
import app.resources.ids.ResColor;
import app.resources.ids.ViewIds;

import com.soldalin.menu.bean.WorkOrderListNewData;

public class WorkOrderDetailBindingImpl extends WorkOrderDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts; only slots 9 and 10 are found by resource id, and the
        // others are found by their binding tags.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.orderIdText, 9);
        sViewsWithIds.put(ViewIds.remarkText, 10);
    }

    public final ConstraintLayout rootLayout;

    public WorkOrderDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 11 must cover slots 0 to 10, which the casts below use.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public WorkOrderDetailBindingImpl(DataBindingComponent bindingComponent, View root,
                                       Object[] bindings) {
        // Slots follow the base constructor's parameter order; for example titleText is slot 1 and
        // partnerText is slot 4.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[4]
        );
        // Slot 0 is the root. Tag-mapped views have their tag cleared after mapping, while the
        // id-mapped idText and remarkText keep theirs.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.createTimeText.setTag(null);
        this.createUserText.setTag(null);
        this.statusText.setTag(null);
        this.priorityText.setTag(null);
        this.followUpText.setTag(null);
        this.handlerText.setTag(null);
        this.partnerText.setTag(null);
        setRootTag(root);
        // invalidate target to trigger execute any pending update.
        invalidateAll();
    }

    /**
     * There are no included bindings, so a set dirty bit is the only pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the workOrder variable is recognised; any other id returns false.
        boolean variableSet = true;
        if (BR.workOrder == variableId) {
            setWorkOrder((WorkOrderListNewData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A null record is accepted; executeBindings then writes labels built from null values.
     */
    public void setWorkOrder(@Nullable WorkOrderListNewData Data) {
        this.mData = Data;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.workOrder);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WorkOrderListNewData Data = this.mData;
        String titleString = null;
        String createTimeString = null;
        String createUserString = null;
        String statusString = null;
        String priorityLevelName = null;
        String notFollowedUpHour = null;
        String handlerString = null;
        String partnerString = null;
        int followUpColor = 0;
        int priorityColor = 0;
        // Bit 0x1 (record set) or bit 0x2 (invalidateAll) causes every text and colour to be
        // rebuilt.
        long dataFlag = dirtyFlags & 0x3L;
        if (dataFlag != 0) {
            String xtenantName = null;
            String id = null;
            String ch999Name = null;
            boolean notFollowedUpHourIsTimeOut = false;
            String createTime = null;
            String createUser = null;
            String problemTitle = null;
            String statusName = null;
            // With a null record every part stays null and the timeout flag stays false; string
            // concatenation then renders each null part as the text null, so the title becomes
            // null[null].
            if (Data != null) {
                xtenantName = Data.getXtenantName();
                id = Data.getId();
                ch999Name = Data.getCh999Name();
                notFollowedUpHour = Data.getNotFollowedUpHour();
                notFollowedUpHourIsTimeOut = Data.getNotFollowedUpHourIsTimeOut();
                createTime = Data.getCreateTime();
                createUser = Data.getCreateUser();
                problemTitle = Data.getProblemTitle();
                statusName = Data.getStatusName();
                priorityLevelName = Data.getPriorityLevelName();
            }
            if (dataFlag != 0) {
                dirtyFlags |= notFollowedUpHourIsTimeOut ? 0x20L : 0x10L;
            }
            // Each label joins a fixed prefix with its value, so a null value still yields the
            // prefix followed by null.
            partnerString = "合作伙伴：" + xtenantName;
            handlerString = "处理人：" + ch999Name;
            // overdue follow-up is shown in the warning colour
            followUpColor = ViewDataBinding.getColorFromResource(this.followUpText, notFollowedUpHourIsTimeOut ? ResColor.textWarning : ResColor.textNormal);
            createTimeString = "创建时间：" + createTime;
            createUserString = "创建人：" + createUser;
            // The title is built in three steps as problemTitle[id]; for a problemTitle of Leak
            // and an id of 42 it reads Leak[42].
            String titlePrefix = problemTitle + "[";
            statusString = "状态：" + statusName;
            boolean isNormalPriority;
            // A null priority name counts as not normal, so it takes the warning colour.
            if (priorityLevelName != null) {
                isNormalPriority = priorityLevelName.equals("一般");
            } else {
                isNormalPriority = false;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= isNormalPriority ? 0x8L : 0x4L;
            }
            String titleWithId = titlePrefix + id;
            // only the "一般" priority keeps the normal colour
            priorityColor = ViewDataBinding.getColorFromResource(this.priorityText, isNormalPriority ? ResColor.textNormal : ResColor.textWarning);
            titleString = titleWithId + "]";
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleString);
            TextViewBindingAdapter.setText(this.createTimeText, createTimeString);
            TextViewBindingAdapter.setText(this.createUserText, createUserString);
            TextViewBindingAdapter.setText(this.statusText, statusString);
            // priorityText and followUpText show the raw values with no prefix, and each gets its
            // colour right after its text.
            TextViewBindingAdapter.setText(this.priorityText, priorityLevelName);
            this.priorityText.setTextColor(priorityColor);
            TextViewBindingAdapter.setText(this.followUpText, notFollowedUpHour);
            this.followUpText.setTextColor(followUpColor);
            TextViewBindingAdapter.setText(this.handlerText, handlerString);
            TextViewBindingAdapter.setText(this.partnerText, partnerString);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    /**
     * Sets bit 0x2, which executeBindings treats like a new record, and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Always returns false because no observable fields are registered, since localFieldCount is
     * 0.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

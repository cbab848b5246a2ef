/*
 * Binds one visit-log item. It resolves twenty views from the layout, hands nineteen of them to
 * AbstractVisitLogBinding and keeps slot 0 as footerBar. It then shows fields of the visitLog
 * variable in five of those views. setVisitLog stores the log and sets dirty bit 0x1,
 * invalidateAll sets bit 0x2, and executeBindings takes and clears the flags under the lock before
 * reading the log. When either bit is set, it fetches the content, display flag text, create time,
 * title and cost, each null when the log is null, and writes them out.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.soldalin.base.vew.widget.CustomHorizontalLayout;
import com.ch999.soldalin.base.vew.widget.RoundButton;
import com.ch999.soldalin.user.bean.VisitLog;

import app.res2.BR;
import app.res2.ResourceIds;

public class VisitLogItemBinding extends AbstractVisitLogBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps view ids to slots 6 to 19 of the bindings array. Slots 0 to 5 are not listed; they hold
     * the six views whose tags the constructor clears.
     */
    @Nullable
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(ResourceIds.actionButton1, 6);
        VIEW_ID_MAP.put(ResourceIds.actionButton2, 7);
        VIEW_ID_MAP.put(ResourceIds.actionButton3, 8);
        VIEW_ID_MAP.put(ResourceIds.authorLabel, 9);
        VIEW_ID_MAP.put(ResourceIds.contentLayout, 10);
        VIEW_ID_MAP.put(ResourceIds.statusLabel, 11);
        VIEW_ID_MAP.put(ResourceIds.listComments, 12);
        VIEW_ID_MAP.put(ResourceIds.containerLayout, 13);
        VIEW_ID_MAP.put(ResourceIds.titleLabel, 14);
        VIEW_ID_MAP.put(ResourceIds.timeLabel, 15);
        VIEW_ID_MAP.put(ResourceIds.bottomBar, 16);
        VIEW_ID_MAP.put(ResourceIds.layoutStatus, 17);
        VIEW_ID_MAP.put(ResourceIds.dividerView, 18);
        VIEW_ID_MAP.put(ResourceIds.listView, 19);
    }
    // views
    @NonNull
    public final LinearLayoutCompat footerBar;

    public VisitLogItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 sizes the bindings array to cover slots 0 through 19, the highest slot in
        // VIEW_ID_MAP.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, INCLUDES, VIEW_ID_MAP));
    }
    public VisitLogItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers must agree with both VIEW_ID_MAP and the base constructor's parameter
        // order. For example, slot 13 is mapped from the containerLayout id and is passed fifth,
        // into the containerLayout parameter.
        super(bindingComponent, root, 0
            , (CustomHorizontalLayout) bindings[5]
            , (CustomHorizontalLayout) bindings[3]
            , (CustomHorizontalLayout) bindings[2]
            , (CustomHorizontalLayout) bindings[1]
            , (LinearLayout) bindings[13]
            , (ConstraintLayout) bindings[10]
            , (LinearLayoutCompat) bindings[16]
            , (CustomHorizontalLayout) bindings[17]
            , (View) bindings[18]
            , (RoundButton) bindings[6]
            , (RoundButton) bindings[7]
            , (RoundButton) bindings[8]
            , (RecyclerView) bindings[19]
            , (AppCompatTextView) bindings[14]
            , (AppCompatTextView) bindings[15]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[11]
            , (RecyclerView) bindings[12]
            );

        // initialize components
        this.layoutCost.setTag(null);
        this.layoutFlag.setTag(null);
        this.layoutTime.setTag(null);
        this.layoutTitle.setTag(null);
        // footerBar has no counterpart in the base class, so it is taken from slot 0 here. It is
        // assigned before its tag is cleared on the next line.
        this.footerBar = (LinearLayoutCompat) bindings[0];
        this.footerBar.setTag(null);
        this.contentText.setTag(null);

        // Associates the root view with this binding so that the binding library can find the
        // binding again from that view.
        setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true until the first executeBindings
     * clears the flags.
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
        // Only BR.visitLog is accepted. Any other id returns false and leaves the stored log as it
        // was.
        if (BR.visitLog == variableId) {
            setVisitLog((VisitLog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Setting the log directly or through setVariable both end here, with the same flag and the
     * same rebind request.
     */
    public void setVisitLog(@Nullable VisitLog visitLog) {
        this.visitLog = visitLog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.visitLog);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // get dirty flags
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A setVisitLog that runs after
            // this block keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variable values
        VisitLog visitLog = this.visitLog;
        // values - dataBinding expressions
        java.lang.String visitLogDisplayFlagText = null;
        java.lang.String visitLogCreateTime = null;
        java.lang.String visitLogCost = null;
        java.lang.String visitLogContent = null;
        java.lang.String visitLogTitle = null;
        // infer sync values
        if ((dirtyFlags & 0x3L) != 0)
        {
            // Example: after setVisitLog(null) the flags are 0x1, so 0x1 & 0x3 is non-zero, all
            // five strings stay null, and each target view is handed null below.
            visitLogContent = ((visitLog == null)) ? null : ((visitLog.getContent()));
            visitLogDisplayFlagText = ((visitLog == null)) ? null : ((visitLog.getDisplayFlagText()));
            visitLogTitle = ((visitLog == null)) ? null : ((visitLog.getTitle()));
            visitLogCreateTime = ((visitLog == null)) ? null : ((visitLog.getCreateTime()));
            visitLogCost = ((visitLog == null)) ? null : ((visitLog.getCost()));
        }

        // distribute values to views
        if ((dirtyFlags & 0x3L) != 0) {
            // Only the four rows and contentText are written. The inherited views such as
            // layoutStatus, statusLabel, authorLabel and the buttons receive nothing from the log.
            this.layoutCost.setRightText(visitLogCost);
            this.layoutFlag.setRightText(visitLogDisplayFlagText);
            this.layoutTime.setRightText(visitLogCreateTime);
            this.layoutTitle.setRightText(visitLogTitle);
            TextViewBindingAdapter.setText(this.contentText, visitLogContent);
        }
    }

    @Override
    public boolean onFieldChange(int index, @Nullable Object variable, int vRs) {
        // The constructor passes 0 observable fields, so no index can arrive here, and every call
        // reports no change.
        switch (index) {
            default:
                return false;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x2 outright. Because the checks test 0x3, a full invalidation rebinds all
            // five values just as a setter call does.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}

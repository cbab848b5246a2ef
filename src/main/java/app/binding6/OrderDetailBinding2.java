/*
 * Connects the order-detail layout to an OrderSystemDetailViewModel: it maps the layout's views
 * into fields, observes six LiveData values of the view model, and copies their current values
 * into texts, hints and visibilities. Changes are tracked as bits in mDirtyFlags. setPresenter,
 * invalidateAll and the onChange methods set bits and request a rebind, and executeBindings clears
 * the bits and refreshes only the views whose bits were set. Taps go through numbered
 * ClickListener objects that onClick turns into view-model calls. Inverse listeners write edits in
 * five text views back into the detail data.
 */
package app.binding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.ch999.soldalin.base.vew.widget.RoundButton;
import com.soldalin.menu.bean.OrderSystemDetailData;

import app.callback.ClickListener;
import app.common.mvvm.Resource;
import app.ordersystem.OrderSystemDetailViewModel;
import app.resources.ids.BR;
import app.resources.ids.ViewIds;

/**
 * Adds the views and listeners that the parent binding does not declare. It reacts to the view
 * model's LiveData through the slot numbers 0 to 5 used by updateLiveDataRegistration and
 * onFieldChange.
 */
public class OrderDetailBinding2 extends OrderDetailBinding implements ClickListener.OnClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view found by id its slot in the 36-entry array that mapBindings fills. The slots
     * are 28 to 35, which keeps them apart from slots 0 to 27 that the constructor reads for the
     * other views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.detailToolBar, 28);
        sViewsWithIds.put(ViewIds.topLayout, 29);
        sViewsWithIds.put(ViewIds.infoLayout, 30);
        sViewsWithIds.put(ViewIds.handleLayout, 31);
        sViewsWithIds.put(ViewIds.amFileView, 32);
        sViewsWithIds.put(ViewIds.fileLayout, 33);
        sViewsWithIds.put(ViewIds.logStepView, 34);
        sViewsWithIds.put(ViewIds.logLayout, 35);
    }
    /**
     * Each view field is assigned once in the constructor from a fixed slot of the bindings array,
     * so a slot number here must match the one used there.
     */
    public final LinearLayout headerLayout;
    public final LinearLayout statusLayout;
    public final TextView problemTypeText;
    public final ImageView problemTypeArrow;
    public final TextView platformText;
    public final ImageView platformArrow;
    public final TextView problemVerificationText;
    public final ImageView problemVerificationArrow;
    public final TextView staffText;
    public final TextView problemTitleText;
    public final ImageView processLabelArrow;
    public final TextView processLabelText;
    public final ImageView staffArrow;
    public final TextView detailText;
    public final RoundButton submitButton;
    public final LinearLayout bottomLayout;
    public final TextView problemDescText;
    public final TextView tenantNameText;
    public final TextView tenantTypeText;
    public final TextView statusText2;
    public final TextView phoneText;
    // 0x100: full rebind, 0x80: view model changed, 0x1 - 0x20: observed live data changed
    public long mDirtyFlags = -1;

    /**
     * The number each listener gets in the constructor selects the case in onClick. The view a
     * listener ends up on is decided in the 0x100 block of executeBindings, not by the listener's
     * name.
     */
    public final View.OnClickListener detailClickListener;
    public final View.OnClickListener phoneClickListener;
    public final View.OnClickListener problemTypeClickListener;
    public final View.OnClickListener platformClickListener;
    public final View.OnClickListener actionClickListener;
    public final View.OnClickListener processLabelClickListener;
    public final View.OnClickListener backClickListener;
    public final View.OnClickListener submitClickListener;

    public OrderDetailBinding2(DataBindingComponent bindingComponent, View root) {
        // The 36 is the array length mapBindings allocates, which covers slots 0 to 35, the
        // highest being the one given to logLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * The order of the casts passed to super must match the parent constructor's parameter order.
     * A slot holding a view of another type fails with a ClassCastException here.
     */
    public OrderDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable local fields, which matches the slot ids 0 to 5 that
        // updateLiveDataRegistration and onFieldChange use.
        super(bindingComponent, root, 6
                , (com.ch999.soldalin.base.vew.widget.amfile.AMFileView) bindings[32]
                , (com.ch999.commonUI.toolbar.CustomToolBar) bindings[28]
                , (android.widget.LinearLayout) bindings[35]
                , (android.widget.LinearLayout) bindings[30]
                , (android.widget.LinearLayout) bindings[31]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[21]
                , (android.widget.LinearLayout) bindings[33]
                , (android.widget.LinearLayout) bindings[29]
                , (com.ch999.soldalin.base.vew.widget.LogStepView) bindings[34]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[3]
                , (com.ch999.soldalin.base.vew.widget.RoundButton) bindings[4]
        );
        // Clears the tags the views carried in the layout so they are not left as view tags.
        // setRootTag further down then ties the root view to this binding.
        this.platformView.setTag(null);
        this.problemTypeView.setTag(null);
        this.problemVerificationView.setTag(null);
        this.processLabelView.setTag(null);
        this.headerLayout = (android.widget.LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.statusLayout = (android.widget.LinearLayout) bindings[1];
        this.statusLayout.setTag(null);
        this.problemTypeText = (android.widget.TextView) bindings[11];
        this.problemTypeText.setTag(null);
        this.problemTypeArrow = (android.widget.ImageView) bindings[12];
        this.problemTypeArrow.setTag(null);
        this.platformText = (android.widget.TextView) bindings[14];
        this.platformText.setTag(null);
        this.platformArrow = (android.widget.ImageView) bindings[15];
        this.platformArrow.setTag(null);
        this.problemVerificationText = (android.widget.TextView) bindings[17];
        this.problemVerificationText.setTag(null);
        this.problemVerificationArrow = (android.widget.ImageView) bindings[18];
        this.problemVerificationArrow.setTag(null);
        this.staffText = (android.widget.TextView) bindings[19];
        this.staffText.setTag(null);
        this.problemTitleText = (android.widget.TextView) bindings[2];
        this.problemTitleText.setTag(null);
        this.processLabelArrow = (android.widget.ImageView) bindings[20];
        this.processLabelArrow.setTag(null);
        this.processLabelText = (android.widget.TextView) bindings[22];
        this.processLabelText.setTag(null);
        this.staffArrow = (android.widget.ImageView) bindings[23];
        this.staffArrow.setTag(null);
        this.detailText = (android.widget.TextView) bindings[24];
        this.detailText.setTag(null);
        this.submitButton = (com.ch999.soldalin.base.vew.widget.RoundButton) bindings[25];
        this.submitButton.setTag(null);
        this.bottomLayout = (android.widget.LinearLayout) bindings[26];
        this.bottomLayout.setTag(null);
        this.problemDescText = (android.widget.TextView) bindings[5];
        this.problemDescText.setTag(null);
        this.tenantNameText = (android.widget.TextView) bindings[6];
        this.tenantNameText.setTag(null);
        this.tenantTypeText = (android.widget.TextView) bindings[7];
        this.tenantTypeText.setTag(null);
        this.statusText2 = (android.widget.TextView) bindings[8];
        this.statusText2.setTag(null);
        this.phoneText = (android.widget.TextView) bindings[9];
        this.phoneText.setTag(null);
        this.actionButton.setTag(null);
        this.statusText.setTag(null);
        this.timeText.setTag(null);
        // Marks the root view with this binding so the library can find the binding again from the
        // view.
        setRootTag(root);
        // listeners
        detailClickListener = new ClickListener(this, 6);
        // Numbers 1 to 8 are each used once. onClick runs the case with the same number as the
        // listener that fired.
        phoneClickListener = new ClickListener(this, 2);
        problemTypeClickListener = new ClickListener(this, 5);
        platformClickListener = new ClickListener(this, 1);
        actionClickListener = new ClickListener(this, 8);
        processLabelClickListener = new ClickListener(this, 4);
        submitClickListener = new ClickListener(this, 7);
        backClickListener = new ClickListener(this, 3);
        // Replaces the all-ones initial value of mDirtyFlags with 0x100 and schedules the first
        // full pass of executeBindings.
        invalidateAll();
    }
    /**
     * Only assigns the inherited orderDetail field. It sets no dirty bit and requests no rebind.
     * executeBindings takes its texts from the presenter's detail LiveData.
     */
    public void setData(OrderSystemDetailData data) {
        this.orderDetail = data;
    }
    /**
     * Every mask in executeBindings contains 0x80. Setting a new view model therefore reruns all
     * six LiveData blocks, so observers move to the new model's LiveData, while the 0x100 listener
     * block does not rerun.
     */
    @Override
    public void setPresenter(OrderSystemDetailViewModel viewModel) {
        this.presenter = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        // Lets anything listening for the viewModel property on this binding know it changed
        // before the rebind is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * sourceId is the number the tapped view's ClickListener was built with. A null presenter
     * makes every case do nothing.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            // Walks presenter, its detail LiveData, the LiveData's current Resource and that
            // Resource's data. It stops silently at the first null, so callPhone runs only when
            // loaded data is present.
            case 1: {
                // presenter.callPhone(presenter.getDetailData().getValue().getData().getPhone())
                OrderSystemDetailViewModel presenterGetPhone = presenter;
                if (!(presenterGetPhone != null)) {
                    break;
                }
                LiveData<Resource<OrderSystemDetailData>> presenterOrderDetail = presenterGetPhone.getDetailData();

                if (!(presenterOrderDetail != null)) {
                    break;
                }
                Resource<OrderSystemDetailData> presenterOrderDetailValue = presenterOrderDetail.getValue();

                if (!(presenterOrderDetailValue != null)) {
                    break;
                }
                OrderSystemDetailData presenterOrderDetailValueData = presenterOrderDetailValue.getData();

                if (!(presenterOrderDetailValueData != null)) {
                    break;
                }
                presenterGetPhone.callPhone(presenterOrderDetailValueData.getPhone());
                break;
            }
            // Cases 2, 4 and 5 differ only in the argument passed to showCategoryDialog.
            case 2: {
                // presenter.showCategoryDialog(1)
                OrderSystemDetailViewModel presenterShowOptions = presenter;

                if (presenterShowOptions != null) {
                    presenterShowOptions.showCategoryDialog(1);
                }
                break;
            }
            // Runs for the listener numbered 3, which executeBindings attaches to platformView.
            case 3: {
                // presenter.showPlatformDialog()
                OrderSystemDetailViewModel presenterP = presenter;

                if (presenterP != null) {
                    presenterP.showPlatformDialog();
                }
                break;
            }
            // Runs for the listener numbered 4, which executeBindings attaches to
            // problemVerificationView.
            case 4: {
                // presenter.showCategoryDialog(2)
                OrderSystemDetailViewModel presenterN = presenter;

                if (presenterN != null) {
                    presenterN.showCategoryDialog(2);
                }
                break;
            }
            // Runs for the listener numbered 5, which executeBindings attaches to
            // processLabelView.
            case 5: {
                // presenter.showCategoryDialog(3)
                OrderSystemDetailViewModel presenterN_0 = presenter;

                if (presenterN_0 != null) {
                    presenterN_0.showCategoryDialog(3);
                }
                break;
            }
            // Runs for the listener numbered 6, attached to detailText. Case 7 is attached to
            // submitButton and case 8 to actionButton.
            case 6: {
                // presenter.openAnnex()
                OrderSystemDetailViewModel presenterF = presenter;

                if (presenterF != null) {
                    presenterF.openAnnex();
                }
                break;
            }
            case 7: {
                // presenter.openAddProcess()
                OrderSystemDetailViewModel presenterL = presenter;

                if (presenterL != null) {
                    presenterL.openAddProcess();
                }
                break;
            }
            case 8: {
                // presenter.showOperations()
                OrderSystemDetailViewModel presenterR = presenter;

                if (presenterR != null) {
                    presenterR.showOperations();
                }
                break;
            }
        }
    }
    /**
     * Called when problemTypeText's text changes, through the watcher set in the 0x100 block of
     * executeBindings. It stores the new text in the data object currently held by the detail
     * LiveData. Nothing is stored if any link in the chain is null. It changes the object in place
     * without setting a new LiveData value, so it sets no dirty bit.
     */
    public InverseBindingListener problemTypeNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // problemTypeText.getText().toString()
            java.lang.String problemTypeTextGetText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(problemTypeText);
            OrderSystemDetailViewModel presenter = OrderDetailBinding2.this.presenter;
            if (presenter != null) {
                LiveData<Resource<OrderSystemDetailData>> presenterOrderDetail = presenter.getDetailData();
                if (presenterOrderDetail != null) {
                    Resource<OrderSystemDetailData> presenterOrderDetailValue = presenterOrderDetail.getValue();
                    if (presenterOrderDetailValue != null) {
                        OrderSystemDetailData presenterOrderDetailValueData = presenterOrderDetailValue.getData();
                        if (presenterOrderDetailValueData != null) {
                            presenterOrderDetailValueData.setProblemTypeName(problemTypeTextGetText);
                        }
                    }
                }
            }
        }
    };
    /**
     * Same write-back as the listener above, for platformText into setPlatformName.
     */
    public InverseBindingListener platformNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // platformText.getText().toString()
            java.lang.String platformTextGetText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(platformText);
            OrderSystemDetailViewModel presenter = OrderDetailBinding2.this.presenter;
            if (presenter != null) {
                LiveData<Resource<OrderSystemDetailData>> presenterOrderDetail = presenter.getDetailData();
                if (presenterOrderDetail != null) {
                    Resource<OrderSystemDetailData> presenterOrderDetailValue = presenterOrderDetail.getValue();
                    if (presenterOrderDetailValue != null) {
                        OrderSystemDetailData presenterOrderDetailValueData = presenterOrderDetailValue.getData();
                        if (presenterOrderDetailValueData != null) {
                            presenterOrderDetailValueData.setPlatformName(platformTextGetText);
                        }
                    }
                }
            }
        }
    };
    /**
     * Same write-back, for problemVerificationText into setProblemVerificationName.
     */
    public InverseBindingListener problemVerificationNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // problemVerificationText.getText().toString()
            java.lang.String problemVerificationTextGetText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(problemVerificationText);
            OrderSystemDetailViewModel presenter = OrderDetailBinding2.this.presenter;
            if (presenter != null) {
                LiveData<Resource<OrderSystemDetailData>> presenterOrderDetail = presenter.getDetailData();
                if (presenterOrderDetail != null) {
                    Resource<OrderSystemDetailData> presenterOrderDetailValue = presenterOrderDetail.getValue();
                    if (presenterOrderDetailValue != null) {
                        OrderSystemDetailData presenterOrderDetailValueData = presenterOrderDetailValue.getData();
                        if (presenterOrderDetailValueData != null) {
                            presenterOrderDetailValueData.setProblemVerificationName(problemVerificationTextGetText);
                        }
                    }
                }
            }
        }
    };
    /**
     * Same write-back, for staffText into setCh999Name. That is the same property that
     * executeBindings reads with getCh999Name to fill staffText.
     */
    public InverseBindingListener staffNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // staffText.getText().toString()
            java.lang.String staffTextGetText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(staffText);
            OrderSystemDetailViewModel presenter = OrderDetailBinding2.this.presenter;
            if (presenter != null) {
                LiveData<Resource<OrderSystemDetailData>> presenterOrderDetail = presenter.getDetailData();
                if (presenterOrderDetail != null) {
                    Resource<OrderSystemDetailData> presenterOrderDetailValue = presenterOrderDetail.getValue();
                    if (presenterOrderDetailValue != null) {
                        OrderSystemDetailData presenterOrderDetailValueData = presenterOrderDetailValue.getData();
                        if (presenterOrderDetailValueData != null) {
                            presenterOrderDetailValueData.setCh999Name(staffTextGetText);
                        }
                    }
                }
            }
        }
    };
    /**
     * Same write-back, for processLabelText into setProcessLabelName.
     */
    public InverseBindingListener processLabelNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // processLabelText.getText().toString()
            java.lang.String processLabelTextGetText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(processLabelText);
            OrderSystemDetailViewModel presenter = OrderDetailBinding2.this.presenter;
            if (presenter != null) {
                LiveData<Resource<OrderSystemDetailData>> presenterOrderDetail = presenter.getDetailData();
                if (presenterOrderDetail != null) {
                    Resource<OrderSystemDetailData> presenterOrderDetailValue = presenterOrderDetail.getValue();
                    if (presenterOrderDetailValue != null) {
                        OrderSystemDetailData presenterOrderDetailValueData = presenterOrderDetailValue.getData();
                        if (presenterOrderDetailValueData != null) {
                            presenterOrderDetailValueData.setProcessLabelName(processLabelTextGetText);
                        }
                    }
                }
            }
        }
    };

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, which drops any pending bits. That loses nothing because
            // every mask in executeBindings includes 0x100, so a full pass covers them all.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, because the initial value is
            // nonzero and invalidateAll then sets 0x100.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((com.soldalin.menu.bean.OrderSystemDetailData) variable);
        }
        else if (BR.viewModel == variableId) {
            setPresenter((app.ordersystem.OrderSystemDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // localFieldId is the slot given to updateLiveDataRegistration. 0 is editable, 1 is
        // creator name, 2 is admin visibility, 3 is operation visibility, 4 is loading visibility
        // and 5 is detail data. Each slot's handler sets dirty bit 1 << slot, for example slot 5
        // sets 0x20. An unknown slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelHintFlag((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            }
            case 1: {
                return onChangeViewModelStatusText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            }
            case 2: {
                return onChangeViewModelTenantType((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            }
            case 3: {
                return onChangeViewModelProcessLabel((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            }
            case 4: {
                return onChangeViewModelPriority((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            }
            case 5: {
                return onChangeViewModelDetail((androidx.lifecycle.LiveData<app.common.mvvm.Resource<com.soldalin.menu.bean.OrderSystemDetailData>>) object, fieldId);
            }
        }
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change arriving during this pass sets
            // fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderSystemDetailViewModel presenter = this.presenter;
        LiveData<java.lang.String> presenterStatusText = null;
        LiveData<java.lang.Boolean> presenterHint = null;
        java.lang.String presenterHintGetValue = null;
        java.lang.Boolean presenterHintFlag = null;
        LiveData<Resource<OrderSystemDetailData>> presenterDetail = null;
        LiveData<java.lang.Integer> presenterAdminVisibility = null;
        LiveData<java.lang.Integer> presenterOperationVisibility = null;
        LiveData<java.lang.Integer> presenterLoadingVisibility = null;
        java.lang.String presenterStatusTextGetValue = null;
        int presenterDetailFlag = 0;
        int presenterProcessLabelFlag = 0;
        java.lang.String presenterDetailDataPriorityLevelName = null;
        int presenterTenantTypeFlag = 0;
        java.lang.String presenterDetailDataPhone = null;
        java.lang.String presenterDetailDataXtenantName = null;
        OrderSystemDetailData presenterDetailGetData = null;
        Resource<OrderSystemDetailData> presenterDetailValue = null;
        java.lang.String presenterDetailDataStaffName = null;
        java.lang.String presenterDetailDataProcessLabelNameEmpty = null;
        java.lang.String presenterDetailDataProblemVerificationName = null;
        java.lang.String presenterDetailDataProblemTypeName = null;
        java.lang.String presenterDetailDataPlatformName = null;
        java.lang.String presenterDetailDataTenantTypeName = null;
        java.lang.String presenterDetailDataProblemTitle = null;
        java.lang.String presenterDetailDataProblemDesc = null;
        java.lang.String presenterDetailDataStatusName = null;
        boolean presenterHintGetValueBoolean0 = false;

        // 0x1bf combines 0x100, 0x80 and the six LiveData bits 0x3f. When none of them is set, the
        // whole read phase is skipped.
        if ((dirtyFlags & 0x1bfL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                // 0x181 is full rebind, view-model change or a change in slot 0. The editable
                // LiveData is read here and later supplies the hints.
                if (presenter != null) {
                    // read presenter.getEditable()
                    presenterHint = presenter.getEditable();
                }
                // Points slot 0's observer at this LiveData, replacing the previous one. With a
                // null presenter it passes null and the slot stops observing.
                updateLiveDataRegistration(0, presenterHint);

                if (presenterHint != null) {
                    // read presenter.getEditable().getValue()
                    presenterHintFlag = presenterHint.getValue();
                }
                // safeUnbox turns a null LiveData value into false, so a missing value gives the
                // empty hint.
                presenterHintGetValueBoolean0 = ViewDataBinding.safeUnbox(presenterHintFlag);
                if ((dirtyFlags & 0x181L) != 0) {
                    if (presenterHintGetValueBoolean0) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // True puts the placeholder string on all five editable texts, and false clears
                // their hint.
                if (presenterHintGetValueBoolean0) {
                    presenterHintGetValue = "请选择";
                }
                else {
                    presenterHintGetValue = "";
                }
            }

            // Slot 1 reads getCreatorName. Its value is shown in statusText2 by the 0x182 block at
            // the end.
            if ((dirtyFlags & 0x182L) != 0) {
                if (presenter != null) {
                    // read presenter.getCreatorName()
                    presenterStatusText = presenter.getCreatorName();
                }
                updateLiveDataRegistration(1, presenterStatusText);

                if (presenterStatusText != null) {
                    // read presenter.getCreatorName().getValue()
                    presenterStatusTextGetValue = presenterStatusText.getValue();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                if (presenter != null) {
                    // read presenter.getAdminVisibility()
                    presenterAdminVisibility = presenter.getAdminVisibility();
                }
                // Slot 2 reads getAdminVisibility. safeUnbox turns null into 0, which is
                // View.VISIBLE, so the four arrows show while the value is unset.
                updateLiveDataRegistration(2, presenterAdminVisibility);

                // read presenter.getAdminVisibility().getValue()
                presenterDetailFlag = ViewDataBinding.safeUnbox(presenterAdminVisibility != null ? presenterAdminVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x188L) != 0) {

                if (presenter != null) {
                    // read presenter.getOperationVisibility()
                    presenterOperationVisibility = presenter.getOperationVisibility();
                }
                // Slot 3 reads getOperationVisibility, and its value is applied only to
                // processLabelArrow.
                updateLiveDataRegistration(3, presenterOperationVisibility);

                // read presenter.getOperationVisibility().getValue()
                presenterProcessLabelFlag = ViewDataBinding.safeUnbox(presenterOperationVisibility != null ? presenterOperationVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x190L) != 0) {

                if (presenter != null) {
                    // read presenter.getLoadingVisibility()
                    presenterLoadingVisibility = presenter.getLoadingVisibility();
                }
                // Slot 4 reads getLoadingVisibility. Its value is applied to both statusLayout and
                // bottomLayout.
                updateLiveDataRegistration(4, presenterLoadingVisibility);

                // read presenter.getLoadingVisibility().getValue()
                presenterTenantTypeFlag = ViewDataBinding.safeUnbox(presenterLoadingVisibility != null ? presenterLoadingVisibility.getValue() : null);
            }
            // Slot 5 reads the detail Resource and its data. If any link is null, all twelve
            // strings stay null, and the 0x1a0 block passes null to setText for each view.
            if ((dirtyFlags & 0x1a0L) != 0) {

                if (presenter != null) {
                    // read presenter.getDetailData()
                    presenterDetail = presenter.getDetailData();
                }
                updateLiveDataRegistration(5, presenterDetail);

                if (presenterDetail != null) {
                    // read presenter.getDetailData().getValue()
                    presenterDetailValue = presenterDetail.getValue();
                }

                if (presenterDetailValue != null) {
                    // read presenter.getDetailData().getValue().getData()
                    presenterDetailGetData = presenterDetailValue.getData();
                }
                if (presenterDetailGetData != null) {
                    presenterDetailDataPhone = presenterDetailGetData.getPhone();
                    presenterDetailDataPriorityLevelName = presenterDetailGetData.getPriorityLevelName();
                    presenterDetailDataStaffName = presenterDetailGetData.getCh999Name();
                    presenterDetailDataProblemTitle = presenterDetailGetData.getProblemTitle();
                    presenterDetailDataPlatformName = presenterDetailGetData.getPlatformName();
                    presenterDetailDataProblemTypeName = presenterDetailGetData.getProblemTypeName();
                    presenterDetailDataStatusName = presenterDetailGetData.getStatusName();
                    presenterDetailDataTenantTypeName = presenterDetailGetData.getTenantTypeName();
                    presenterDetailDataProblemVerificationName = presenterDetailGetData.getProblemVerificationName();
                    presenterDetailDataProcessLabelNameEmpty = presenterDetailGetData.getProcessLabelName();
                    presenterDetailDataProblemDesc = presenterDetailGetData.getProblemDesc();
                    presenterDetailDataXtenantName = presenterDetailGetData.getXtenantName();
                }
            }
        }
        // Only a full rebind sets the click listeners and text watchers, because they do not
        // depend on any observed value.
        if ((dirtyFlags & 0x100L) != 0) {

            // By number, platformView gets case 3, problemTypeView case 2, problemVerificationView
            // case 4 and processLabelView case 5.
            this.platformView.setOnClickListener(this.backClickListener);
            this.problemTypeView.setOnClickListener(this.phoneClickListener);
            this.problemVerificationView.setOnClickListener(this.processLabelClickListener);
            this.processLabelView.setOnClickListener(this.problemTypeClickListener);
            // Only the last argument is set, so each text change calls the inverse listener that
            // writes the text back into the detail data.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.problemTypeText, null, null
                , null, problemTypeNameListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.platformText, null, null
                , null, platformNameListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.problemVerificationText, null, null
                , null, problemVerificationNameListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.staffText, null, null
                , null, staffNameListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.processLabelText, null, null
                , null, processLabelNameListener);

            this.detailText.setOnClickListener(this.detailClickListener);
            this.submitButton.setOnClickListener(this.submitClickListener);
            // phoneText gets the id 1 listener, which calls callPhone. problemTypeView gets id 2,
            // which calls showCategoryDialog(1).
            this.phoneText.setOnClickListener(this.platformClickListener);
            this.actionButton.setOnClickListener(this.actionClickListener);

        }


        // The loading-visibility value holds a View visibility constant, for example View.GONE
        // hides both layouts.
        if ((dirtyFlags & 0x190L) != 0) {

            this.statusLayout.setVisibility(presenterTenantTypeFlag);
            this.bottomLayout.setVisibility(presenterTenantTypeFlag);
        }

        // The same hint goes on all five text views, chosen from the editable flag in the read
        // phase.
        if ((dirtyFlags & 0x181L) != 0) {

            this.problemTypeText.setHint(presenterHintGetValue);
            this.platformText.setHint(presenterHintGetValue);
            this.problemVerificationText.setHint(presenterHintGetValue);
            this.staffText.setHint(presenterHintGetValue);
            this.processLabelText.setHint(presenterHintGetValue);
        }
        // statusText receives the status name and timeText receives the priority level name, as
        // read from the detail data above.
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.problemTypeText, presenterDetailDataProblemTypeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.platformText, presenterDetailDataPlatformName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.problemVerificationText, presenterDetailDataProblemVerificationName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.staffText, presenterDetailDataStaffName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.problemTitleText, presenterDetailDataProblemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.processLabelText, presenterDetailDataProcessLabelNameEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.problemDescText, presenterDetailDataProblemDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tenantNameText, presenterDetailDataXtenantName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tenantTypeText, presenterDetailDataTenantTypeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, presenterDetailDataPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, presenterDetailDataStatusName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, presenterDetailDataPriorityLevelName);
        }
        // The admin-visibility value controls four of the five arrows. processLabelArrow follows
        // the operation value in the next block.
        if ((dirtyFlags & 0x184L) != 0) {

            this.problemTypeArrow.setVisibility(presenterDetailFlag);
            this.platformArrow.setVisibility(presenterDetailFlag);
            this.problemVerificationArrow.setVisibility(presenterDetailFlag);
            this.staffArrow.setVisibility(presenterDetailFlag);
        }

        if ((dirtyFlags & 0x188L) != 0) {

            this.processLabelArrow.setVisibility(presenterProcessLabelFlag);
        }
        // statusText2 shows the creator name read from slot 1.
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText2, presenterStatusTextGetValue);
        }
    }


    /**
     * Handles slot 1, the creator-name LiveData. Only a BR._all notice sets its bit, and any other
     * field id returns false. Returning true lets the library schedule executeBindings.
     */
    public final boolean onChangeViewModelStatusText(androidx.lifecycle.LiveData<java.lang.String> presenterStatusText
                        , int sourceId
                        ) {
        switch (sourceId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }



    /**
     * Handles slot 0, the editable LiveData. It sets 0x1, which the 0x181 hint block tests.
     */
    public final boolean onChangeViewModelHintFlag(androidx.lifecycle.LiveData<java.lang.Boolean> presenterHint
                        , int sourceId
                        ) {
        switch (sourceId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }



    /**
     * Handles slot 5, the detail LiveData. It sets 0x20, which makes only the 0x1a0 blocks run.
     */
    public final boolean onChangeViewModelDetail(androidx.lifecycle.LiveData<app.common.mvvm.Resource<com.soldalin.menu.bean.OrderSystemDetailData>> presenterDetail
                        , int sourceId
                        ) {
        switch (sourceId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }




    /**
     * Handles slot 2, which executeBindings registers for getAdminVisibility. It sets 0x4, which
     * the 0x184 arrow block tests.
     */
    public final boolean onChangeViewModelTenantType(androidx.lifecycle.LiveData<java.lang.Integer> presenterTenantType
                        , int sourceId
                        ) {
        switch (sourceId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }


    /**
     * Handles slot 3, registered for getOperationVisibility. It sets 0x8, which drives
     * processLabelArrow.
     */
    public final boolean onChangeViewModelProcessLabel(androidx.lifecycle.LiveData<java.lang.Integer> presenterProcessLabel
                        , int sourceId
                        ) {
        switch (sourceId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles slot 4, registered for getLoadingVisibility. It sets 0x10, which drives statusLayout
     * and bottomLayout.
     */
    public final boolean onChangeViewModelPriority(androidx.lifecycle.LiveData<java.lang.Integer> presenterPriority
                        , int sourceId
                        ) {
        switch (sourceId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
}

/*
 * Holds the views of an order detail layout together with two variables: the order data and the
 * view model used as presenter. The constructor only stores the fifteen views it is given: a file
 * view, a toolbar, nine LinearLayout sections, a step view, two text views and a round button.
 * setPresenter is abstract, so a subclass decides how the presenter is stored and bound.
 * orderDetail has no setter at this level and is only a field.
 */
package app.binding6;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ordersystem.OrderSystemDetailViewModel;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.base.vew.widget.LogStepView;
import com.ch999.soldalin.base.vew.widget.RoundButton;
import com.ch999.soldalin.base.vew.widget.amfile.AMFileView;
import com.soldalin.menu.bean.OrderSystemDetailData;

public abstract class OrderDetailBinding extends ViewDataBinding {

    public final AMFileView fileView;
    public final CustomToolBar toolbar;
    public final LinearLayout footerLayout;
    public final LinearLayout ch999NameView;
    public final LinearLayout operationLayout;
    public final LinearLayout platformView;
    public final LinearLayout problemTypeView;
    public final LinearLayout problemVerificationView;
    public final LinearLayout processLabelView;
    public final LinearLayout attachmentLayout;
    public final LinearLayout hiddenView;
    public final LogStepView stepView;
    public final TextView statusText;
    public final TextView timeText;
    public final RoundButton actionButton;
    /**
     * Public and never assigned by this class; it stays null until other code sets it.
     */
    public OrderSystemDetailData orderDetail;
    /**
     * Meant to be set through setPresenter in a subclass.
     */
    public OrderSystemDetailViewModel presenter;

    /**
     * localFieldCount is forwarded to ViewDataBinding as the number of observable fields the
     * subclass tracks.
     */
    public OrderDetailBinding(final Object component, final View root, final int localFieldCount, final AMFileView fileView, final CustomToolBar toolbar, final LinearLayout footerLayout, final LinearLayout ch999NameView, final LinearLayout operationLayout, final LinearLayout platformView, final LinearLayout problemTypeView, final LinearLayout problemVerificationView, final LinearLayout processLabelView, final LinearLayout attachmentLayout, final LinearLayout hiddenView, final LogStepView stepView, final TextView statusText, final TextView timeText, final RoundButton actionButton) {
        super(component, root, localFieldCount);
        this.fileView = fileView;
        this.toolbar = toolbar;
        this.footerLayout = footerLayout;
        this.ch999NameView = ch999NameView;
        this.operationLayout = operationLayout;
        this.platformView = platformView;
        this.problemTypeView = problemTypeView;
        this.problemVerificationView = problemVerificationView;
        this.processLabelView = processLabelView;
        this.attachmentLayout = attachmentLayout;
        this.hiddenView = hiddenView;
        this.stepView = stepView;
        this.statusText = statusText;
        this.timeText = timeText;
        this.actionButton = actionButton;
    }

    /**
     * Implementations receive either a view model or null and are responsible for storing it and
     * requesting a rebind.
     */
    public abstract void setPresenter(@Nullable final OrderSystemDetailViewModel presenter);

}

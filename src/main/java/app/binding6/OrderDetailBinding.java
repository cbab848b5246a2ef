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

/**
 * Base for the order-detail layout. Besides the views, it holds the OrderSystemDetailData being
 * shown and an OrderSystemDetailViewModel.
 */
public abstract class OrderDetailBinding extends ViewDataBinding {

    public final AMFileView fileView;
    public final CustomToolBar toolbar;
    public final LinearLayout linearLayout1;
    public final LinearLayout linearLayout2;
    public final LinearLayout linearLayout3;
    public final LinearLayout linearLayout4;
    public final LinearLayout linearLayout5;
    public final LinearLayout linearLayout6;
    public final LinearLayout linearLayout7;
    public final LinearLayout linearLayout8;
    public final LinearLayout linearLayout9;
    public final LogStepView stepView;
    public final TextView statusText;
    public final TextView timeText;
    public final RoundButton actionButton;
    /**
     * Neither field is final. Only presenter has an abstract setter here, and orderDetail has
     * none.
     */
    public OrderSystemDetailData orderDetail;
    public OrderSystemDetailViewModel presenter;

    public OrderDetailBinding(final Object component, final View root, final int n, final AMFileView fileView, final CustomToolBar toolbar, final LinearLayout linearLayout1, final LinearLayout linearLayout2, final LinearLayout linearLayout3, final LinearLayout linearLayout4, final LinearLayout linearLayout5, final LinearLayout linearLayout6, final LinearLayout linearLayout7, final LinearLayout linearLayout8, final LinearLayout linearLayout9, final LogStepView stepView, final TextView statusText, final TextView timeText, final RoundButton actionButton) {
        super(component, root, n);
        this.fileView = fileView;
        this.toolbar = toolbar;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.linearLayout6 = linearLayout6;
        this.linearLayout7 = linearLayout7;
        this.linearLayout8 = linearLayout8;
        this.linearLayout9 = linearLayout9;
        this.stepView = stepView;
        this.statusText = statusText;
        this.timeText = timeText;
        this.actionButton = actionButton;
    }

    /**
     * Null is allowed, as the annotation states.
     */
    public abstract void setPresenter(@Nullable final OrderSystemDetailViewModel presenter);

}

/*
 * Holds typed references to the views of a visit-log item layout, plus the nullable visitLog
 * variable. It is the shared base that VisitLogItemBinding extends. The subclass resolves each
 * view from its bindings array and passes it in through this constructor. Later, when it executes
 * bindings, it writes visitLog fields into some of these views. Every view field is final and is
 * set once here, so the set of views cannot change after construction.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.soldalin.base.vew.widget.CustomHorizontalLayout;
import com.ch999.soldalin.base.vew.widget.RoundButton;
import com.ch999.soldalin.user.bean.VisitLog;

/**
 * Stays abstract because ViewDataBinding's required methods, such as executeBindings,
 * invalidateAll, setVariable and hasPendingBindings, are implemented only in the subclass.
 */
public abstract class AbstractVisitLogBinding extends ViewDataBinding {

    // views
    public final CustomHorizontalLayout layoutCost;
    /**
     * Together with layoutCost above, these rows receive the display flag, create time and title
     * strings that VisitLogItemBinding writes with setRightText. layoutStatus below receives
     * nothing from that subclass.
     */
    public final CustomHorizontalLayout layoutFlag;
    public final CustomHorizontalLayout layoutTime;
    public final CustomHorizontalLayout layoutTitle;
    public final LinearLayout containerLayout;
    public final ConstraintLayout contentLayout;
    public final LinearLayoutCompat bottomBar;
    public final CustomHorizontalLayout layoutStatus;
    public final View dividerView;
    public final RoundButton actionButton1;
    public final RoundButton actionButton2;
    public final RoundButton actionButton3;
    public final RecyclerView listView;
    public final AppCompatTextView titleLabel;
    public final AppCompatTextView timeLabel;
    public final AppCompatTextView contentText;
    public final AppCompatTextView authorLabel;
    public final AppCompatTextView statusLabel;
    public final RecyclerView listComments;
    // variables
    @Nullable
    public VisitLog visitLog;

    /**
     * Arguments arrive in the order VisitLogItemBinding casts them from its bindings array.
     * Swapping two views of the same type, such as the three RoundButtons or the five text views,
     * would still compile but would bind the wrong views.
     */
    public AbstractVisitLogBinding(final @Nullable Object bindingComponent, final View rootView, final int localFieldCount, final CustomHorizontalLayout layoutCost, final CustomHorizontalLayout layoutFlag, final CustomHorizontalLayout layoutTime, final CustomHorizontalLayout layoutTitle, final LinearLayout containerLayout, final ConstraintLayout contentLayout, final LinearLayoutCompat bottomBar, final CustomHorizontalLayout layoutStatus, final View dividerView, final RoundButton actionButton1, final RoundButton actionButton2, final RoundButton actionButton3, final RecyclerView listView, final AppCompatTextView titleLabel, final AppCompatTextView timeLabel, final AppCompatTextView contentText, final AppCompatTextView authorLabel, final AppCompatTextView statusLabel, final RecyclerView listComments) {
        // localFieldCount goes straight to ViewDataBinding, which sizes its observable-field
        // tracking with it. VisitLogItemBinding passes 0, so no fields are watched.
        super(bindingComponent, rootView, localFieldCount
        );
        // initialize views
        this.layoutCost = layoutCost;
        this.layoutFlag = layoutFlag;
        this.layoutTime = layoutTime;
        this.layoutTitle = layoutTitle;
        this.containerLayout = containerLayout;
        this.contentLayout = contentLayout;
        this.bottomBar = bottomBar;
        this.layoutStatus = layoutStatus;
        this.dividerView = dividerView;
        this.actionButton1 = actionButton1;
        this.actionButton2 = actionButton2;
        this.actionButton3 = actionButton3;
        this.listView = listView;
        this.titleLabel = titleLabel;
        this.timeLabel = timeLabel;
        this.contentText = contentText;
        this.authorLabel = authorLabel;
        this.statusLabel = statusLabel;
        this.listComments = listComments;
    }
}

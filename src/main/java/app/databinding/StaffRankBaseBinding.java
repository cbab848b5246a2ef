/*
 * Abstract data-binding base for a staff ranking row, holding a circular avatar, an inner
 * ConstraintLayout and text views for name, area, rank, score and value. The subclass supplies
 * these views through the constructor and implements setItem, which sets the item field that its
 * bindings read.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.base.bean.SaleStaffRankChildItemData;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class StaffRankBaseBinding extends ViewDataBinding {
    public final CircleImageView avatarView;

    public final ConstraintLayout root;

    public final TextView areaView;

    public final TextView nameView;

    public SaleStaffRankChildItemData item;

    public final TextView rankView;

    public final TextView scoreView;

    public final TextView valueView;

    public StaffRankBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ConstraintLayout root, CircleImageView avatarView, TextView nameView, TextView areaView,
                                TextView rankView, TextView scoreView, TextView valueView) {
        // The underscore-prefixed parameters go to ViewDataBinding; root here is a view passed
        // separately from the _root that the superclass receives.
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.areaView = areaView;
        this.rankView = rankView;
        this.scoreView = scoreView;
        this.valueView = valueView;
    }

    public abstract void setItem(SaleStaffRankChildItemData item);
}

/*
 * Holds the order button, order list and order title of the user order item layout under its
 * ConstraintLayout root. The inflate methods create the layout and call bind. bind finds the three
 * children by id in turn and throws a NullPointerException naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import res.LayoutIds;
import res.ViewIds;
import com.ch999.soldalin.base.vew.widget.RoundButton;

public final class ItemUserOrderBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout mRootView;
    @NonNull
    public final RoundButton mOrderButton;
    @NonNull
    public final RecyclerView mOrderList;
    @NonNull
    public final TextView mOrderTitle;

    public ItemUserOrderBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundButton orderButton, @NonNull RecyclerView orderList,
            @NonNull TextView orderTitle) {
        this.mRootView = rootView;
        this.mOrderButton = orderButton;
        this.mOrderList = orderList;
        this.mOrderTitle = orderTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return mRootView;
    }

    @NonNull
    public static ItemUserOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false; the root is added by hand below when asked, which requires a
        // non-null parent.
        View root = inflater.inflate(LayoutIds.item_user_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserOrderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // On a break, id still holds the id that failed, and the error message turns it into a
        // resource name.
        missingId: {
            id = ViewIds.order_button;
            RoundButton orderButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (orderButton == null) {
                break missingId;
            }

            id = ViewIds.order_list;
            RecyclerView orderList = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (orderList == null) {
                break missingId;
            }

            id = ViewIds.order_title;
            TextView orderTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (orderTitle == null) {
                break missingId;
            }

            // A root of any type other than ConstraintLayout fails this cast with a
            // ClassCastException.
            return new ItemUserOrderBinding((ConstraintLayout) rootView, orderButton, orderList,
                    orderTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

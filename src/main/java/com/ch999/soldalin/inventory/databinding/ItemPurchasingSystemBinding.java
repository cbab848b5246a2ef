/*
 * Holds direct references to the seven TextViews of the item_purchasing_system layout, whose root
 * must be a ConstraintLayout, so callers can fill a purchasing-system row without repeated view
 * lookups. Both inflate overloads produce the layout and hand its root to bind. bind finds each
 * child by id and either builds the holder or throws, naming the first id it could not find. The
 * instance only stores references: it sets no text and keeps no other state, so filling the views
 * is left to the caller.
 */
package com.ch999.soldalin.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.inventory.R;

/**
 * Every field is final and is set once by the private constructor, which only bind calls, so the
 * view references never change after construction.
 */
public final class ItemPurchasingSystemBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind casts the view it is given to
     * ConstraintLayout before storing it here.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The seven TextView fields are public so callers write to them directly. Each is non-null
     * because bind refuses to build the holder if any lookup fails.
     */
    @NonNull
    public final TextView tvPurchasingSystemChannel;

    @NonNull
    public final TextView tvPurchasingSystemCount;

    @NonNull
    public final TextView tvPurchasingSystemFunction;

    @NonNull
    public final TextView tvPurchasingSystemNumber;

    @NonNull
    public final TextView tvPurchasingSystemPrice;

    @NonNull
    public final TextView tvPurchasingSystemTime;

    @NonNull
    public final TextView tvPurchasingSystemType;

    private ItemPurchasingSystemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvPurchasingSystemChannel, @NonNull TextView tvPurchasingSystemCount,
            @NonNull TextView tvPurchasingSystemFunction, @NonNull TextView tvPurchasingSystemNumber,
            @NonNull TextView tvPurchasingSystemPrice, @NonNull TextView tvPurchasingSystemTime,
            @NonNull TextView tvPurchasingSystemType) {
        this.rootView = rootView;
        this.tvPurchasingSystemChannel = tvPurchasingSystemChannel;
        this.tvPurchasingSystemCount = tvPurchasingSystemCount;
        this.tvPurchasingSystemFunction = tvPurchasingSystemFunction;
        this.tvPurchasingSystemNumber = tvPurchasingSystemNumber;
        this.tvPurchasingSystemPrice = tvPurchasingSystemPrice;
        this.tvPurchasingSystemTime = tvPurchasingSystemTime;
        this.tvPurchasingSystemType = tvPurchasingSystemType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere; the caller must add the view itself.
     */
    @NonNull
    public static ItemPurchasingSystemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPurchasingSystemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and then calling addView still applies the parent's
        // layout params and returns this binding rather than the parent. parent must be non-null
        // whenever attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.item_purchasing_system, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView must itself be a ConstraintLayout and must contain all seven ids;
     * otherwise the cast or the missing-id check fails.
     */
    @NonNull
    public static ItemPurchasingSystemBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // The labelled block lets each failed lookup jump straight to the error path, with id
        // still holding the resource id that was not found. Reaching the return means all seven
        // views were found.
        missingId: {
            id = R.id.tv_purchasing_system_channel;
            TextView tvPurchasingSystemChannel = rootView.findViewById(id);
            if (tvPurchasingSystemChannel == null) {
                break missingId;
            }

            id = R.id.tv_purchasing_system_count;
            TextView tvPurchasingSystemCount = rootView.findViewById(id);
            if (tvPurchasingSystemCount == null) {
                break missingId;
            }

            id = R.id.tv_purchasing_system_function;
            TextView tvPurchasingSystemFunction = rootView.findViewById(id);
            if (tvPurchasingSystemFunction == null) {
                break missingId;
            }

            id = R.id.tv_purchasing_system_number;
            TextView tvPurchasingSystemNumber = rootView.findViewById(id);
            if (tvPurchasingSystemNumber == null) {
                break missingId;
            }

            id = R.id.tv_purchasing_system_price;
            TextView tvPurchasingSystemPrice = rootView.findViewById(id);
            if (tvPurchasingSystemPrice == null) {
                break missingId;
            }

            id = R.id.tv_purchasing_system_time;
            TextView tvPurchasingSystemTime = rootView.findViewById(id);
            if (tvPurchasingSystemTime == null) {
                break missingId;
            }

            id = R.id.tv_purchasing_system_type;
            TextView tvPurchasingSystemType = rootView.findViewById(id);
            if (tvPurchasingSystemType == null) {
                break missingId;
            }

            return new ItemPurchasingSystemBinding((ConstraintLayout) rootView,
                    tvPurchasingSystemChannel, tvPurchasingSystemCount, tvPurchasingSystemFunction,
                    tvPurchasingSystemNumber, tvPurchasingSystemPrice, tvPurchasingSystemTime,
                    tvPurchasingSystemType);
        }
        // The numeric id is resolved to its resource name only on the failure path, so the
        // exception message names the absent view instead of giving a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

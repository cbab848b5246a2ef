/*
 * Abstract data-binding holder for a panel layout with a ConstraintLayout root, a LinearLayout
 * container, a RecyclerView list and three text views. It declares no bindable variables, so it
 * only exposes views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListPanelBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    public ListPanelBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout root, LinearLayout container, RecyclerView list, TextView firstText, TextView secondText, TextView thirdText) {
        // The superclass comes first, then the located views are stored as given; localFieldCount
        // is passed through unchanged.
        super(bindingComponent, view, localFieldCount);
        this.root = root;
        this.container = container;
        this.list = list;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}

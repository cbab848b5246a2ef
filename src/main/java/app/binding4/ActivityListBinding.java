/*
 * Abstract data-binding base for a list screen. It holds final references to the header, icon,
 * left and right panels, record list, five text fields and toolbar. The concrete subclass pulls
 * these views out of its mapped view array and passes them up through this constructor.
 */
package app.binding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.toolbar.CustomToolBar;

public abstract class ActivityListBinding extends ViewDataBinding {
    public final TextView headerText;
    public final ImageView iconImage;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final RecyclerView listView;
    public final TextView nameText;
    public final TextView codeText;
    public final TextView dateText;
    public final TextView amountText;
    public final TextView remarkText;
    public final CustomToolBar toolBar;

    /**
     * Stores each child view that the subclass has already found. The fields are final, so once
     * the binding exists they always point at these same views and cannot be swapped later.
     */
    public ActivityListBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            TextView headerText,
            ImageView iconImage,
            LinearLayout leftPanel,
            LinearLayout rightPanel,
            RecyclerView listView,
            TextView nameText,
            TextView codeText,
            TextView dateText,
            TextView amountText,
            TextView remarkText,
            CustomToolBar toolBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.headerText = headerText;
        this.iconImage = iconImage;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.listView = listView;
        this.nameText = nameText;
        this.codeText = codeText;
        this.dateText = dateText;
        this.amountText = amountText;
        this.remarkText = remarkText;
        this.toolBar = toolBar;
    }
}

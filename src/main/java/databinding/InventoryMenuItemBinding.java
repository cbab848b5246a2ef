package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ch999.soldalin.R;

/** View binding of layout/inventory_menu_item.xml: one function of the inventory workbench. */
public final class InventoryMenuItemBinding implements ViewBinding {
    public final LinearLayout container;

    public final ImageView iconImage;

    public final View indicator;

    public final TextView nameText;

    private InventoryMenuItemBinding(LinearLayout rootView, ImageView iconImage, View indicator, TextView nameText) {
        this.container = rootView;
        this.iconImage = iconImage;
        this.indicator = indicator;
        this.nameText = nameText;
    }

    @Override
    public LinearLayout getRoot() {
        return container;
    }

    public static InventoryMenuItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.inventory_menu_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InventoryMenuItemBinding bind(View rootView) {
        return new InventoryMenuItemBinding((LinearLayout) rootView, rootView.findViewById(R.id.icon_image),
                rootView.findViewById(R.id.indicator), rootView.findViewById(R.id.name_text));
    }
}

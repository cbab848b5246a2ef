/*
 * Abstract data-binding base for a layout with an image, a container and a text view, plus one
 * bindable item variable. The constructor only hands the root and local field count to
 * ViewDataBinding and stores the three views; subclasses implement setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.base.bean.DoorProfits;

public abstract class CustomItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView textView;

    /**
     * Public and non-final, so it can be assigned after construction; it starts out null.
     */
    public DoorProfits.Custom.Item item;

    /**
     * localFieldCount goes straight to ViewDataBinding, which sizes its observable-field tracking
     * from it.
     */
    public CustomItemBaseBinding(Object bindingComponent, @NonNull View view
            , int localFieldCount
            , @NonNull ImageView imageView
            , @NonNull LinearLayout container
            , @NonNull TextView textView
    ) {
        super(bindingComponent, view, localFieldCount);
        this.imageView = imageView;
        this.container = container;
        this.textView = textView;
    }

    public abstract void setItem(DoorProfits.Custom.Item item);
}

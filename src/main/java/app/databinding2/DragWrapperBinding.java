/*
 * Holds typed references to the drag wrapper layout's views: the DragWrapperView, three images,
 * two labels and a divider. It declares no bound variables. The constructor hands the component,
 * root and field count to ViewDataBinding and then stores the views that DragWrapperBindingImpl
 * passes in.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ch999.commonUI.DragWrapperView;

public abstract class DragWrapperBinding extends ViewDataBinding {
    @NonNull
    public final DragWrapperView dragWrapper;
    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final ImageView thirdImage;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final View divider;
    /**
     * Views are taken in the given order and stored unchanged. divider is typed as plain View, so
     * any view class with that role fits.
     */
    public DragWrapperBinding(
            @Nullable Object dataBindingComponent,
            @NonNull View root,
            int localFieldCount,
            @NonNull DragWrapperView dragWrapper,
            @NonNull ImageView firstImage,
            @NonNull ImageView secondImage,
            @NonNull ImageView thirdImage,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull View divider
    ) {
        super(dataBindingComponent, root, localFieldCount);
        this.dragWrapper = dragWrapper;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.divider = divider;
    }
}

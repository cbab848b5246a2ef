/*
 * Abstract data-binding base that holds a TextView, a RecyclerView and a DrawableTextView.
 * Subclasses pass these views in after mapping them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.js.custom.widget.DrawableTextView;

public abstract class ListItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final  TextView textView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final DrawableTextView drawableTextView;

    /**
     * The constructor parameters are named differently from the fields: localText becomes textView
     * and drawableText becomes drawableTextView. Argument order must match this signature.
     */
    public ListItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
     TextView localText, RecyclerView recyclerView, DrawableTextView drawableText){
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = localText;
        this.recyclerView = recyclerView;
        this.drawableTextView =drawableText;
    }
}

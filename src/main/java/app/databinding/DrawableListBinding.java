/*
 * Abstract data-binding base that keeps three views of one layout, a TextView, a RecyclerView and
 * a DrawableTextView, in final public fields. A subclass finds the views and passes them in
 * through this constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.js.custom.widget.DrawableTextView;

public abstract class DrawableListBinding extends ViewDataBinding {
  public DrawableListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label, RecyclerView listView, DrawableTextView drawableLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.listView = listView;
    this.drawableLabel = drawableLabel;
  }


  public final TextView label;

  public final RecyclerView listView;

  public final DrawableTextView drawableLabel;

}

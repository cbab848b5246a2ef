/*
 * Wraps an inflated drawable text item layout. inflate builds the view tree detached and
 * optionally adds it to parent. bind resolves the title and subtitle children and throws
 * NullPointerException naming the missing id. The final cast requires the layout root to be a
 * ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cf.LayoutIds;
import cf.ViewIds;

import com.js.custom.widget.DrawableTextView;

public final class DrawableTextItemBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final DrawableTextView titleText;

  public final TextView subtitleText;

  /**
   * The constructor does no checks; bind is the path that guarantees both children are non-null.
   */
  public DrawableTextItemBinding(ConstraintLayout root, DrawableTextView titleText, TextView subtitleText) {
    this.root = root;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * id keeps the id last looked up, so a missing title reports the title id and a missing subtitle
   * reports the subtitle id.
   */
  public static DrawableTextItemBinding bind(View view) {
    int id = ViewIds.drawableItemTitle;
    DrawableTextView titleText = (DrawableTextView)ViewBindings.findChildViewById(view, id);
    if (titleText != null) {
      id = ViewIds.drawableItemSubtitle;
      TextView subtitleText = (TextView)ViewBindings.findChildViewById(view, id);
      if (subtitleText != null)
        return new DrawableTextItemBinding((ConstraintLayout)view, titleText, subtitleText); 
    } 
    // getResourceName turns the numeric id into its resource name for the message. This line is
    // reached only when a lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  public static DrawableTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false means the returned view is always the item's own root,
    // which bind needs for its lookups and cast. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View view = inflater.inflate(LayoutIds.drawableTextItem, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.root;
  }
}

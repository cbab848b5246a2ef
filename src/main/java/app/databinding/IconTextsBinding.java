/*
 * Resolves an icon-and-three-texts layout into typed fields. inflate inflates the layout without
 * attaching it, adds it to parent when asked, then calls bind. bind looks up the four children in
 * turn and either builds the binding or throws NullPointerException naming the first absent id.
 * The root must be a ConstraintLayout for the final cast.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cf.LayoutIds;
import cf.ViewIds;

public final class IconTextsBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ImageView iconImage;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  /**
   * The constructor does no checks; only bind guarantees that all four views are non-null.
   */
  public IconTextsBinding(ConstraintLayout root, ImageView iconImage, TextView firstText, TextView secondText, TextView thirdText) {
    this.root = root;
    this.iconImage = iconImage;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  /**
   * Lookups run icon, first, second, then third. id always holds the id last tried, so the
   * exception names the first missing view.
   */
  public static IconTextsBinding bind(View view) {
    int id = ViewIds.iconTextsImage;
    ImageView iconImage = (ImageView)ViewBindings.findChildViewById(view, id);
    if (iconImage != null) {
      id = ViewIds.iconTextsFirst;
      TextView firstText = (TextView)ViewBindings.findChildViewById(view, id);
      if (firstText != null) {
        id = ViewIds.iconTextsSecond;
        TextView secondText = (TextView)ViewBindings.findChildViewById(view, id);
        if (secondText != null) {
          id = ViewIds.iconTextsThird;
          TextView thirdText = (TextView)ViewBindings.findChildViewById(view, id);
          if (thirdText != null)
            return new IconTextsBinding((ConstraintLayout)view, iconImage, firstText, secondText, thirdText); 
        } 
      } 
    } 
    // Reached on the first null lookup. For example, if the icon and first text resolve but the
    // second text does not, id is iconTextsSecond and the message names it; the third is never
    // tried.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  public static IconTextsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item root, which bind needs for its lookups and
    // cast. parent may be null only when attachToParent is false.
    View view = inflater.inflate(LayoutIds.iconTexts, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.root;
  }
}

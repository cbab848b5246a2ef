/*
 * Resolves a search form layout into an EditText, a rounded RCImageView, two ImageViews, a
 * RoundButton and two TextViews under a ConstraintLayout root. inflate builds the tree detached,
 * attaches it on request and calls bind. bind looks up all seven children in a fixed order and
 * throws NullPointerException naming the first one absent. Nothing here configures the views;
 * callers work through the public fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cf.LayoutIds;
import cf.ViewIds;

import com.ch999.soldalin.base.vew.widget.RoundButton;
import com.gcssloop.widget.RCImageView;

public final class SearchFormBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final EditText editText;

  public final RCImageView roundImage;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public final RoundButton roundButton;

  public final TextView firstText;

  public final TextView secondText;

  /**
   * Performs no null checks; only bind guarantees that every field is set.
   */
  public SearchFormBinding(ConstraintLayout root, EditText editText, RCImageView roundImage, ImageView firstImage, ImageView secondImage, RoundButton roundButton, TextView firstText, TextView secondText) {
    this.root = root;
    this.editText = editText;
    this.roundImage = roundImage;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.roundButton = roundButton;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  /**
   * Looks up each child in a fixed order and stops at the first one that is absent. id always holds
   * the id last looked up, so the exception names exactly that view.
   */
  public static SearchFormBinding bind(View view) {
    int id = ViewIds.searchEditText;
    // findChildViewById searches the children of view, so view must be the form's own root, not
    // its parent.
    EditText editText = (EditText)ViewBindings.findChildViewById(view, id);
    if (editText != null) {
      id = ViewIds.searchRoundImage;
      RCImageView roundImage = (RCImageView)ViewBindings.findChildViewById(view, id);
      if (roundImage != null) {
        id = ViewIds.searchFirstImage;
        ImageView firstImage = (ImageView)ViewBindings.findChildViewById(view, id);
        if (firstImage != null) {
          id = ViewIds.searchSecondImage;
          ImageView secondImage = (ImageView)ViewBindings.findChildViewById(view, id);
          if (secondImage != null) {
            id = ViewIds.searchRoundButton;
            RoundButton roundButton = (RoundButton)ViewBindings.findChildViewById(view, id);
            if (roundButton != null) {
              id = ViewIds.searchFirstText;
              TextView firstText = (TextView)ViewBindings.findChildViewById(view, id);
              if (firstText != null) {
                id = ViewIds.searchSecondText;
                TextView secondText = (TextView)ViewBindings.findChildViewById(view, id);
                if (secondText != null)
                  return new SearchFormBinding((ConstraintLayout)view, editText, roundImage, firstImage, secondImage, roundButton, firstText, secondText); 
              } 
            } 
          } 
        } 
      } 
    } 
    // Reached on the first null lookup. For example, if the first four children resolve but the
    // RoundButton does not, id is searchRoundButton and the message carries its resource name;
    // later ids are never tried.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  public static SearchFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, because addView is called on it
    // otherwise.
    View view = inflater.inflate(LayoutIds.searchForm, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.root;
  }
}

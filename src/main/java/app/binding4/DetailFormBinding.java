/*
 * Binds the detail-form layout, a LinearLayout root holding twelve TextViews, to typed fields so
 * callers can reach each text view without looking it up. Both inflate overloads inflate the
 * layout, may attach it to a parent, and pass the root to bind. bind resolves all twelve views in
 * a fixed order and either builds the binding or throws, naming the first id it could not resolve.
 * The fields are final and set once in the constructor, so a binding stays tied to the view tree
 * it was created from.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailFormBinding implements ViewBinding {
  public final LinearLayout root;

  public final TextView textView1;

  public final TextView textView2;

  public final TextView textView3;

  public final TextView textView4;

  public final TextView textView5;

  public final TextView textView6;

  public final TextView textView7;

  public final TextView textView8;

  public final TextView textView9;

  public final TextView textView10;

  public final TextView textView11;

  public final TextView textView12;

  /**
   * Stores the views as given without checking them; bind only reaches this call after every
   * lookup has returned a non-null view.
   */
  public DetailFormBinding(LinearLayout root, TextView textView1, TextView textView2,
      TextView textView3, TextView textView4, TextView textView5, TextView textView6,
      TextView textView7, TextView textView8, TextView textView9, TextView textView10,
      TextView textView11, TextView textView12) {
    this.root = root;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
  }

  /**
   * Looks up detailText1 through detailText12 in order and stops at the first one that is absent.
   * The root must be a LinearLayout, or the cast at the end throws ClassCastException after all
   * twelve views were found.
   */
  public static DetailFormBinding bind(View viewRoot) {
    // Leaves the block with the id of the first view that cannot be found.
    int id;
    missingId: {
      // id is assigned before every lookup so that after a break it still names the view that
      // failed. For example, if the first four are found and detailText5 is not, the break leaves
      // id equal to detailText5, and the message uses that resource's name.
      id = ids.ViewIds.detailText1;
      TextView textView1 = (TextView) ViewBindings.findChildViewById(viewRoot, id);
      if (textView1 == null) {
        break missingId;
      }

      id = ids.ViewIds.detailText2;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(viewRoot, id);
      if (textView2 == null) {
        break missingId;
      }

      id = ids.ViewIds.detailText3;
      TextView textView3 = (TextView) ViewBindings.findChildViewById(viewRoot, id);
      if (textView3 == null) {
        break missingId;
      }

      id = ids.ViewIds.detailText4;
      TextView textView4 = (TextView) ViewBindings.findChildViewById(viewRoot, id);
      if (textView4 == null) {
        break missingId;
      }

      id = ids.ViewIds.detailText5;
      TextView textView5 = (TextView) ViewBindings.findChildViewById(viewRoot, id);
      if (textView5 == null) {
        break missingId;
      }

      id = ids.ViewIds.detailText6;
      TextView textView6 = (TextView) ViewBindings.findChildViewById(viewRoot, id);
      if (textView6 == null) {
        break missingId;
      }

      id = ids.ViewIds.detailText7;
      TextView textView7 = (TextView) ViewBindings.findChildViewById(viewRoot, id);
      if (textView7 == null) {
        break missingId;
      }

      id = ids.ViewIds.detailText8;
      TextView textView8 = (TextView) ViewBindings.findChildViewById(viewRoot, id);
      if (textView8 == null) {
        break missingId;
      }

      id = ids.ViewIds.detailText9;
      TextView textView9 = (TextView) ViewBindings.findChildViewById(viewRoot, id);
      if (textView9 == null) {
        break missingId;
      }

      id = ids.ViewIds.detailText10;
      TextView textView10 = (TextView) ViewBindings.findChildViewById(viewRoot, id);
      if (textView10 == null) {
        break missingId;
      }

      id = ids.ViewIds.detailText11;
      TextView textView11 = (TextView) ViewBindings.findChildViewById(viewRoot, id);
      if (textView11 == null) {
        break missingId;
      }

      id = ids.ViewIds.detailText12;
      TextView textView12 = (TextView) ViewBindings.findChildViewById(viewRoot, id);
      if (textView12 == null) {
        break missingId;
      }

      return new DetailFormBinding((LinearLayout) viewRoot, textView1, textView2, textView3,
          textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11,
          textView12);
    }
    // Reached only through a break, because the block's normal path returns. A statement label and
    // a local variable live in separate namespaces, so reusing the name missingId compiles.
    String missingId = viewRoot.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DetailFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DetailFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false means a given parent only supplies layout parameters, and the inflated
    // root itself is returned rather than the parent. bind then gets the view it expects. With
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(ids.LayoutIds.detailForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }
}

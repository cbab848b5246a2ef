/*
 * Wraps a linear-layout root that holds two check boxes, so callers reach both boxes through typed
 * final fields instead of repeated lookups. Callers either inflate the layout through inflate,
 * which always ends in bind, or pass an existing root straight to bind. bind fails fast when a
 * child is missing.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.result.res;

public final class CheckBoxPairBinding implements ViewBinding {
  public final CheckBox firstCheck;

  public final CheckBox secondCheck;

  public final LinearLayout root;

  public CheckBoxPairBinding(LinearLayout root, CheckBox firstCheck, CheckBox secondCheck) {
    this.root = root;
    this.firstCheck = firstCheck;
    this.secondCheck = secondCheck;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static CheckBoxPairBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater builds layout params for the
    // parent's type while attaching is left to the flag below.
    View root = inflater.inflate(res.LayoutIds.checkBoxPair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CheckBoxPairBinding bind(View view) {
    // Holds the ID currently being looked up, so a failure names the first child not found: if
    // firstCheck resolves and secondCheck does not, the message carries secondCheck's resource
    // name.
    int id;
      id = res.IdRes.firstCheck;
      CheckBox firstCheck = ViewBindings.findChildViewById(view, id);
      if (firstCheck != null) {
        id = res.IdRes.secondCheck;
        CheckBox secondCheck = ViewBindings.findChildViewById(view, id);
        if (secondCheck != null) {
          return new CheckBoxPairBinding((LinearLayout) view, firstCheck, secondCheck);
        }
      }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

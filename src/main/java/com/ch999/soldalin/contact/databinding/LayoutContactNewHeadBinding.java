/*
 * Holds typed references to the seven views of the contact head layout and creates instances from
 * a LayoutInflater or from a view that already exists. Every inflate and bind overload ends in a
 * ViewDataBinding helper keyed on R.layout.layout_contact_new_head, which builds the concrete
 * subclass for that layout. The overloads without a component argument pass DataBindingUtil's
 * default component. The fields are final and set once by the protected constructor, so a binding
 * always points at the views of one inflated tree.
 */
package com.ch999.soldalin.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.contact.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class LayoutContactNewHeadBinding extends ViewDataBinding {
  @NonNull
  public final View bgViewContentHook;

  @NonNull
  public final View bgViewHook;

  @NonNull
  public final CircleImageView ivContactNewPhoto;

  @NonNull
  public final TextView tvContactNewDuty;

  @NonNull
  public final TextView tvContactNewJobNumber;

  @NonNull
  public final TextView tvContactNewName;

  @NonNull
  public final TextView tvContactNewRank;

  /**
   * Subclasses pass in views they have already looked up in the inflated tree, and each one is
   * stored in its matching field. _localFieldCount is passed through to ViewDataBinding unchanged.
   */
  protected LayoutContactNewHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgViewContentHook, View bgViewHook, CircleImageView ivContactNewPhoto,
      TextView tvContactNewDuty, TextView tvContactNewJobNumber, TextView tvContactNewName,
      TextView tvContactNewRank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgViewContentHook = bgViewContentHook;
    this.bgViewHook = bgViewHook;
    this.ivContactNewPhoto = ivContactNewPhoto;
    this.tvContactNewDuty = tvContactNewDuty;
    this.tvContactNewJobNumber = tvContactNewJobNumber;
    this.tvContactNewName = tvContactNewName;
    this.tvContactNewRank = tvContactNewRank;
  }

  @NonNull
  public static LayoutContactNewHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set on DataBindingUtil, so a caller that needs a specific
    // component must use the four-argument form. root supplies layout parameters, and the tree is
    // added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutContactNewHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutContactNewHeadBinding>inflateInternal(inflater, R.layout.layout_contact_new_head, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutContactNewHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root has no parent and gets no layout parameters
    // from one until the caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutContactNewHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutContactNewHeadBinding>inflateInternal(inflater, R.layout.layout_contact_new_head, null, false, component);
  }

  public static LayoutContactNewHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutContactNewHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from layout_contact_new_head, because the
    // binding class is looked up by that layout id and not by the view's class.
    return (LayoutContactNewHeadBinding)bind(component, view, R.layout.layout_contact_new_head);
  }
}

/*
 * Binds the form layout: a ConstraintLayout root with two EditText inputs, a LinearLayout and five
 * TextViews. inflate inflates LabelLayoutRes.form and passes the result to bind. bind fetches the
 * eight children by id in a fixed sequence and returns them as final public fields, or throws on
 * the first absent one. The bound EditTexts are the same instances shown on screen, so reading or
 * setting their text through this object acts on the live views.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.ContactsViewIds;
import res.LabelLayoutRes;

/**
 * 表单 Binding（支持输入）
 */
public final class FormBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final TextView actionView;
   @NonNull
   public final EditText codeInput;
   /**
    * Filled from the containerLayout id, which the list, order and stats bindings also look up.
    */
   @NonNull
   public final LinearLayout layout;
   @NonNull
   public final EditText nameInput;
   @NonNull
   public final TextView noteView;
   /**
    * Despite its name, this field is filled from the secondaryText id; in the list-layout binding
    * the same id fills subtitleView instead.
    */
   @NonNull
   public final TextView priceView;
   @NonNull
   public final TextView subtitleView;
   @NonNull
   public final TextView titleView;

   /**
    * Both inputs come first, then the container, then the five TextViews. The five TextView
    * parameters share one type, so their order must match the call in bind exactly.
    */
   public FormBinding(@NonNull ConstraintLayout rootView, @NonNull EditText nameInput,
         @NonNull EditText codeInput, @NonNull LinearLayout layout, @NonNull TextView titleView,
         @NonNull TextView subtitleView, @NonNull TextView priceView, @NonNull TextView noteView,
         @NonNull TextView actionView) {
      this.rootView = rootView;
      this.nameInput = nameInput;
      this.codeInput = codeInput;
      this.layout = layout;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.priceView = priceView;
      this.noteView = noteView;
      this.actionView = actionView;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static FormBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
         boolean attachToParent) {
      // Inflating without attaching, then calling addView only when attachToParent is true, keeps
      // the parent's layout params. That path needs a non-null parent.
      View root = inflater.inflate(LabelLayoutRes.form, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static FormBinding bind(@NonNull View rootView) {
      // Each child is looked up in turn; the first missing id is reported by name.
      int id;
      // Each failed lookup breaks out with id still holding that lookup's id. Only a full run
      // reaches the constructor.
      missingId: {
         id = ContactsViewIds.nameInput;
         EditText nameInput = ViewBindings.findChildViewById(rootView, id);
         if (nameInput == null) {
            break missingId;
         }

         id = ContactsViewIds.codeInput;
         EditText codeInput = ViewBindings.findChildViewById(rootView, id);
         if (codeInput == null) {
            break missingId;
         }

         id = ContactsViewIds.containerLayout;
         LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
         if (layout == null) {
            break missingId;
         }

         id = ContactsViewIds.titleText;
         TextView titleView = ViewBindings.findChildViewById(rootView, id);
         if (titleView == null) {
            break missingId;
         }

         id = ContactsViewIds.formSubtitle;
         TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
         if (subtitleView == null) {
            break missingId;
         }

         // priceView is filled from the secondaryText id.
         id = ContactsViewIds.secondaryText;
         TextView priceView = ViewBindings.findChildViewById(rootView, id);
         if (priceView == null) {
            break missingId;
         }

         id = ContactsViewIds.formNote;
         TextView noteView = ViewBindings.findChildViewById(rootView, id);
         if (noteView == null) {
            break missingId;
         }

         // actionView is filled from the shared trailingText id.
         id = ContactsViewIds.trailingText;
         TextView actionView = ViewBindings.findChildViewById(rootView, id);
         if (actionView == null) {
            break missingId;
         }

         // The root is cast to ConstraintLayout; any other root type throws ClassCastException.
         return new FormBinding((ConstraintLayout) rootView, nameInput, codeInput, layout, titleView,
             subtitleView, priceView, noteView, actionView);
      }
      // For example, if nameInput resolves but codeInput does not, id is codeInput and the message
      // names that resource.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}

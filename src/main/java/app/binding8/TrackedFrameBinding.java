/*
 * Binds a FrameLayout root that wraps one required AlbeDorView. inflate creates the tree from
 * LabelLayoutRes.trackedFrame and calls bind. With a single child, bind needs no labelled block:
 * it looks the view up once, throws naming the id if it is absent, and otherwise casts the root
 * and returns both references.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.lib.statistics.albedor.view.AlbeDorView;

import res.ContactsViewIds;
import res.LabelLayoutRes;

/**
 * Holds the AlbeDorView found beneath a FrameLayout root.
 */
public final class TrackedFrameBinding implements ViewBinding {
   @NonNull
   public final FrameLayout rootView;
   @NonNull
   public final AlbeDorView trackView;

   /**
    * Stores the two references exactly as bind passes them.
    */
   public TrackedFrameBinding(@NonNull FrameLayout rootView, @NonNull AlbeDorView trackView) {
      this.rootView = rootView;
      this.trackView = trackView;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static TrackedFrameBinding inflate(@NonNull LayoutInflater inflater,
         @NonNull ViewGroup parent, boolean attachToParent) {
      // parent only supplies layout params here. The view is added by the explicit addView, which
      // needs a non-null parent when attachToParent is true.
      View root = inflater.inflate(LabelLayoutRes.trackedFrame, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static TrackedFrameBinding bind(@NonNull View rootView) {
      // The lookup result is assigned to an AlbeDorView variable, so a view of another class under
      // this id fails with ClassCastException, not with the missing-view message.
      int id = ContactsViewIds.albeDorView;
      AlbeDorView trackView = ViewBindings.findChildViewById(rootView, id);
      if (trackView == null) {
         String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new TrackedFrameBinding((FrameLayout) rootView, trackView);
   }
}

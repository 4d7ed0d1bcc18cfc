/*
 * Gives typed access to two TextViews of one LinearLayout-rooted layout, plus the root again as a
 * field. inflate builds the root. bind casts it, then looks up text1 and text2 by ID, and throws
 * NullPointerException naming the first one absent.
 */
package app.binding2;

import annotation.MaybeNull;
import annotation.NeverNull;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class TwoTextBinding implements ViewBindingHolder {
   @NeverNull
   private final LinearLayout rootView;

   /**
    * Holds the same view as getRoot(), because bind assigns it from rootView without a lookup.
    */
   @NeverNull
   public final LinearLayout root;

   @NeverNull
   public final TextView text1;

   @NeverNull
   public final TextView text2;

   private TwoTextBinding(@NeverNull LinearLayout rootView, @NeverNull LinearLayout root,
         @NeverNull TextView text1, @NeverNull TextView text2) {
      this.rootView = rootView;
      this.root = root;
      this.text1 = text1;
      this.text2 = text2;
   }

   @Override
   @NeverNull
   public LinearLayout getRoot() {
      return rootView;
   }

   @NeverNull
   public static TwoTextBinding inflate(@NeverNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NeverNull
   public static TwoTextBinding inflate(@NeverNull LayoutInflater inflater,
         @MaybeNull ViewGroup parent, boolean attachToParent) {
      // parent may be null only when attachToParent is false, since otherwise addView is called on
      // it.
      View root = inflater.inflate(2131558683, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NeverNull
   public static TwoTextBinding bind(@NeverNull View rootView) {
      int id;
      missingId: {
         // The cast runs before the lookups, so a wrong root type raises ClassCastException
         // instead of the missing-view error.
         LinearLayout root = (LinearLayout) rootView;

         // These two IDs are the same numbers SearchBarBinding uses for its searchText and
         // tvCancel lookups.
         id = 2131363688;
         TextView text1 = ViewFinder.findChildView(rootView, 2131363688);
         if (text1 == null) {
            break missingId;
         }

         id = 2131363773;
         TextView text2 = ViewFinder.findChildView(rootView, 2131363773);
         if (text2 == null) {
            break missingId;
         }

         return new TwoTextBinding((LinearLayout) rootView, root, text1, text2);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}

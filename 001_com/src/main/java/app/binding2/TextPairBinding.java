/*
 * Gives typed access to two TextViews in one LinearLayout-rooted layout. inflate builds the root,
 * and bind finds text1 then text2 by ID. It returns the holder when both exist and otherwise
 * throws NullPointerException naming the first ID not found.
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

public final class TextPairBinding implements ViewBindingHolder {
   @NeverNull
   private final LinearLayout rootView;

   @NeverNull
   public final TextView text1;

   @NeverNull
   public final TextView text2;

   private TextPairBinding(@NeverNull LinearLayout rootView, @NeverNull TextView text1,
         @NeverNull TextView text2) {
      this.rootView = rootView;
      this.text1 = text1;
      this.text2 = text2;
   }

   @Override
   @NeverNull
   public LinearLayout getRoot() {
      return rootView;
   }

   @NeverNull
   public static TextPairBinding inflate(@NeverNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NeverNull
   public static TextPairBinding inflate(@NeverNull LayoutInflater inflater,
         @MaybeNull ViewGroup parent, boolean attachToParent) {
      // The false argument keeps the inflater from attaching the root. Attachment happens through
      // addView only when requested, and that needs a non-null parent.
      View root = inflater.inflate(2131558685, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NeverNull
   public static TextPairBinding bind(@NeverNull View rootView) {
      int id;
      missingId: {
         // If text1 is absent, text2 is not searched and the message names text1's ID.
         id = 2131363689;
         TextView text1 = ViewFinder.findChildView(rootView, 2131363689);
         if (text1 == null) {
            break missingId;
         }

         id = 2131363823;
         TextView text2 = ViewFinder.findChildView(rootView, 2131363823);
         if (text2 == null) {
            break missingId;
         }

         // Throws ClassCastException if rootView is not a LinearLayout.
         return new TextPairBinding((LinearLayout) rootView, text1, text2);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}

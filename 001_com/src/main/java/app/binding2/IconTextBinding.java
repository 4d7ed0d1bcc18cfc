/*
 * Gives typed access to the ImageView and TextView of one LinearLayout-rooted layout. Both inflate
 * overloads inflate the layout without attaching it and pass its root to bind. bind looks up each
 * child by ID in a fixed order and builds the holder only when every lookup succeeds. Otherwise it
 * throws NullPointerException with the name of the first missing ID.
 */
package app.binding2;

import annotation.MaybeNull;
import annotation.NeverNull;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class IconTextBinding implements ViewBindingHolder {
   @NeverNull
   private final LinearLayout rootView;

   @NeverNull
   public final ImageView icon;

   @NeverNull
   public final TextView title;

   private IconTextBinding(@NeverNull LinearLayout rootView, @NeverNull ImageView icon,
         @NeverNull TextView title) {
      this.rootView = rootView;
      this.icon = icon;
      this.title = title;
   }

   @Override
   @NeverNull
   public LinearLayout getRoot() {
      return rootView;
   }

   @NeverNull
   public static IconTextBinding inflate(@NeverNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NeverNull
   public static IconTextBinding inflate(@NeverNull LayoutInflater inflater,
         @MaybeNull ViewGroup parent, boolean attachToParent) {
      // Attachment is left to the addView below, so parent may be null only when attachToParent is
      // false. If attachToParent is true and parent is null, addView throws NullPointerException.
      View root = inflater.inflate(2131558661, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NeverNull
   public static IconTextBinding bind(@NeverNull View rootView) {
      int id;
      missingId: {
         // id is set before each lookup, so after a break it names the view that was not found.
         // For example, a missing title leaves id at the title's ID.
         id = 2131362636;
         ImageView icon = ViewFinder.findChildView(rootView, 2131362636);
         if (icon == null) {
            break missingId;
         }

         id = 2131363853;
         TextView title = ViewFinder.findChildView(rootView, 2131363853);
         if (title == null) {
            break missingId;
         }

         // The root must be a LinearLayout, or this cast throws ClassCastException.
         return new IconTextBinding((LinearLayout) rootView, icon, title);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}

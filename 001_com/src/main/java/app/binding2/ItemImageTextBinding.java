/*
 * Gives typed access to the icon, an inner LinearLayout and the title of one LinearLayout-rooted
 * layout. inflate loads the layout without attaching it, adds it to the parent only on request,
 * and delegates to bind. bind resolves the three children by ID in a fixed order and either builds
 * the holder or throws NullPointerException naming the first ID it could not find.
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

public final class ItemImageTextBinding implements ViewBindingHolder {
   @NeverNull
   private final LinearLayout rootView;

   @NeverNull
   public final ImageView icon;

   /**
    * Looked up by its own ID, rather than taken from rootView as getRoot() is.
    */
   @NeverNull
   public final LinearLayout root;

   @NeverNull
   public final TextView title;

   private ItemImageTextBinding(@NeverNull LinearLayout rootView, @NeverNull ImageView icon,
         @NeverNull LinearLayout root, @NeverNull TextView title) {
      this.rootView = rootView;
      this.icon = icon;
      this.root = root;
      this.title = title;
   }

   @Override
   @NeverNull
   public LinearLayout getRoot() {
      return rootView;
   }

   @NeverNull
   public static ItemImageTextBinding inflate(@NeverNull LayoutInflater inflater) {
      // Passes a null parent and false, so the returned root is detached and the inflater
      // generates no layout params from a parent.
      return inflate(inflater, null, false);
   }

   @NeverNull
   public static ItemImageTextBinding inflate(@NeverNull LayoutInflater inflater,
         @MaybeNull ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(2131558506, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NeverNull
   public static ItemImageTextBinding bind(@NeverNull View rootView) {
      int id;
      // Lookups run icon, then root, then title. The first null breaks out with id still holding
      // that view's ID, so later views are never searched.
      missingId: {
         id = 2131362009;
         ImageView icon = ViewFinder.findChildView(rootView, 2131362009);
         if (icon == null) {
            break missingId;
         }

         id = 2131362011;
         LinearLayout root = ViewFinder.findChildView(rootView, 2131362011);
         if (root == null) {
            break missingId;
         }

         id = 2131363705;
         TextView title = ViewFinder.findChildView(rootView, 2131363705);
         if (title == null) {
            break missingId;
         }

         return new ItemImageTextBinding((LinearLayout) rootView, icon, root, title);
      }
      // Reached only through a break, so id here is always the ID of a lookup that returned null.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}

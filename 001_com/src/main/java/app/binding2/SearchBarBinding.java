/*
 * Gives typed access to the parts of one LinearLayout-rooted search bar: a back image, the text
 * input, two further images, an inner LinearLayout and two text views. The inflate overloads
 * produce the root and call bind. bind checks seven children by ID in order and throws
 * NullPointerException naming the first one absent. The root field itself is taken directly from
 * the argument rather than looked up.
 */
package app.binding2;

import annotation.MaybeNull;
import annotation.NeverNull;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class SearchBarBinding implements ViewBindingHolder {
   @NeverNull
   private final LinearLayout rootView;

   @NeverNull
   public final ImageView actionBack;

   /**
    * Same object as getRoot(), because bind fills it from rootView itself rather than from an ID
    * lookup.
    */
   @NeverNull
   public final LinearLayout root;

   @NeverNull
   public final EditText inputText;

   @NeverNull
   public final ImageView ivClear;

   @NeverNull
   public final ImageView ivSearch;

   @NeverNull
   public final LinearLayout actionLayout;

   @NeverNull
   public final TextView searchText;

   @NeverNull
   public final TextView tvCancel;

   /**
    * Eight views besides rootView arrive positionally, several sharing a type, so the argument
    * order in bind must match this list.
    */
   private SearchBarBinding(@NeverNull LinearLayout rootView, @NeverNull ImageView actionBack,
         @NeverNull LinearLayout root, @NeverNull EditText inputText, @NeverNull ImageView ivClear,
         @NeverNull ImageView ivSearch, @NeverNull LinearLayout actionLayout, @NeverNull TextView searchText,
         @NeverNull TextView tvCancel) {
      this.rootView = rootView;
      this.actionBack = actionBack;
      this.root = root;
      this.inputText = inputText;
      this.ivClear = ivClear;
      this.ivSearch = ivSearch;
      this.actionLayout = actionLayout;
      this.searchText = searchText;
      this.tvCancel = tvCancel;
   }

   @Override
   @NeverNull
   public LinearLayout getRoot() {
      return rootView;
   }

   @NeverNull
   public static SearchBarBinding inflate(@NeverNull LayoutInflater inflater) {
      // Detached inflation: no parent is given and nothing is attached.
      return inflate(inflater, null, false);
   }

   @NeverNull
   public static SearchBarBinding inflate(@NeverNull LayoutInflater inflater,
         @MaybeNull ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(2131558684, parent, false);
      // Needs a non-null parent whenever attachToParent is true.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NeverNull
   public static SearchBarBinding bind(@NeverNull View rootView) {
      int id;
      missingId: {
         id = 2131362023;
         ImageView actionBack = ViewFinder.findChildView(rootView, 2131362023);
         if (actionBack == null) {
            break missingId;
         }

         // The cast runs only after actionBack is found. A root that is not a LinearLayout
         // therefore throws ClassCastException here, before the remaining lookups, while a missing
         // actionBack still yields the missing-view error.
         LinearLayout root = (LinearLayout) rootView;

         id = 2131362319;
         EditText inputText = ViewFinder.findChildView(rootView, 2131362319);
         if (inputText == null) {
            break missingId;
         }

         id = 2131362593;
         ImageView ivClear = ViewFinder.findChildView(rootView, 2131362593);
         if (ivClear == null) {
            break missingId;
         }

         id = 2131362623;
         ImageView ivSearch = ViewFinder.findChildView(rootView, 2131362623);
         if (ivSearch == null) {
            break missingId;
         }

         id = 2131362934;
         // A second LinearLayout found by ID, separate from the root field.
         LinearLayout actionLayout = ViewFinder.findChildView(rootView, 2131362934);
         if (actionLayout == null) {
            break missingId;
         }

         id = 2131363688;
         TextView searchText = ViewFinder.findChildView(rootView, 2131363688);
         if (searchText == null) {
            break missingId;
         }

         id = 2131363773;
         TextView tvCancel = ViewFinder.findChildView(rootView, 2131363773);
         if (tvCancel == null) {
            break missingId;
         }

         // rootView is cast again and also passed as root, so both fields hold the same view.
         return new SearchBarBinding((LinearLayout) rootView, actionBack, root, inputText,
             ivClear, ivSearch, actionLayout, searchText, tvCancel);
      }
      // id holds the ID of whichever lookup returned null. For example, it holds the input field's
      // ID when actionBack exists but inputText does not.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}

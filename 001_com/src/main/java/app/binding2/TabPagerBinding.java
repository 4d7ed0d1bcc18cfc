/*
 * Gives typed access to the ViewPager2, a ViewStub placeholder and the TabLayout of one
 * LinearLayout-rooted layout. inflate produces the root. bind uses that root as content, then
 * looks up pager, placeholder and tabs in that order, throwing NullPointerException with the first
 * missing ID's name.
 */
package app.binding2;

import annotation.MaybeNull;
import annotation.NeverNull;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding implements ViewBindingHolder {
   @NeverNull
   private final LinearLayout rootView;

   /**
    * Not looked up by ID: bind assigns the root itself, so content and getRoot() are the same
    * view.
    */
   @NeverNull
   public final LinearLayout content;

   @NeverNull
   public final ViewPager2 pager;

   /**
    * A ViewStub replaces itself in its parent when inflated. After that, this field still points
    * at the removed stub, not at the inflated content.
    */
   @NeverNull
   public final ViewStub placeholder;

   @NeverNull
   public final TabLayout tabs;

   private TabPagerBinding(@NeverNull LinearLayout rootView, @NeverNull LinearLayout content,
         @NeverNull ViewPager2 pager, @NeverNull ViewStub placeholder, @NeverNull TabLayout tabs) {
      this.rootView = rootView;
      this.content = content;
      this.pager = pager;
      this.placeholder = placeholder;
      this.tabs = tabs;
   }

   @Override
   @NeverNull
   public LinearLayout getRoot() {
      return rootView;
   }

   @NeverNull
   public static TabPagerBinding inflate(@NeverNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NeverNull
   public static TabPagerBinding inflate(@NeverNull LayoutInflater inflater,
         @MaybeNull ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(2131558445, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NeverNull
   public static TabPagerBinding bind(@NeverNull View rootView) {
      int id;
      missingId: {
         // This cast runs before any lookup, so a root that is not a LinearLayout fails with
         // ClassCastException rather than the missing-view error.
         LinearLayout content = (LinearLayout) rootView;

         id = 2131362969;
         ViewPager2 pager = ViewFinder.findChildView(rootView, 2131362969);
         if (pager == null) {
            break missingId;
         }

         id = 2131363513;
         ViewStub placeholder = ViewFinder.findChildView(rootView, 2131363513);
         if (placeholder == null) {
            break missingId;
         }

         id = 2131363526;
         TabLayout tabs = ViewFinder.findChildView(rootView, 2131363526);
         if (tabs == null) {
            break missingId;
         }

         return new TabPagerBinding((LinearLayout) rootView, content, pager, placeholder, tabs);
      }
      // id is always assigned before this point, because the first possible break follows the
      // pager lookup that sets it.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}

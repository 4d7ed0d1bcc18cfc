/*
 * Gives typed access to a HybridWebView, a LinearLayout, an inner RelativeLayout and a Toolbar
 * inside one RelativeLayout-rooted layout. The inflate overloads produce the root and attach it
 * only on request. bind then looks up the four children by ID in that order and builds the holder
 * only if all are present. The first absent child ends the search, and its resource name goes into
 * a NullPointerException.
 */
package app.binding2;

import annotation.MaybeNull;
import annotation.NeverNull;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

import com.nearme.lanrelin.webview.HybridWebView;

public final class WebViewBinding implements ViewBindingHolder {
   @NeverNull
   private final RelativeLayout rootView;

   @NeverNull
   public final HybridWebView hybridWebView;

   @NeverNull
   public final LinearLayout hybridWebContent;

   @NeverNull
   public final RelativeLayout layoutPlus;

   @NeverNull
   public final Toolbar toolbarContainer;

   /**
    * Takes the root plus four children positionally, and bind passes them in the same order as its
    * lookups.
    */
   private WebViewBinding(@NeverNull RelativeLayout rootView, @NeverNull HybridWebView hybridWebView,
         @NeverNull LinearLayout hybridWebContent, @NeverNull RelativeLayout layoutPlus,
         @NeverNull Toolbar toolbarContainer) {
      this.rootView = rootView;
      this.hybridWebView = hybridWebView;
      this.hybridWebContent = hybridWebContent;
      this.layoutPlus = layoutPlus;
      this.toolbarContainer = toolbarContainer;
   }

   @Override
   @NeverNull
   public RelativeLayout getRoot() {
      return rootView;
   }

   @NeverNull
   public static WebViewBinding inflate(@NeverNull LayoutInflater inflater) {
      // Convenience form that inflates with no parent and no attachment.
      return inflate(inflater, null, false);
   }

   @NeverNull
   public static WebViewBinding inflate(@NeverNull LayoutInflater inflater,
         @MaybeNull ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(2131558444, parent, false);
      // addView requires parent to be non-null when attachToParent is true.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NeverNull
   public static WebViewBinding bind(@NeverNull View rootView) {
      int id;
      missingId: {
         id = 2131362555;
         // Checked first, so a layout lacking the web view reports this ID even if other children
         // are absent too.
         HybridWebView hybridWebView = ViewFinder.findChildView(rootView, 2131362555);
         if (hybridWebView == null) {
            break missingId;
         }

         id = 2131362946;
         LinearLayout hybridWebContent = ViewFinder.findChildView(rootView, 2131362946);
         if (hybridWebContent == null) {
            break missingId;
         }

         id = 2131363339;
         RelativeLayout layoutPlus = ViewFinder.findChildView(rootView, 2131363339);
         if (layoutPlus == null) {
            break missingId;
         }

         id = 2131363614;
         Toolbar toolbarContainer = ViewFinder.findChildView(rootView, 2131363614);
         if (toolbarContainer == null) {
            break missingId;
         }

         // rootView must be a RelativeLayout, or this cast fails with ClassCastException.
         return new WebViewBinding((RelativeLayout) rootView, hybridWebView, hybridWebContent,
             layoutPlus, toolbarContainer);
      }
      // Reached only via a break, so id always names a lookup that returned null.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}

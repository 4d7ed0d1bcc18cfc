/*
 * Inflates a layout directly into a caller-supplied parent and exposes its Toolbar and content
 * FrameLayout. Unlike the other holders, bind runs on the parent itself, so getRoot() returns that
 * parent rather than the inflated layout. The two IDs come from library R classes instead of
 * literal numbers.
 */
package app.binding2;

import annotation.NeverNull;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

import com.heytap.nearx.uikit.R;

import java.util.Objects;

public final class ToolbarBinding implements ViewBindingHolder {
   @NeverNull
   private final View rootView;

   @NeverNull
   public final FrameLayout content;

   @NeverNull
   public final Toolbar toolBar;

   private ToolbarBinding(@NeverNull View rootView, @NeverNull Toolbar toolBar,
         @NeverNull FrameLayout content) {
      this.rootView = rootView;
      this.toolBar = toolBar;
      this.content = content;
   }

   @Override
   @NeverNull
   public View getRoot() {
      return rootView;
   }

   @NeverNull
   public static ToolbarBinding inflate(@NeverNull LayoutInflater inflater, @NeverNull ViewGroup parent) {
      // parent is mandatory because the two-argument inflate below attaches into it. A null parent
      // is rejected up front with a NullPointerException whose message is "parent".
      Objects.requireNonNull(parent, "parent");
      inflater.inflate(2131558447, parent);
      // With a non-null root, the two-argument inflate attaches the layout and returns that same
      // root. Binding parent therefore covers the newly added views.
      return bind(parent);
   }

   @NeverNull
   public static ToolbarBinding bind(@NeverNull View rootView) {
      int id;
      missingId: {
         id = R.id.action_bar;
         Toolbar toolBar = ViewFinder.findChildView(rootView, R.id.action_bar);
         if (toolBar == null) {
            break missingId;
         }

         id = com.heytap.opnearmesdk.R.id.content;
         FrameLayout content = ViewFinder.findChildView(rootView, com.heytap.opnearmesdk.R.id.content);
         if (content == null) {
            break missingId;
         }

         // No cast, so any View type is accepted as the root.
         return new ToolbarBinding(rootView, toolBar, content);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}

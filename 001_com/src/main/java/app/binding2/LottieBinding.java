/*
 * Gives typed access to a LottieAnimationView and a TextView inside one RelativeLayout-rooted
 * layout. inflate inflates without attaching, adds the root to parent on request, then calls bind.
 * bind checks the animation view first and the text second, and throws NullPointerException naming
 * the first absent ID.
 */
package app.binding2;

import annotation.MaybeNull;
import annotation.NeverNull;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieBinding implements ViewBindingHolder {
   @NeverNull
   private final RelativeLayout rootView;

   @NeverNull
   public final LottieAnimationView lottieView;

   @NeverNull
   public final TextView lottieText;

   private LottieBinding(@NeverNull RelativeLayout rootView, @NeverNull LottieAnimationView lottieView,
         @NeverNull TextView lottieText) {
      this.rootView = rootView;
      this.lottieView = lottieView;
      this.lottieText = lottieText;
   }

   @Override
   @NeverNull
   public RelativeLayout getRoot() {
      return rootView;
   }

   @NeverNull
   public static LottieBinding inflate(@NeverNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NeverNull
   public static LottieBinding inflate(@NeverNull LayoutInflater inflater,
         @MaybeNull ViewGroup parent, boolean attachToParent) {
      // Passing parent with false lets the inflater take layout params from parent while leaving
      // attachment to the addView below. That addView needs parent to be non-null.
      View root = inflater.inflate(2131558682, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NeverNull
   public static LottieBinding bind(@NeverNull View rootView) {
      int id;
      missingId: {
         // If the animation view is absent, the text view is never looked up and the error names
         // this ID.
         id = 2131361933;
         LottieAnimationView lottieView = ViewFinder.findChildView(rootView, 2131361933);
         if (lottieView == null) {
            break missingId;
         }

         id = 2131363681;
         TextView lottieText = ViewFinder.findChildView(rootView, 2131363681);
         if (lottieText == null) {
            break missingId;
         }

         // rootView must be a RelativeLayout, or this cast throws ClassCastException after both
         // lookups have succeeded.
         return new LottieBinding((RelativeLayout) rootView, lottieView, lottieText);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}

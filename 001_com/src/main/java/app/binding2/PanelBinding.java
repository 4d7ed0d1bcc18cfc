/*
 * Gives typed access to the ten controls of one NestedScrollView-rooted layout: five buttons, a
 * text view, a switch, another button, a LinearLayout and a spinner. The inflate overloads produce
 * the root and hand it to bind. bind looks up every control by ID in field order, stops at the
 * first one absent, and throws NullPointerException with that ID's resource name. When all ten are
 * found, they go positionally to the private constructor, so any change to its parameter order
 * must be matched in the bind call.
 */
package app.binding2;

import annotation.MaybeNull;
import annotation.NeverNull;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class PanelBinding implements ViewBindingHolder {
   @NeverNull
   private final NestedScrollView rootView;

   @NeverNull
   public final Button button1;

   @NeverNull
   public final Button button2;

   @NeverNull
   public final Button button3;

   @NeverNull
   public final Button button4;

   @NeverNull
   public final Button button5;

   /**
    * Declared and looked up as a TextView, so only TextView methods are reachable through this
    * field without a cast.
    */
   @NeverNull
   public final TextView editText;

   @NeverNull
   public final SwitchCompat keepScreenOn;

   @NeverNull
   public final Button loadAppStore;

   @NeverNull
   public final LinearLayout loadAppStoreLayout;

   @NeverNull
   public final Spinner openAreaAppStore;

   /**
    * The parameters are positional and several share a type (five Buttons in a row). The compiler
    * therefore cannot catch a swapped argument in the call from bind.
    */
   private PanelBinding(@NeverNull NestedScrollView rootView, @NeverNull Button button1,
         @NeverNull Button button2, @NeverNull Button button3, @NeverNull Button button4,
         @NeverNull Button button5, @NeverNull TextView editText, @NeverNull SwitchCompat keepScreenOn,
         @NeverNull Button loadAppStore, @NeverNull LinearLayout loadAppStoreLayout,
         @NeverNull Spinner openAreaAppStore) {
      this.rootView = rootView;
      this.button1 = button1;
      this.button2 = button2;
      this.button3 = button3;
      this.button4 = button4;
      this.button5 = button5;
      this.editText = editText;
      this.keepScreenOn = keepScreenOn;
      this.loadAppStore = loadAppStore;
      this.loadAppStoreLayout = loadAppStoreLayout;
      this.openAreaAppStore = openAreaAppStore;
   }

   @Override
   @NeverNull
   public NestedScrollView getRoot() {
      return rootView;
   }

   @NeverNull
   public static PanelBinding inflate(@NeverNull LayoutInflater inflater) {
      // Shortcut for a detached root: no parent and no attachment.
      return inflate(inflater, null, false);
   }

   @NeverNull
   public static PanelBinding inflate(@NeverNull LayoutInflater inflater,
         @MaybeNull ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(2131558511, parent, false);
      // When attachToParent is true, parent must be non-null, since addView is called on it.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NeverNull
   public static PanelBinding bind(@NeverNull View rootView) {
      int id;
      missingId: {
         // Lookups follow the constructor's parameter order. For example, if button3 is absent, id
         // holds the third ID when the break fires, and button4 onward are never searched.
         id = 2131362051;
         Button button1 = ViewFinder.findChildView(rootView, 2131362051);
         if (button1 == null) {
            break missingId;
         }

         id = 2131362052;
         Button button2 = ViewFinder.findChildView(rootView, 2131362052);
         if (button2 == null) {
            break missingId;
         }

         id = 2131362053;
         Button button3 = ViewFinder.findChildView(rootView, 2131362053);
         if (button3 == null) {
            break missingId;
         }

         id = 2131362054;
         Button button4 = ViewFinder.findChildView(rootView, 2131362054);
         if (button4 == null) {
            break missingId;
         }

         id = 2131362055;
         Button button5 = ViewFinder.findChildView(rootView, 2131362055);
         if (button5 == null) {
            break missingId;
         }

         id = 2131362240;
         TextView editText = ViewFinder.findChildView(rootView, 2131362240);
         if (editText == null) {
            break missingId;
         }

         id = 2131362306;
         SwitchCompat keepScreenOn = ViewFinder.findChildView(rootView, 2131362306);
         if (keepScreenOn == null) {
            break missingId;
         }

         id = 2131362500;
         Button loadAppStore = ViewFinder.findChildView(rootView, 2131362500);
         if (loadAppStore == null) {
            break missingId;
         }

         id = 2131362967;
         LinearLayout loadAppStoreLayout = ViewFinder.findChildView(rootView, 2131362967);
         if (loadAppStoreLayout == null) {
            break missingId;
         }

         id = 2131363299;
         Spinner openAreaAppStore = ViewFinder.findChildView(rootView, 2131363299);
         if (openAreaAppStore == null) {
            break missingId;
         }

         // rootView must be a NestedScrollView. Any other root type throws ClassCastException
         // here, even when every child was found.
         return new PanelBinding((NestedScrollView) rootView, button1, button2, button3, button4, button5, editText, keepScreenOn, loadAppStore, loadAppStoreLayout, openAreaAppStore);
      }
      // getResourceName turns the stored numeric id into its resource name for the exception
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}

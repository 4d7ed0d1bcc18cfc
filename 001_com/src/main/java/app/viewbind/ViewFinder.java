/*
 * Static helper that searches a view's children, not the view itself, for a view with a given id.
 */
package app.viewbind;

import annotation.IdRes;
import annotation.Nullable;

import android.view.View;
import android.view.ViewGroup;

public class ViewFinder {

  private ViewFinder() {
  }

  @Nullable
  public static <T extends View> T findChildView(View v, @IdRes int id) {
    if (!(v instanceof ViewGroup)) {
      return null;
    }

    final ViewGroup group = (ViewGroup) v;
    final int count = group.getChildCount();
    for (int i = 0; i < count; i++) {
      final View child = group.getChildAt(i);
      // findViewById also checks the child itself, so a direct child or any deeper descendant
      // matches. The first child in index order wins, and a view that is not a ViewGroup returns
      // null.
      final T foundView = child.findViewById(id);

      if (foundView != null) {
        return foundView;
      }
    }
    return null;
  }
}

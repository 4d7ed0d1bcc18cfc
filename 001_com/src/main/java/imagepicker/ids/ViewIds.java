/*
 * Holds one fixed integer id in a nested class; neither class can be instantiated.
 */
package imagepicker.ids;

public final class ViewIds {
  private ViewIds() { // NO-OP
  }

  public static final class LifecycleOwnerIds {
    public static final int view_tree_lifecycle_owner = 2131363979;

    private LifecycleOwnerIds() { // NO-OP
    }
  }
}

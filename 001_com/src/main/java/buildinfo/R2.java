/*
 * Holds one generated resource id in a nested holder that cannot be instantiated.
 */
package buildinfo;

public final class R2 {
  private R2() {
  }

  public static final class string {
    private string() {
    }

    public static final int app_name = 0x7f120090;
  }
}

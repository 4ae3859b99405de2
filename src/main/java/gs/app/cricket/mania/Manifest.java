/*
 * Exposes the app's C2D_MESSAGE permission name as a string constant.
 */
package gs.app.cricket.mania;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="gs.app.cricket.mania.permission.C2D_MESSAGE";
  }
}

package gs.app.cricket.mania.util;

import android.util.Log;

/**
 * <h1>Cricket Logger</h1>
 *  <p>It is a simple class implementation for Logging debug
 *  mode actions to the Android log.</p>
 */
public class CWCLogger {

  /**
   * Tag used by e() and i(). v() uses the caller's title as its tag instead.
   */
  private static final String TAG = "Cricket WordlCup";
  
  /**
   * Prints an error message
   * 
   * @param e exception that triggered this method call
   */
  public static void e(Exception e) {
    
    // Every method here logs nothing unless DEBUG_MODE is true.
    if (AppConstants.DEBUG_MODE)
      Log.e(TAG, e.getMessage(), e);
  }
  
  /**
   * Prints an error message
   * 
   * @param msg error message to print
   */
  public static void e(String msg) {
    if (AppConstants.DEBUG_MODE)
      Log.e(TAG, msg);
  }
  
  /**
   * Prints an informational message to console
   * 
   * @param msg message to print
   */
  public static void i(String msg) {
    if (AppConstants.DEBUG_MODE)
      Log.i(TAG, msg);
  }
  
  /**
   * Prints a verbose message to console
   * 
   * @param title title of message
   * @param msg message to print
   */
  public static void v(String title, String msg) {
    if (AppConstants.DEBUG_MODE)
      Log.v(title, msg);
  }

}

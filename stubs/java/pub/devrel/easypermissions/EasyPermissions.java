// Stand-in for pub.devrel.easypermissions.EasyPermissions (1.x API): only 3.0.0 is served, and it takes
// AndroidX fragments only. Checks and requests runtime permissions through the support library.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class EasyPermissions {

  /**
   * Told which of the requested permissions were granted and which denied.
   */
  public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {

    void onPermissionsGranted(int requestCode, List<String> perms);

    void onPermissionsDenied(int requestCode, List<String> perms);
  }

  private EasyPermissions() {
  }

  public static boolean hasPermissions(Context context, String... perms) {
    for (String perm : perms) {
      if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }

  /**
   * Asks for the permissions the activity lacks. When the system advises a rationale, it is shown first.
   * When all are held, the activity gets the result at once, all granted.
   */
  public static void requestPermissions(final Activity activity, String rationale, final int requestCode,
      final String... perms) {
    if (hasPermissions(activity, perms)) {
      deliverResult(activity, requestCode, perms);
      return;
    }
    boolean showRationale = false;
    for (String perm : perms) {
      showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
    }
    if (!showRationale) {
      ActivityCompat.requestPermissions(activity, perms, requestCode);
      return;
    }
    showRationale(activity, rationale, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
          ActivityCompat.requestPermissions(activity, perms, requestCode);
        } else {
          // On Cancel this reports the current grant states, so permissions already held come back
          // as granted, unlike the library's rationale dialog, which reports every requested
          // permission as denied.
          deliverResult(activity, requestCode, perms);
        }
      }
    });
  }

  /**
   * As above, for a fragment: the result comes back to the fragment's onRequestPermissionsResult.
   */
  public static void requestPermissions(final Fragment fragment, String rationale, final int requestCode,
      final String... perms) {
    if (hasPermissions(fragment.getActivity(), perms)) {
      fragment.onRequestPermissionsResult(requestCode, perms, currentResults(fragment.getActivity(), perms));
      return;
    }
    boolean showRationale = false;
    for (String perm : perms) {
      showRationale |= fragment.shouldShowRequestPermissionRationale(perm);
    }
    if (!showRationale) {
      fragment.requestPermissions(perms, requestCode);
      return;
    }
    showRationale(fragment.getActivity(), rationale, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
          fragment.requestPermissions(perms, requestCode);
        } else {
          fragment.onRequestPermissionsResult(requestCode, perms, currentResults(fragment.getActivity(), perms));
        }
      }
    });
  }

  /**
   * Splits a permission result into granted and denied lists and hands each non-empty list to every
   * receiver that is a PermissionCallbacks.
   */
  public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
      Object... receivers) {
    List<String> granted = new ArrayList<>();
    List<String> denied = new ArrayList<>();
    for (int i = 0; i < permissions.length; i++) {
      if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
        granted.add(permissions[i]);
      } else {
        denied.add(permissions[i]);
      }
    }
    for (Object receiver : receivers) {
      if (!(receiver instanceof PermissionCallbacks)) {
        continue;
      }
      PermissionCallbacks callbacks = (PermissionCallbacks) receiver;
      // Unlike the library, this never runs an @AfterPermissionGranted method, even when every
      // permission is granted.
      if (!granted.isEmpty()) {
        callbacks.onPermissionsGranted(requestCode, granted);
      }
      if (!denied.isEmpty()) {
        callbacks.onPermissionsDenied(requestCode, denied);
      }
    }
  }

  /**
   * True when one of the denied permissions can no longer be asked for: the system advises no rationale
   * for it, which after a denial means "never ask again" was chosen.
   */
  public static boolean somePermissionPermanentlyDenied(Activity activity, List<String> deniedPerms) {
    for (String perm : deniedPerms) {
      if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
        return true;
      }
    }
    return false;
  }

  public static boolean somePermissionPermanentlyDenied(Fragment fragment, List<String> deniedPerms) {
    for (String perm : deniedPerms) {
      if (!fragment.shouldShowRequestPermissionRationale(perm)) {
        return true;
      }
    }
    return false;
  }

  private static void deliverResult(Activity activity, int requestCode, String[] perms) {
    if (activity instanceof ActivityCompat.OnRequestPermissionsResultCallback) {
      ((ActivityCompat.OnRequestPermissionsResultCallback) activity)
          .onRequestPermissionsResult(requestCode, perms, currentResults(activity, perms));
    }
  }

  private static int[] currentResults(Context context, String[] perms) {
    int[] results = new int[perms.length];
    for (int i = 0; i < perms.length; i++) {
      results[i] = ContextCompat.checkSelfPermission(context, perms[i]);
    }
    return results;
  }

  private static void showRationale(Context context, String rationale, DialogInterface.OnClickListener listener) {
    new AlertDialog.Builder(context)
        .setMessage(rationale)
        .setPositiveButton(android.R.string.ok, listener)
        .setNegativeButton(android.R.string.cancel, listener)
        .setCancelable(false)
        .show();
  }
}

// Stand-in for pub.devrel.easypermissions.AppSettingsDialog (1.x API): only 3.0.0 is served, and it takes
// AndroidX fragments only. A plain AlertDialog whose positive button opens the app's system settings page.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;

/**
 * Builds the dialog and shows it straight in the caller's context. A title or negative text that
 * is never set stays null, so that part of the dialog is left out, whereas the library puts in
 * default texts.
 */
public class AppSettingsDialog {
  private final Activity activity;
  private final Fragment fragment;
  private final String rationale;
  private final String title;
  private final String positiveButton;
  private final String negativeButton;
  private final DialogInterface.OnClickListener negativeListener;
  private final int requestCode;

  private AppSettingsDialog(Builder builder) {
    this.activity = builder.activity;
    this.fragment = builder.fragment;
    this.rationale = builder.rationale;
    this.title = builder.title;
    this.positiveButton = builder.positiveButton;
    this.negativeButton = builder.negativeButton;
    this.negativeListener = builder.negativeListener;
    this.requestCode = builder.requestCode;
  }

  /**
   * Shows the dialog. Its positive button opens the app's details page in the system settings; the
   * result comes back to the host's onActivityResult under the request code.
   */
  public void show() {
    Context context = activity != null ? activity : fragment.getActivity();
    String positive = positiveButton != null ? positiveButton : context.getString(android.R.string.ok);
    new AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(rationale)
        .setCancelable(false)
        .setPositiveButton(positive, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            openSettings();
          }
        })
        .setNegativeButton(negativeButton, negativeListener)
        .show();
  }

  private void openSettings() {
    Context context = activity != null ? activity : fragment.getActivity();
    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.fromParts("package", context.getPackageName(), null));
    if (activity != null) {
      activity.startActivityForResult(intent, requestCode);
    } else {
      fragment.startActivityForResult(intent, requestCode);
    }
  }

  public static class Builder {
    private final Activity activity;
    private final Fragment fragment;
    private final String rationale;
    private String title;
    private String positiveButton;
    private String negativeButton;
    private DialogInterface.OnClickListener negativeListener;
    /**
     * Stays 0 when setRequestCode is never called, whereas the library falls back to its own
     * default settings request code.
     */
    private int requestCode;

    public Builder(Activity activity, String rationale) {
      this.activity = activity;
      this.fragment = null;
      this.rationale = rationale;
    }

    public Builder(Fragment fragment, String rationale) {
      this.activity = null;
      this.fragment = fragment;
      this.rationale = rationale;
    }

    public Builder setTitle(String title) {
      this.title = title;
      return this;
    }

    public Builder setPositiveButton(String text) {
      this.positiveButton = text;
      return this;
    }

    public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
      this.negativeButton = text;
      this.negativeListener = listener;
      return this;
    }

    public Builder setRequestCode(int requestCode) {
      this.requestCode = requestCode;
      return this;
    }

    public AppSettingsDialog build() {
      return new AppSettingsDialog(this);
    }
  }
}

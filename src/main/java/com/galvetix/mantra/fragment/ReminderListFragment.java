/*
 * Shows the saved reminders in a list, or a fallback text, and offers menu actions on the host's
 * current mantra: add a reminder, show its info dialog, share its description, or save its image
 * to the gallery. Saving starts with the download item, passes through requestStoragePermission,
 * and then either saves at once or waits for the runtime permission result. That result goes from
 * onRequestPermissionsResult through EasyPermissions to onPermissionsGranted or
 * onPermissionsDenied. State is shared through the host HomeActivity kept in onAttach, which
 * supplies the toolbar, bottom sheet, ad request and currentMantra. The three view fields must
 * already be set by the binding class before onViewCreated runs.
 */
package com.galvetix.mantra.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galvetix.mantra.MantraApplication;
import com.galvetix.mantra.R;
import com.galvetix.mantra.activity.HomeActivity;
import com.galvetix.mantra.adapter.ReminderListAdapter;
import com.galvetix.mantra.base.BaseFragment;
import com.galvetix.mantra.db.dao.ReminderDao;
import com.galvetix.mantra.database.model.Mantra;
import com.galvetix.mantra.model.Reminder;
import com.galvetix.mantra.constants.ToolbarHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class ReminderListFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {

    /**
     * These view fields are assigned by ReminderListFragment_ViewBinding and set back to null by
     * its unbind.
     */
    RecyclerView mRecyclerView;
    TextView tvNoReminder;
    AdView adView_remider_list_fragment;

    /**
     * Set by the cast in onAttach, so a host that is not a HomeActivity fails there with
     * ClassCastException.
     */
    HomeActivity activity;
    /**
     * Replaced by a new adapter each time onViewCreated runs.
     */
    private ReminderListAdapter adapter;

    /**
     * Builds a cancelable dialog that uses the mantra name as its title and the description as its
     * message. Both buttons are handled by listener classes that receive this fragment, and the
     * share button's listener also receives the mantra.
     */
    private void showMantraInfo(Mantra mantra) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyDialog);
        builder.setTitle(mantra.getName());
        builder.setMessage(mantra.getDescription());
        builder.setCancelable(true);

        builder.setPositiveButton("Ok", new ReminderNoOpClickListener(this));
        builder.setNegativeButton("Share", new ReminderShareClickListener(this,mantra));
        builder.create().show();
    }

    /**
     * Creates a new file in a Mantra folder on external storage. mkdir's result is ignored, so an
     * existing folder is simply reused. createTempFile inserts random digits before .png, so
     * repeated saves don't overwrite each other. For example, the name "Om" is padded to "Om___"
     * and gives a file like Om___123.png.
     */
    private File createImageFile(String fileName) throws IOException {
        File storageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Mantra");
        storageDir.mkdir();
        return File.createTempFile(fileName.length() < 3 ? fileName + "___" : fileName, ".png", storageDir);
    }

    /**
     * Decodes an image from the app's bundled assets. The finally block closes the stream even
     * when decoding throws.
     */
    private Bitmap loadAssetBitmap(String fileUri) throws IOException {
        AssetManager assetManager = getContext().getAssets();
        InputStream istr = null;
        try {
            // If the asset can't be opened, open throws IOException and nothing is decoded.
            istr = assetManager.open(fileUri);
            return BitmapFactory.decodeStream(istr);
        } finally {
            if (istr != null) {
                istr.close();
            }
        }
    }
    /**
     * Sends plain text through a system chooser titled "Share". It is package-private so that
     * helper classes in this package can reach it.
     */
    void shareText(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(intent, "Share"));
    }
    /**
     * Saves right away when both storage permissions are held; otherwise the result arrives later
     * through onPermissionsGranted or onPermissionsDenied with request code 100.
     */
    private void requestStoragePermission() {
        // hasPermissions is true only when every permission in the array is granted, so holding
        // read access alone still triggers a request.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            saveImageToGallery();
        } else {
            // Request code 100 tags this request. The rationale string is shown if the user has
            // refused before.
            EasyPermissions.requestPermissions(this,
                    getString(R.string.storage_rationale),
                    100, perms);
        }
    }

    /**
     * Copies the current mantra's asset image into a new PNG on external storage and registers it
     * with the media store. The toast appears only if every step succeeds. An IOException at any
     * step just prints its stack trace, and the user sees no message.
     */
    private void saveImageToGallery() {
        try {
            // The mantra name becomes the file prefix; createTempFile rejects prefixes shorter
            // than three characters with IllegalArgumentException, so createImageFile pads them.
            File imageFile = createImageFile(activity.currentMantra.getName());
            // The stream is opened before the inner try, so the finally block closes it even when
            // decoding or compressing throws.
            FileOutputStream fos = new FileOutputStream(imageFile);
            try {
                // The mantra's image path is treated as an asset path; a missing asset throws
                // IOException, caught below.
                loadAssetBitmap(activity.currentMantra.getImagePath()).compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            // The scan is started once the bitmap is written.
            MediaScannerConnection.scanFile(getContext(), new String[]{imageFile.getPath()}, new String[]{"image/png"}, null);
            // Also inserts the file into MediaStore's image table, using the file name as both
            // title and description.
            MediaStore.Images.Media.insertImage(getContext().getContentResolver(), imageFile.getAbsolutePath(), imageFile.getName(), imageFile.getName());
            Toast.makeText(activity, getString(R.string.msg_image_saved_gallery), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    private void downloadImage() {
        requestStoragePermission();
    }

    // Shows the text title in the toolbar instead of the title image
    private void setupTitleBar() {
        // Sets up the home toolbar and drawer before the title views are swapped.
        ToolbarHelper.setupHomeToolbar(activity, activity.getToolbar(), activity.getDrawerLayout());
        activity.getToolbar().findViewById(R.id.ivTitle).setVisibility(View.GONE);
        final TextView textView = activity.getToolbar().findViewById(R.id.tvTitle);
        textView.setVisibility(View.VISIBLE);
        textView.setText(R.string.str_reminder_list);
        activity.getToolbar().findViewById(R.id.viewMargin).setVisibility(View.GONE);
    }


    /**
     * The toolbar belongs to the activity, so the action bar, title and visibility are re-applied
     * on every resume, not only when the view is created. The screen view is logged under the
     * reminder list title.
     */
    @Override
    public void onResume() {
        super.onResume();
        activity.setSupportActionBar(activity.getToolbar());
        setupTitleBar();
        activity.getSupportActionBar().show();
        MantraApplication.getInstance().trackScreenView(activity, getString(R.string.str_reminder_list));
    }

    // Offers the app settings once storage permission has been permanently denied
    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // The settings dialog appears only for a permanent denial; after a plain denial nothing is
        // shown and the next download tap asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this,
                    getString(R.string.storage_rationale));
            builder.setTitle(getString(R.string.title_settings_dialog));
            builder.setPositiveButton(getString(R.string.setting));
            builder.setNegativeButton(getString(R.string.cancel), new ReminderDialogDismissListener(this));
            // Code 101 keeps the settings dialog's result apart from the 100 used by the
            // permission request.
            builder.setRequestCode(101);
            builder.build().show();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (HomeActivity) context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // This menu appears only because onCreate calls setHasOptionsMenu(true); its items are
        // handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_set_reminder, menu);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTitleBar();
        // The banner loads only when the activity has already built an AdRequest; otherwise it
        // stays empty.
        AdRequest adRequest = activity.adRequest;
        if(adRequest!=null) {
            adView_remider_list_fragment.loadAd(adRequest);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ReminderListAdapter(activity);
        // Reads every reminder from the DAO on the calling thread each time the view is created.
        List<Reminder> reminders = new ReminderDao(activity).getAllReminders();
        // Only a null result shows the fallback text; an empty list still shows the list with no
        // rows.
        if (reminders != null) {
            mRecyclerView.setVisibility(View.VISIBLE);
            tvNoReminder.setVisibility(View.GONE);
            adapter.addReminders(reminders);
            mRecyclerView.setAdapter(adapter);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            tvNoReminder.setVisibility(View.VISIBLE);
        }
        activity.bottomSheetBehavior.setBottomSheetCallback(new ReminderListBottomSheetCallback(this));
        // The sheet is made hideable first because BottomSheetBehavior allows the hidden state
        // only when hideable is true.
        activity.bottomSheetBehavior.setHideable(true);
        activity.hideBottomSheet();
    }

    // Storage permission granted
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // Completes the save that requestStoragePermission deferred when permission was missing.
        saveImageToGallery();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The info, share and download actions all read activity.currentMantra, which must be set
        // before these items are used.
        if (item.getItemId() == R.id.item_add_reminder) {
            activity.showFragment(SetReminderFragment.class, true);
        }else if (item.getItemId()==R.id.item_info){
            showMantraInfo(activity.currentMantra);
        }else if(item.getItemId()==R.id.item_share){
            shareText(activity.currentMantra.getDescription());
        }else if(item.getItemId()==R.id.item_download){
            downloadImage();
        }
        // The parent result is always returned, even for items handled here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        // The layout id is returned to BaseFragment; the layout contains the list, the fallback
        // text and the ad view that the binding class looks up.
        return R.layout.fragment_set_reminder;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes results to EasyPermissions so that it calls back into onPermissionsGranted on grant or onPermissionsDenied on denial.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}

/*
 * Lists every saved playlist and offers reminder, info, share and download actions from the
 * toolbar. On view creation it resets the toolbar to the playlist title, loads an ad when the
 * activity has a request, and replaces the activity's mantra list with favorites. It then fills
 * the adapter from the playlist table and installs a bottom-sheet callback that switches the
 * toolbar between the current mantra and the playlist title. A download passes a
 * storage-permission check, then writes the current mantra's asset image as a PNG and registers it
 * with the gallery.
 */
package com.galvetix.mantra.fragment;

import android.Manifest.permission;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galvetix.mantra.MantraApplication;
import com.galvetix.mantra.R;
import com.galvetix.mantra.activity.HomeActivity;
import com.galvetix.mantra.adapter.PlayListAdapter;
import com.galvetix.mantra.base.BaseFragment;
import com.galvetix.mantra.db.dao.MantraDao;
import com.galvetix.mantra.db.dao.PlayListMasterDao;
import com.galvetix.mantra.database.model.Mantra;
import com.galvetix.mantra.database.model.Playlist;
import com.galvetix.mantra.constants.ToolbarHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * PermissionCallbacks receives the outcome of the storage request made in
 * requestStoragePermission.
 */
public class PlayListFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {
    RecyclerView mRecyclerView;
    AdView adView_playlist_fragment;
    /**
     * Cast from the context in onAttach; attaching to a host other than HomeActivity throws
     * ClassCastException.
     */
    HomeActivity activity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_playlist;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (HomeActivity) context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Inflated on every call. The playlist details screen, by contrast, adds its menu only
        // with the sheet expanded.
        inflater.inflate(R.menu.menu_set_reminder, menu);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setting custom action bar
        ImageView ivTitle = activity.getToolbar().findViewById(R.id.ivTitle);
        // ivTitle is looked up in the activity's toolbar, so that toolbar must contain this id.
        ivTitle.setVisibility(View.GONE);
        ToolbarHelper.setupOuterToolbar(activity.getToolbar(), activity.getDrawerLayout(), getString(R.string.str_playlist));

        // load ad
        AdRequest adRequest = activity.adRequest;
        if (adRequest != null) {
            adView_playlist_fragment.loadAd(adRequest);
        }

        // Replaces the activity's mantraList with getFavorites(0); this screen's own list shows
        // playlists, not these mantras.
        activity.mantraList = new MantraDao(activity).getFavorites(0);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        PlayListAdapter adapter = new PlayListAdapter(activity);
        List<Playlist> playListList = new PlayListMasterDao(activity).getAll();
        // When the DAO returns null, no adapter is attached and the list stays empty.
        if (playListList != null) {
            adapter.addPlayLists(playListList);
            mRecyclerView.setAdapter(adapter);
        }
        // Replaces any callback set earlier on the activity's shared behavior, such as
        // PlayListSheetCallback.
        activity.bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Invalidating on every state change makes the menu rebuild as the sheet moves.
                ActivityCompat.invalidateOptionsMenu(activity);
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    // Reads activity.currentMantra, so a mantra must be current whenever the sheet
                    // expands.
                    ToolbarHelper.setupInnerToolbarWithIcon(R.drawable.ic_expand_more, activity, activity.getToolbar(), activity.getDrawerLayout(), activity.currentMantra.getName());
                } else {
                    ToolbarHelper.setupOuterToolbar(activity.getToolbar(), activity.getDrawerLayout(), getString(R.string.str_playlist));
                }
            }
        });
        // The hideable flag is set before hideBottomSheet, since BottomSheetBehavior refuses the
        // hidden state otherwise.
        activity.bottomSheetBehavior.setHideable(true);
        activity.hideBottomSheet();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Matching is by id. Items missing from the inflated menus never reach this method.
        if (item.getItemId() == R.id.item_add_reminder) {
            //open custom selection page
            activity.showFragment(CustomSelectionFragment.class, true);
        } else if (item.getItemId() == R.id.item_info) {
            //Show MoreInfoDialog for current mantra
            showMantraDialog(activity.currentMantra);
        } else if (item.getItemId() == R.id.item_share) {
            // Sends the description, just as the dialog's share button does.
            shareText(activity.currentMantra.getDescription());
        } else if (item.getItemId() == R.id.item_download) {
            downloadImage();
        }
        // The superclass result is returned even for handled items.
        return super.onOptionsItemSelected(item);
    }

    /**
     * A cancelable AlertDialog in the MyDialog style. OK only closes it, through
     * NoOpClickListener.
     */
    private void showMantraDialog(final Mantra mantra) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.MyDialog);
        // The dialog title is the mantra name and its message is the description.
        dialogBuilder.setTitle(mantra.getName());
        dialogBuilder.setMessage(mantra.getDescription());
        dialogBuilder.setCancelable(true);
        dialogBuilder.setPositiveButton(R.string.str_ok, new NoOpClickListener(this));
        dialogBuilder.setNegativeButton(R.string.str_share, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                shareText(mantra.getDescription());
            }
        });
        dialogBuilder.create().show();
    }

    private File createTempImageFile(String fileName) throws IOException {
        //Create file in Mantra Folder Mantra/
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "Mantra");
        dir.mkdir();
        // Names under three characters are padded for createTempFile. For example, an empty name
        // becomes the prefix "___".
        return File.createTempFile(fileName.length() < 3 ? fileName + "___" : fileName, ".png", dir);
    }

    /**
     * The mantra's image path is used as the asset path; a failed open throws IOException and no
     * bitmap is decoded.
     */
    private Bitmap loadAssetBitmap(String text) throws IOException {
        AssetManager assetManager = getContext().getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open(text);
            // decodeStream returns null for data it cannot decode. The stream is closed in finally
            // on every path.
            return BitmapFactory.decodeStream(inputStream);
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    /**
     * To share mantra text with other apps
     */
    void shareText(String text) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");
        // The chooser title comes from the str_share resource.
        startActivity(Intent.createChooser(sendIntent, getString(R.string.str_share)));
    }

    private void requestStoragePermission() {
        // If either permission is missing, the request goes out with code 100, and the save
        // resumes in onPermissionsGranted.
        String[] permissions = new String[]{permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getContext(), permissions)) {
            saveImageToGallery();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.storage_rationale), 100, permissions);
        }
    }

    private void saveImageToGallery() {
        try {
            // activity.currentMantra supplies both the file prefix and the asset path.
            File tempFile = createTempImageFile(activity.currentMantra.getName());
            FileOutputStream out = new FileOutputStream(tempFile);
            try {
                loadAssetBitmap(activity.currentMantra.getImagePath()).compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                // The file is closed even if decoding or compressing throws.
                out.close();
            }
            MediaScannerConnection.scanFile(getContext(), new String[]{tempFile.getPath()}, new String[]{"image/png"}, null);
            // The media store entry uses the file name as both title and description.
            MediaStore.Images.Media.insertImage(getContext().getContentResolver(), tempFile.getAbsolutePath(), tempFile.getName(), tempFile.getName());
            Toast.makeText(activity, getString(R.string.msg_image_saved_gallery), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            // A failure only prints a stack trace. No toast appears, and any temp file created
            // before the failure stays on disk.
            e.printStackTrace();
        }
    }

    /**
     * Checks the permission for storage for downloading image
     */
    private void downloadImage() {
        requestStoragePermission();
    }

    /**
     * Only a permanent denial opens the settings dialog, with request code 101. An ordinary denial
     * does nothing.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Handle Denied permissions
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder settingsDialogBuilder = new AppSettingsDialog.Builder(this, getString(R.string.storage_rationale));
            settingsDialogBuilder.setTitle(getString(R.string.title_settings_dialog));
            settingsDialogBuilder.setPositiveButton(getString(R.string.setting));
            settingsDialogBuilder.setNegativeButton(getString(R.string.cancel), new PlayListDismissListener(this));
            settingsDialogBuilder.setRequestCode(101);
            settingsDialogBuilder.build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, neither permission callback runs.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        //Handle Granted permissions
        saveImageToGallery();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracked under the str_playlist string, the same title the outer toolbar shows.
        MantraApplication.getInstance().trackScreenView(activity, getString(R.string.str_playlist));
    }
}

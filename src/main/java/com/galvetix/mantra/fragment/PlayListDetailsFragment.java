/*
 * Shows the mantras of one playlist in a list and lets the user act on the current mantra from the
 * player menu or a details dialog. onCreate reads the playlist id and name from the arguments, and
 * onAttach keeps the hosting HomeActivity. onViewCreated loads the playlist's mantras, hands them
 * to the activity and the adapter, and installs a bottom-sheet callback that rebuilds the menu as
 * the player sheet moves. A download passes a storage-permission check, then writes the current
 * mantra's asset image as a PNG in the Mantra folder and registers it with the media store.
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
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galvetix.mantra.MantraApplication;
import com.galvetix.mantra.R;
import com.galvetix.mantra.activity.HomeActivity;
import com.galvetix.mantra.adapter.PlayListDetailsAdapter;
import com.galvetix.mantra.base.BaseFragment;
import com.galvetix.mantra.db.dao.PlayListDetailDao;
import com.galvetix.mantra.database.model.Mantra;
import com.galvetix.mantra.dialogfragment.MoreInfoDialogFragment;
import com.galvetix.mantra.constants.ToolbarHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * PermissionCallbacks lets EasyPermissions report the outcome of the storage request made in
 * requestStoragePermission.
 */
public class PlayListDetailsFragment extends BaseFragment
        implements EasyPermissions.PermissionCallbacks {
    RecyclerView mRecyclerView;
    AdView adView_playlist_detail_fragment;
    /**
     * Set in onAttach and used by nearly every method below, so none of them may run before
     * attach.
     */
    HomeActivity activity;
    /**
     * Filled in onCreate. Without an arguments bundle, playListId stays 0 and playListName stays
     * null instead of the "" default.
     */
    private long playListId;
    String playListName;

    @Override
    public void onResume() {
        super.onResume();
        MantraApplication.getInstance().trackScreenView(activity, playListName);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This cast makes HomeActivity a hard requirement: attaching to any other host throws
        // ClassCastException.
        activity = (HomeActivity) context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The player menu appears only while the sheet is expanded. PlayListSheetCallback
        // invalidates the menu on every state change, so this check runs again.
        if (activity.getBottomSheetState() == BottomSheetBehavior.STATE_EXPANDED) {
            inflater.inflate(R.menu.menu_player, menu);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ToolbarHelper.setupPlaylistToolbar(activity, activity.getToolbar(), activity.getDrawerLayout(), playListName);
        AdRequest adRequest = activity.adRequest;
        // No ad is loaded when the activity has not built an AdRequest.
        if (adRequest != null) {
            adView_playlist_detail_fragment.loadAd(adRequest);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        PlayListDetailsAdapter adapter = new PlayListDetailsAdapter(activity);
        // The DAO returns the list directly, so the query runs inside onViewCreated. With no
        // arguments it asks for playlist id 0.
        ArrayList<Mantra> mantranList = new PlayListDetailDao(activity).getMantrasByPlayList(playListId);
        // The activity gets this list both as its mantraList field and through setMantraList, with
        // refreshPlaylist called in between. The same reference then goes to the adapter.
        activity.mantraList = mantranList;
        activity.refreshPlaylist();
        activity.setMantraList(mantranList);
        adapter.addItems(mantranList);
        mRecyclerView.setAdapter(adapter);
        // Replaces whatever callback an earlier screen set on the activity's shared behavior, so
        // toolbar changes now use this playlist's name.
        activity.bottomSheetBehavior.setBottomSheetCallback(new PlayListSheetCallback(this));
        // BottomSheetBehavior refuses the hidden state unless hideable is true, so the flag is set
        // before hideBottomSheet runs.
        activity.bottomSheetBehavior.setHideable(true);
        activity.hideBottomSheet();
    }

    /**
     * The dialog is not cancelable, so it closes only through its actions. Every listed action
     * dismisses it before doing its work.
     */
    private void showMoreInfoDialog(Mantra mantra) {
        Bundle bundle = new Bundle();
        // The mantra reaches MoreInfoDialogFragment as a Parcelable under the EXTRA_DATA key.
        bundle.putParcelable("EXTRA_DATA", mantra);
        final MoreInfoDialogFragment dialogFragment = MoreInfoDialogFragment.newInstance(bundle);
        dialogFragment.setCancelable(false);
        dialogFragment.setListener(new MoreInfoDialogFragment.ActionListener() {
            @Override
            public void onActionClick(View view) {
                // A click on any other id falls to default and leaves the dialog open.
                switch (view.getId()) {
                    case R.id.tvDone:
                        onOkClick();
                        break;
                    case R.id.tvShare:
                        onShareClick();
                        break;
                    case R.id.tvDownload:
                        onDownloadClick();
                        break;
                    case R.id.tvSetWallpaper:
                        onSetWallpaper();
                        break;
                    case R.id.tvSetRingtone:
                        onSetRingtone();
                        break;
                    default:
                        break;
                }
            }

            public void onOkClick() {
                dialogFragment.dismiss();
                ((HomeActivity) getContext()).playMantraSelected(mantra);
            }

            public void onShareClick() {
                dialogFragment.dismiss();
                // This dialog action shares mantra.getImagePath() as plain text.
                shareText(mantra.getImagePath());
            }

            public void onDownloadClick() {
                dialogFragment.dismiss();
                downloadImage();
            }

            public void onSetWallpaper() {
                dialogFragment.dismiss();
                ((HomeActivity) getContext()).setWallpaperFromCurrent();
            }

            public void onSetRingtone() {
                dialogFragment.dismiss();
                // Uses the activity's requestStoragePermissions, not this fragment's
                // requestStoragePermission.
                activity.requestStoragePermissions();
            }
        });
        dialogFragment.show(getActivityFragmentManager(), dialogFragment.getClass().getSimpleName());
    }

    /**
     * Makes the Mantra folder at the external storage root; if it already exists, mkdir just
     * returns false. If the folder is missing after this, createTempFile throws IOException.
     */
    private File createTempImageFile(String fileName) throws IOException {
        //Create file in Mantra Folder Mantra/
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "Mantra");
        dir.mkdir();
        // createTempFile rejects prefixes shorter than three characters, so short names are
        // padded. For example, "Om" becomes the prefix "Om___", giving a file named Om___ plus a
        // generated number plus .png.
        return File.createTempFile(fileName.length() < 3 ? fileName + "___" : fileName, ".png", dir);
    }

    /**
     * The mantra's image path is used as the asset path; if opening fails, IOException is thrown and
     * nothing is decoded.
     */
    private Bitmap loadAssetBitmap(String text) throws IOException {
        AssetManager assetManager = getContext().getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open(text);
            // decodeStream returns null instead of throwing when the data is not an image. The
            // finally block closes the stream on both the success and the exception path.
            return BitmapFactory.decodeStream(inputStream);
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_playlist_details;
    }

    /**
     * To share mantra text with other apps
     */
    void shareText(String text) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");
        // The chooser makes the user pick the target app each time. Its title here is the literal
        // "Share".
        startActivity(Intent.createChooser(sendIntent, "Share"));
    }

    private void requestStoragePermission() {
        // Both permissions must be held to save at once. Otherwise the request goes out with code
        // 100, and the save waits for onPermissionsGranted.
        String[] permissions = new String[]{permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getContext(), permissions)) {
            saveImageToGallery();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.storage_rationale), 100, permissions);
        }
    }

    /**
     * Relies on activity.currentMantra: its name becomes the file prefix and its image path is the
     * asset to load.
     */
    private void saveImageToGallery() {
        try {
            File tempFile = createTempImageFile(activity.currentMantra.getName());
            FileOutputStream out = new FileOutputStream(tempFile);
            try {
                // PNG is lossless, so compress ignores the quality value of 100.
                loadAssetBitmap(activity.currentMantra.getImagePath()).compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                // Closing in finally releases the file even if loading or compressing throws; the
                // exception still reaches the outer catch.
                out.close();
            }
            MediaScannerConnection.scanFile(getContext(), new String[]{tempFile.getPath()}, new String[]{"image/png"}, null);
            // insertImage takes the file's path and uses the file name as both title and
            // description.
            MediaStore.Images.Media.insertImage(getContext().getContentResolver(), tempFile.getAbsolutePath(), tempFile.getName(), tempFile.getName());
            Toast.makeText(activity, getString(R.string.msg_image_saved_gallery), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            // An IOException only prints a stack trace. No toast is shown, and a temp file created
            // before the failure stays on disk.
            e.printStackTrace();
        }
    }

    /**
     * Both the dialog's download action and the download menu item enter here.
     */
    private void downloadImage() {
        requestStoragePermission();
    }

    /**
     * Only a permanent denial leads anywhere: the user is offered app settings with request code
     * 101. An ordinary denial does nothing, and the next download asks again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Handle Denied permissions
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder settingsDialogBuilder = new AppSettingsDialog.Builder(this, getString(R.string.storage_rationale));
            settingsDialogBuilder.setTitle(getString(R.string.title_settings_dialog));
            settingsDialogBuilder.setPositiveButton(getString(R.string.setting));
            // The cancel listener is empty, so pressing it only closes the dialog.
            settingsDialogBuilder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Do nothing
                }
            });
            settingsDialogBuilder.setRequestCode(101);
            settingsDialogBuilder.build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into onPermissionsGranted or onPermissionsDenied.
        // Without this call, neither callback runs.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Any grant report starts the save, whatever the request code or granted list.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        //Handle Granted permissions
        saveImageToGallery();
    }

    /**
     * Each branch depends on activity.currentMantra or on an activity method. The superclass
     * result is returned even for items handled here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_info) {
            //Show MoreInfoDialog for current mantra
            showMoreInfoDialog(activity.currentMantra);
        } else if (item.getItemId() == R.id.item_share) {
            // The share item sends the mantra's description, not its image path.
            shareText(activity.currentMantra.getDescription());
        } else if (item.getItemId() == R.id.item_download) {
            downloadImage();
        } else if (item.getItemId() == R.id.item_set_wallpaper) {
            activity.setWallpaperFromCurrent();

        } else if (item.getItemId() == R.id.item_set_ringtone) {
            activity.requestStoragePermissions();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true);

        //handle args
        Bundle args = getArguments();
        if (args != null) {
            // Missing keys give id 0 and an empty name. These apply only when a bundle exists.
            playListId = args.getLong("PlayListId", 0);
            playListName = args.getString("PlayListName", "");
        }
    }
}

/*
 * Lets the user pick favorite mantras from a list and turn the picks into a new playlist. It also
 * handles the info, share and image-download menu actions for the activity's current mantra.
 * Selection changes arrive from the list's view holders in onSelectionChanged, which fills
 * selectedMantras and toggles the done item. Done opens NewPlayListDialogFragment with the picks,
 * and onResult then either goes back or shows an error. Download asks for storage permission
 * through EasyPermissions, then writes the mantra's asset image as a PNG on external storage and
 * adds it to the gallery.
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

import com.google.android.gms.ads.AdView;
import com.galvetix.mantra.MantraApplication;
import com.galvetix.mantra.R;
import com.galvetix.mantra.activity.HomeActivity;
import com.galvetix.mantra.adapter.CustomSelectionAdapter;
import com.galvetix.mantra.base.BaseFragment;
import com.galvetix.mantra.database.model.Mantra;
import com.galvetix.mantra.db.dao.MantraDao;
import com.galvetix.mantra.db.dao.PlayListMasterDao;
import com.galvetix.mantra.dialogfragment.NewPlayListDialogFragment;
import com.galvetix.mantra.constants.ToolbarHelper;
import com.galvetix.mantra.viewholder.CustomSelectionViewHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class CustomSelectionFragment extends BaseFragment implements CustomSelectionViewHolder.OnSelectionChangedListener,
        NewPlayListDialogFragment.ResultListener, EasyPermissions.PermissionCallbacks {
    private HomeActivity activity;
    AdView adView_custum_selectoin_fragment;
    private MenuItem doneItem;
    RecyclerView mRecyclerView;
    /**
     * Picks are kept in the order they were made. remove(Object) matches by equals, so unless
     * Mantra overrides it, the same instance that was added must be passed back.
     */
    private ArrayList<Mantra> selectedMantras = new ArrayList();
    /**
     * Used as the target-fragment request code for the playlist dialog.
     */
    private int playlistRequestCode = 123;

    private void showMantraDialog(Mantra mantra) {
        // Dialog showing the mantra's name and description, with a share button.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, R.style.MyDialog);
        builder.setTitle(mantra.getName());
        builder.setMessage(mantra.getDescription());
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.str_ok), new CustomSelectionNoOpListener(this));
        builder.setNegativeButton(getString(R.string.str_share), new CustomSelectionShareListener(this, mantra));
        builder.create().show();
    }

    @Override
    public void onResume() {
        super.onResume();
        MantraApplication.getInstance().trackScreenView(this.activity, getString(R.string.str_custom_selection));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (HomeActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu, onPrepareOptionsMenu and onOptionsItemSelected are
        // never called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.menu_add_playlist, menu);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_playlist;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.activity.getToolbar().findViewById(R.id.ivTitle).setVisibility(View.GONE);
        TextView title = this.activity.getToolbar().findViewById(R.id.tvTitle);
        title.setVisibility(View.VISIBLE);
        title.setText(R.string.str_playlist);
        ToolbarHelper.setupInnerToolbar(this.activity, this.activity.getToolbar(), this.activity.getDrawerLayout(), getString(R.string.str_custom_selection));
        if (this.activity.adRequest != null) {
            this.adView_custum_selectoin_fragment.loadAd(this.activity.adRequest);
        }
        // The adapter gets the result of loadMantras once; later favorite changes appear only when
        // the view is created again.
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        this.mRecyclerView.setAdapter(new CustomSelectionAdapter(this.activity, this, loadMantras()));
        this.activity.bottomSheetBehavior.setHideable(true);
        this.activity.hideBottomSheet();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Stores the done item for onSelectionChanged, which must not run before this because
        // doneItem starts null. Each menu preparation hides the item again.
        this.doneItem = menu.findItem(R.id.item_done);
        this.doneItem.setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The info and share branches dereference activity.currentMantra, so it must be set when
        // those items are shown; every branch still returns the superclass result.
        if (item.getItemId() == R.id.item_done) {
            showNewPlaylistDialog();
        } else if (item.getItemId() == R.id.item_info) {
            showMantraDialog(this.activity.currentMantra);
        } else if (item.getItemId() == R.id.item_share) {
            shareText(this.activity.currentMantra.getDescription());
        } else if (item.getItemId() == R.id.item_download) {
            onDownloadClick();
        }
        return super.onOptionsItemSelected(item);
    }

    private File createImageFile(String name) throws IOException {
        // Files go into a Mantra folder at the external storage root; mkdir returns false when the
        // folder already exists, and createTempFile still works then.
        File path = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Mantra");
        path.mkdir();
        // createTempFile needs a prefix of at least three characters and appends random digits
        // before ".png", so a mantra named "Om" becomes a file like "Om___<digits>.png" instead of
        // an IllegalArgumentException.
        return File.createTempFile(name.length() < 3 ? name + "___" : name, ".png", path);
    }

    /**
     * The asset stream is closed in finally even when decoding throws; decodeStream returns null
     * rather than throwing for data it cannot decode.
     */
    private Bitmap loadAssetBitmap(String name) throws IOException {
        AssetManager am = getContext().getAssets();
        InputStream is = null;
        try {
            is = am.open(name);
            return BitmapFactory.decodeStream(is);
        } finally {
            if (is != null) {
                is.close();
            }
        }
    }

    void shareText(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(intent, getString(R.string.str_share)));
    }

    private void checkStoragePermission() {
        // Read and write are requested together; 100 is the request code EasyPermissions routes
        // back through onRequestPermissionsResult to onPermissionsGranted or onPermissionsDenied.
        String[] perms = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            saveImage();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.storage_rationale), 100, perms);
        }
    }

    /**
     * Reached only with storage permission held, either directly from checkStoragePermission or
     * from onPermissionsGranted.
     */
    private void saveImage() {
        try {
            File file = createImageFile(this.activity.currentMantra.getName());
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // currentMantra's image path is used as the asset path of the image to save.
                loadAssetBitmap(this.activity.currentMantra.getImagePath()).compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            // The scan is started once the PNG is written;
            // insertImage below also adds it to the gallery.
            MediaScannerConnection.scanFile(getContext(), new String[]{file.getPath()}, new String[]{"image/png"}, null);
            MediaStore.Images.Media.insertImage(getContext().getContentResolver(), file.getAbsolutePath(), file.getName(), file.getName());
            Toast.makeText(this.activity, getString(R.string.msg_image_saved_gallery), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            // An IOException from creating the file, writing it or reading the asset only prints a
            // stack trace; no toast is shown, and a partly created file stays in place.
            e.printStackTrace();
        }
    }

    private List<Mantra> loadMantras() {
        new PlayListMasterDao(this.activity).getAll();
        return new MantraDao(this.activity).getFavorites(0);
    }

    @Override
    public void onSelectionChanged(Mantra mantra, boolean isSelected) {
        if (isSelected) {
            this.selectedMantras.add(mantra);
        } else {
            this.selectedMantras.remove(mantra);
        }
        // For example, picking two mantras and unpicking one leaves size 1, so done stays visible;
        // unpicking the last drops size to 0 and hides it.
        if (this.selectedMantras.size() == 0) {
            this.doneItem.setVisible(false);
        } else {
            this.doneItem.setVisible(true);
        }
    }

    private void onDownloadClick() {
        checkStoragePermission();
    }

    private void showNewPlaylistDialog() {
        NewPlayListDialogFragment newplaylistFragment = new NewPlayListDialogFragment();
        newplaylistFragment.setListener(this);

        Bundle bundle = new Bundle();
        // Putting the list into the arguments hands the dialog the picks made up to this moment.
        bundle.putParcelableArrayList("Mantras", this.selectedMantras);
        newplaylistFragment.setArguments(bundle);

        // The dialog is tied to this fragment both as target, with playlistRequestCode, and
        // through the listener set above.
        newplaylistFragment.setTargetFragment(this, this.playlistRequestCode);
        newplaylistFragment.show(getActivityFragmentManager(), NewPlayListDialogFragment.class.getSimpleName());
    }

    @Override
    public void onResult(boolean isCreated) {
        // On success the fragment shows a message and an interstitial, then leaves through the
        // activity's back handling, so the error message below is skipped.
        if (isCreated) {
            showMessage(getString(R.string.str_playlist_created));
            this.activity.showInterstitialAd();
            this.activity.onBackPressed();
            return;
        }
        showMessage(getString(R.string.error_creating_playlist));
    }

    @Override
    public void onPermissionsDenied(int i, List<String> list) {
        // Only a permanent denial opens the settings dialog. A plain denial does nothing, and
        // tapping download again asks again. 101 is the request code the settings screen returns
        // with.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this, getString(R.string.storage_rationale));
            builder.setTitle(getString(R.string.title_settings_dialog));
            builder.setPositiveButton(getString(R.string.setting));
            builder.setNegativeButton(getString(R.string.cancel), new CustomSelectionDismissListener(this));
            builder.setRequestCode(101);
            builder.build().show();
        }
    }

    @Override
    public void onPermissionsGranted(int i, List<String> list) {
        saveImage();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}

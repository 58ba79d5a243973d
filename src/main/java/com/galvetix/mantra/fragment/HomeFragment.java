/*
 * Lists the mantras that MantraDao returns for getFavorites(0) in a RecyclerView inside
 * HomeActivity, and acts on the activity's current mantra through the options menu. onViewCreated
 * loads the list, hands the same list object to the activity as mantraList, builds the adapter and
 * starts MediaPlayerService, while a local receiver hears that service between onResume and
 * onPause. The menu handlers switch layouts, show details, share, set a wallpaper or ringtone
 * through the activity, or save the asset image once storage permissions are held. HomeActivity
 * must be the host, because onAttach casts the context to it.
 */
package com.galvetix.mantra.fragment;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galvetix.mantra.MantraApplication;
import com.galvetix.mantra.R;
import com.galvetix.mantra.activity.HomeActivity;
import com.galvetix.mantra.adapter.HomeListAdapter;
import com.galvetix.mantra.base.BaseFragment;
import com.galvetix.mantra.constants.SpacingItemDecoration;
import com.galvetix.mantra.constants.ToolbarHelper;
import com.galvetix.mantra.db.dao.MantraDao;
import com.galvetix.mantra.database.model.Mantra;
import com.galvetix.mantra.dialogfragment.MoreInfoDialogFragment;
import com.galvetix.mantra.service.MediaPlayerService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class HomeFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {

    /**
     * Cast from the context in onAttach; any host other than HomeActivity throws
     * ClassCastException.
     */
    HomeActivity activity;

    /**
     * This view field and the next two are filled by HomeFragment_ViewBinding from the
     * fragment_home layout.
     */
    RecyclerView mRecyclerView;

    TextView tvNoMantra;

    /**
     * One instance is kept so toggleLayout can remove the same object it added; removal works by
     * identity.
     */
    private SpacingItemDecoration itemDecoration;

    /**
     * Registered in onResume and unregistered in onPause, so broadcasts from the player service
     * reach it only while the fragment is resumed.
     */
    private BroadcastReceiver receiver = new HomeMediaReceiver(HomeFragment.this);

    /**
     * Replaced by onViewCreated, and the same reference is stored in activity.mantraList.
     */
    public ArrayList<Mantra> mantras;

    /**
     * Rebuilt on every layout toggle, because the grid or list choice is fixed in its constructor.
     */
    HomeListAdapter adapter;

    AdView adView_home_fragment;

    /**
     * This field and searchView are set only when the home menu is built; with the bottom sheet
     * expanded they are not touched.
     */
    SearchManager searchManager;

    SearchView searchView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for the framework to call onCreateOptionsMenu and onOptionsItemSelected on this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (HomeActivity) context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The bottom sheet state when the menu is built picks the player menu (expanded) or the
        // home menu with a working search view.
        if (activity.getBottomSheetState() == BottomSheetBehavior.STATE_EXPANDED) {
            inflater.inflate(R.menu.menu_player, menu);

        } else {
            inflater.inflate(R.menu.menu_home, menu);

            searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

            searchView = (SearchView) menu.findItem(R.id.item_search_view).getActionView();
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            // Search queries typed in the toolbar go to SearchQueryListener, which receives this
            // fragment.
            searchView.setOnQueryTextListener(new SearchQueryListener(HomeFragment.this));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The spacing dimension resolved to whole pixels for the item decoration.
        int spacing = getResources().getDimensionPixelSize(R.dimen.spacing);

        itemDecoration = new SpacingItemDecoration(spacing);

        setupToolbar();

        AdRequest adRequest = activity.adRequest;
        // The ad loads only once the activity holds an AdRequest; a null request leaves the ad
        // view empty.
        if (adRequest != null) {
            adView_home_fragment.loadAd(adRequest);
        }

        // The argument is 0 here, where FavouriteFragment passes 1 to the same query.
        mantras = new MantraDao(activity).getFavorites(0);
        // Unlike FavouriteFragment, no refreshPlaylist call follows this assignment.
        activity.mantraList = mantras;

        // An empty result shows tvNoMantra instead of a blank list.
        if (activity.mantraList.size() > 0) {
            tvNoMantra.setVisibility(View.GONE);
        } else {
            tvNoMantra.setVisibility(View.VISIBLE);
        }

        activity.updateRepeatVisibility(View.GONE);

        mRecyclerView.setHasFixedSize(true);

        // The view starts as a two-column grid, which toggleLayout detects by testing for
        // GridLayoutManager.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        mRecyclerView.addItemDecoration(itemDecoration);

        adapter = new HomeListAdapter(activity, mantras, mRecyclerView.getLayoutManager() instanceof GridLayoutManager);
        mRecyclerView.setAdapter(adapter);

        // setBottomSheetCallback holds one callback, so this replaces whatever another fragment
        // set on the shared behavior.
        activity.bottomSheetBehavior.setBottomSheetCallback(new HomeBottomSheetCallback(HomeFragment.this));

        // Started with the same action the receiver filters on.
        startPlayerService();
    }

    /**
     * Switches between the two-column grid and the linear list. The icon shows the mode the next
     * tap will give, and the spacing decoration exists only in grid mode. For example, from the
     * list: a two-column GridLayoutManager is set, the icon becomes ic_list, the decoration is
     * added back, and the adapter is rebuilt with true as its grid flag.
     */
    public void toggleLayout(MenuItem item) {

        if (mRecyclerView.getLayoutManager() instanceof GridLayoutManager) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            item.setIcon(R.drawable.ic_grid);

            mRecyclerView.removeItemDecoration(itemDecoration);
        } else {
            mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            item.setIcon(R.drawable.ic_list);

            mRecyclerView.addItemDecoration(itemDecoration);
        }

        // HomeListAdapter takes the grid flag only at construction, so a new adapter is required
        // after each switch.
        adapter = new HomeListAdapter(activity, mantras, mRecyclerView.getLayoutManager() instanceof GridLayoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        // Only this action reaches the receiver, and only from within this process.
        filter.addAction(MediaPlayerService.currentListAndPositionAction);

        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(receiver, filter);
    }

    private void unregisterReceiver() {
        LocalBroadcastManager.getInstance(getContext())
                .unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerReceiver();
        // The screen view is recorded on every resume under the home activity title.
        MantraApplication.getInstance().trackScreenView(activity, getString(R.string.title_activity_home));
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver();
    }

    private void startPlayerService() {
        // Start service
        Intent playerService = new Intent(activity, MediaPlayerService.class);
        playerService.setAction(MediaPlayerService.currentListAndPositionAction);
        activity.startService(playerService);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // One branch per menu item id; wallpaper and ringtone are handed to the activity, and the
        // superclass result is always returned.
        if (item.getItemId() == R.id.item_change_view) {
            toggleLayout(item);

        } else if (item.getItemId() == R.id.item_info) {
            showMoreInfo(activity.currentMantra);

        } else if (item.getItemId() == R.id.item_share) {
            activity.shareMantra(activity.currentMantra);

        } else if (item.getItemId() == R.id.item_download) {
            requestImageDownload();

        } else if (item.getItemId() == R.id.item_set_wallpaper) {
            activity.setWallpaperFromCurrent();

        } else if (item.getItemId() == R.id.item_set_ringtone) {
            // The ringtone item only asks the activity for its storage permissions; anything
            // further happens in the activity.
            activity.requestStoragePermissions();

        }
        return super.onOptionsItemSelected(item);
    }

    private void requestImageDownload() {
        requestStoragePermission();
    }

    /**
     * If both permissions are held, the image is saved immediately. Otherwise EasyPermissions
     * shows the rationale and requests them with code 100, and the answer reaches
     * onPermissionsGranted or onPermissionsDenied through onRequestPermissionsResult.
     */
    private void requestStoragePermission() {
        String[] perms = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            // Already have permission, do the thing
            saveImageToGallery();
        } else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.storage_rationale),
                    100, perms);
        }
    }


    /**
     * The file is written first and then scanned. The mantra's image path is the asset
     * path of the image. An IOException is only logged, and no toast is shown.
     */
    private void saveImageToGallery() {

        try {
            // The file is named after the current mantra; its image comes from the mantra's asset
            // path.
            File myFile = createTempImageFile(activity.currentMantra.getName());

            String[] paths = {myFile.getPath()};
            String[] mimeTypes = {"image/png"};

            // The stream is closed in the finally block even when decoding or compressing throws.
            FileOutputStream fOut = new FileOutputStream(myFile);
            try {
                // A missing asset throws IOException, caught below.
                loadAsset(activity.currentMantra.getImagePath()).compress(Bitmap.CompressFormat.PNG, 100, fOut);

                // Flushed before close so the full PNG is on disk before scanning.
                fOut.flush();
            } finally {
                fOut.close();
            }
            MediaScannerConnection.scanFile(getContext(), paths, mimeTypes, null);
            // The file is also inserted into MediaStore under its own name as title and
            // description, which can add a second gallery entry.
            MediaStore.Images.Media.insertImage(getContext().getContentResolver(), myFile.getAbsolutePath(), myFile.getName(), myFile.getName());

            // The toast appears only after the write, scan and insert all succeed.
            Toast.makeText(activity, getString(R.string.msg_image_saved_gallery), Toast.LENGTH_SHORT).show();


        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the named file from the app's assets and decodes it into a Bitmap; if open fails,
     * IOException reaches the caller and no stream is left open.
     */
    private Bitmap loadAsset(String filepath) throws IOException {
        AssetManager assetManager = getContext().getAssets();

        InputStream istr = null;
        try {
            istr = assetManager.open(filepath);
            return BitmapFactory.decodeStream(istr);
        } finally {
            if (istr != null) {
                istr.close();
            }
        }
    }

    /**
     * Creates a unique PNG in <external storage>/Mantra. The prefix must be at least 3 characters,
     * or createTempFile throws IllegalArgumentException, so a shorter name is padded.
     */
    private File createTempImageFile(String name) throws IOException {
        String dirPath = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/Mantra";
        File imageFolder = new File(dirPath);
        // mkdir creates only the final Mantra folder, and its result is ignored.
        imageFolder.mkdir();
        return File.createTempFile(
                name.length() < 3 ? name + "___" : name,  /* prefix */
                ".png",         /* suffix */
                imageFolder      /* directory */
        );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // EasyPermissions calls this after a grant; the save runs without checking the request
        // code.
        saveImageToGallery();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(HomeFragment.this, perms)) {
            // Reached only when some permission is permanently denied; an ordinary denial shows
            // nothing.
            AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(HomeFragment.this, getString(R.string.storage_rationale));
            builder.setTitle(getString(R.string.title_settings_dialog));
            builder.setPositiveButton(getString(R.string.setting));
            builder.setNegativeButton(getString(R.string.str_btn_cancel), new DialogDismissListener(HomeFragment.this));
            // Code 101 keeps the settings dialog's result apart from the permission request code
            // 100.
            builder.setRequestCode(101);
            builder.build().show();
        }
    }

    private void showMoreInfo(Mantra mantra) {
        Bundle bundle = new Bundle();
        // The mantra is passed as a Parcelable under the key "EXTRA_DATA" for the dialog to read.
        bundle.putParcelable("EXTRA_DATA", mantra);
        MoreInfoDialogFragment dialogFragment = MoreInfoDialogFragment.newInstance(bundle);
        // setCancelable(false) makes the dialog non-cancelable, so only its listener actions close it.
        dialogFragment.setCancelable(false);
        // The listener gets this fragment, the dialog and the mantra, so it can act on them when a
        // dialog action fires.
        dialogFragment.setListener(new HomeMoreInfoListener(HomeFragment.this, dialogFragment, mantra));
        dialogFragment.show(getActivityFragmentManager(), dialogFragment.getClass().getSimpleName());
    }

    /**
     * Sets up the home toolbar with the image title shown and the text title hidden, though its
     * text is still set to str_mantra; viewMargin is hidden.
     */
    private void setupToolbar() {
        ToolbarHelper.setupHomeToolbar(activity, activity.getToolbar(), activity.getDrawerLayout());
        ImageView ivTitle = activity.getToolbar().findViewById(R.id.ivTitle);
        ivTitle.setVisibility(View.VISIBLE);
        TextView tvTitle = activity.getToolbar().findViewById(R.id.tvTitle);
        tvTitle.setText(R.string.str_mantra);
        tvTitle.setVisibility(View.GONE);

        activity.getToolbar().findViewById(R.id.viewMargin).setVisibility(View.GONE);
    }
}

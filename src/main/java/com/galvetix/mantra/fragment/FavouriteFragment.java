/*
 * Lists the mantras that MantraDao returns for getFavorites(1) in a RecyclerView inside
 * HomeActivity, and acts on the activity's current mantra through the options menu. onViewCreated
 * loads the list, hands the same list object to the activity as mantraList, builds the adapter and
 * starts MediaPlayerService. Between onResume and onPause, a local broadcast receiver listens for
 * that service's currentListAndPositionAction. The menu handlers switch between grid and list
 * layouts, show a details dialog, share the mantra's description, or save its asset image to
 * external storage once EasyPermissions reports storage access. The host must be a HomeActivity,
 * because onAttach casts the context to it before the other callbacks read the field.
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

public class FavouriteFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {

    /**
     * Set in onAttach by casting the context, so attaching to any other activity type throws
     * ClassCastException.
     */
    HomeActivity activity;

    /**
     * This view field and the next two are filled by FavouriteFragment_ViewBinding from the
     * fragment_home layout, not in this class.
     */
    RecyclerView mRecyclerView;

    TextView tvNoMantra;

    /**
     * One instance is created per view and reused, because toggleLayout removes it by identity; a
     * fresh instance there would leave the old spacing attached.
     */
    private SpacingItemDecoration itemDecoration;

    /**
     * Registered only while the fragment is resumed (onResume) and unregistered on pause (onPause), so
     * broadcasts from the player service reach it only while it is visible.
     */
    private BroadcastReceiver receiver = new FavouriteMediaReceiver(FavouriteFragment.this);

    /**
     * Replaced, not mutated, by onViewCreated and refreshList, and the same reference is stored in
     * activity.mantraList each time.
     */
    public ArrayList<Mantra> mantras;

    /**
     * Rebuilt on every layout toggle, because the grid or list choice is passed to its
     * constructor.
     */
    HomeListAdapter adapter;

    AdView adView_home_fragment;

    /**
     * This field and searchView are set only when the non-expanded menu is built, so they can be
     * null or left over from an earlier menu.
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
        // Without this call, the framework would not call onCreateOptionsMenu or
        // onOptionsItemSelected for this fragment.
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

        // The menu is chosen by the bottom sheet state at the moment the menu is built: expanded
        // gives the player menu, otherwise the home menu.
        if (activity.getBottomSheetState() == BottomSheetBehavior.STATE_EXPANDED) {
            inflater.inflate(R.menu.menu_player, menu);

        } else {
            inflater.inflate(R.menu.menu_home, menu);
            // The search item is hidden on this screen, yet the SearchView below is still wired to
            // the host activity's searchable info and to FavouriteSearchListener.
            menu.findItem(R.id.item_search_view).setVisible(false);

            searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
            searchView = (SearchView) menu.findItem(R.id.item_search_view).getActionView();
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            searchView.setOnQueryTextListener(new FavouriteSearchListener(FavouriteFragment.this));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The spacing dimension resolved to whole pixels for the item decoration.
        int spacing = getResources().getDimensionPixelSize(R.dimen.spacing);

        itemDecoration = new SpacingItemDecoration(spacing);

        setupToolbar();

        // The ad loads only if the activity has already built an AdRequest; when it is null, the
        // ad view stays empty.
        AdRequest adRequest = activity.adRequest;
        if (adRequest != null) {
            adView_home_fragment.loadAd(adRequest);
        }

        // The argument is 1 here, where HomeFragment passes 0 to the same query.
        mantras = new MantraDao(activity).getFavorites(1);
        activity.mantraList = mantras;
        // Runs after mantraList has been replaced, so the activity sees the favourites list;
        // HomeFragment does not make this call.
        activity.refreshPlaylist();

        // An empty result shows the tvNoMantra text instead of leaving a blank list; refreshList
        // repeats the same check.
        if (activity.mantraList.size() > 0) {
            tvNoMantra.setVisibility(View.GONE);
        } else {
            tvNoMantra.setVisibility(View.VISIBLE);
        }

        activity.updateRepeatVisibility(View.GONE);

        mRecyclerView.setHasFixedSize(true);

        // The screen starts as a two-column grid, and toggleLayout detects the current mode by
        // testing for GridLayoutManager.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        mRecyclerView.addItemDecoration(itemDecoration);

        // The third argument is true here, because the layout manager was just set to a grid.
        adapter = new HomeListAdapter(activity, mantras, mRecyclerView.getLayoutManager() instanceof GridLayoutManager);
        mRecyclerView.setAdapter(adapter);

        // setBottomSheetCallback keeps a single callback, so this replaces any callback another
        // fragment installed on the shared behavior.
        activity.bottomSheetBehavior.setBottomSheetCallback(new FavouriteBottomSheetCallback(FavouriteFragment.this));

        // Sent with the same action that the receiver registered in onResume filters on.
        startPlayerService();
    }

    /**
     * Switches between the two-column grid and the linear list. The icon shows the mode the next
     * tap will give, and the spacing decoration is kept only in grid mode. For example, from the
     * grid: a LinearLayoutManager is set, the icon becomes ic_grid, the decoration is removed, and
     * the adapter is rebuilt with false as its grid flag. A second tap reverses each step.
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

        // A new adapter is needed because the grid flag is fixed when HomeListAdapter is
        // constructed.
        adapter = new HomeListAdapter(activity, mantras, mRecyclerView.getLayoutManager() instanceof GridLayoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        // Only this single service action is delivered to the receiver; LocalBroadcastManager
        // delivers broadcasts sent inside this process.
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
        // The screen view is recorded on every resume under the favourites title.
        MantraApplication.getInstance().trackScreenView(activity, getString(R.string.str_favourite));
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver();
    }

    private void startPlayerService() {
        // Start service
        Intent playerService = new Intent(activity, MediaPlayerService.class);
        // The action tells MediaPlayerService which request this start is; it matches the
        // broadcast action the receiver listens for.
        playerService.setAction(MediaPlayerService.currentListAndPositionAction);
        activity.startService(playerService);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each branch matches one menu item id; info, share and download act on
        // activity.currentMantra, and the result is always the superclass value.
        if (item.getItemId() == R.id.item_change_view) {
            toggleLayout(item);

        } else if (item.getItemId() == R.id.item_info) {
            showMoreInfo(activity.currentMantra);

        } else if (item.getItemId() == R.id.item_share) {
            // The shared text is the mantra's description, unlike HomeFragment, which calls
            // activity.shareMantra.
            shareText(activity.currentMantra.getDescription());

        } else if (item.getItemId() == R.id.item_download) {
            requestImageDownload();
        }
        return super.onOptionsItemSelected(item);
    }

    private void requestImageDownload() {
        requestStoragePermission();
    }

    /**
     * If both storage permissions are already held, the image is saved at once. Otherwise
     * EasyPermissions shows the rationale and requests them with code 100, and the answer returns
     * through onRequestPermissionsResult to onPermissionsGranted or onPermissionsDenied.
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
     * The file is written first and then passed to the media scanner. A
     * mantra's image path is used as the asset path of the image. The file is then also inserted
     * into MediaStore, which can leave a second gallery entry.
     */
    private void saveImageToGallery() {

        try {
            // The file name is based on the current mantra's name; the image itself comes from its
            // asset path below.
            File myFile = createTempImageFile(activity.currentMantra.getName());

            String[] paths = {myFile.getPath()};
            String[] mimeTypes = {"image/png"};

            // The stream is closed in the finally block even when decoding or compressing throws.
            FileOutputStream fOut = new FileOutputStream(myFile);
            try {
                // A missing asset throws IOException, caught below.
                loadAsset(activity.currentMantra.getImagePath()).compress(Bitmap.CompressFormat.PNG, 100, fOut);

                // Flushed before close so the PNG bytes are written before the media scanner reads
                // the file.
                fOut.flush();
            } finally {
                fOut.close();
            }
            // No completion callback is given, so the scan's outcome is not observed here.
            MediaScannerConnection.scanFile(getContext(), paths, mimeTypes, null);
            MediaStore.Images.Media.insertImage(getContext().getContentResolver(), myFile.getAbsolutePath(), myFile.getName(), myFile.getName());

            // Reached only when every earlier step succeeds; any IOException skips the toast.
            Toast.makeText(activity, getString(R.string.msg_image_saved_gallery), Toast.LENGTH_SHORT).show();


        } catch (IOException e) {
            // IOExceptions are only printed; the user sees no message.
            e.printStackTrace();
        }
    }

    /**
     * Throws IOException if the asset cannot be opened.
     */
    private Bitmap loadAsset(String filepath) throws IOException {
        AssetManager assetManager = getContext().getAssets();

        // Kept null until open succeeds, so the finally block closes only a stream that was
        // actually opened.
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
     * Sends the text with ACTION_SEND as text/plain through a system chooser titled with
     * str_share.
     */
    void shareText(String shareMessage) {
        Intent txtIntent = new Intent(android.content.Intent.ACTION_SEND);
        txtIntent.setType("text/plain");
        txtIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
        startActivity(Intent.createChooser(txtIntent, getString(R.string.str_share)));
    }

    /**
     * Creates a uniquely named PNG under <external storage>/Mantra. For example, the name "Om"
     * is padded to Om___, as File.createTempFile throws IllegalArgumentException if
     * the name is shorter than 3 characters. mkdir is called even when the folder already exists.
     */
    private File createTempImageFile(String name) throws IOException {
        String dirPath = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/Mantra";
        File imageFolder = new File(dirPath);
        // mkdir creates only the last folder level, and its boolean result is ignored.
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
        // Called by EasyPermissions once the requested storage permissions are granted; it saves
        // without checking the request code.
        saveImageToGallery();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(FavouriteFragment.this, perms)) {
            // This settings dialog is shown only when some permission is permanently denied; an
            // ordinary denial does nothing.
            AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(FavouriteFragment.this, getString(R.string.storage_rationale));
            builder.setTitle(getString(R.string.title_settings_dialog));
            builder.setPositiveButton(getString(R.string.setting));
            builder.setNegativeButton(getString(R.string.cancel), new FavouriteDismissListener(FavouriteFragment.this));
            // Code 101 keeps the settings dialog's result separate from the permission request
            // code 100.
            builder.setRequestCode(101);
            builder.build().show();
        }
    }

    /**
     * Re-queries the favourites and hands the new list to the existing adapter via setMantras
     * instead of building a new adapter. The adapter is created in onViewCreated, so this must not
     * be called before then. Unlike onViewCreated, it does not call activity.refreshPlaylist.
     */
    public void refreshList() {
        mantras = new MantraDao(activity).getFavorites(1);
        activity.mantraList = mantras;
        adapter.setMantras(mantras);
        if (activity.mantraList.size() > 0) {
            tvNoMantra.setVisibility(View.GONE);
        } else {
            tvNoMantra.setVisibility(View.VISIBLE);
        }
    }

    private void showMoreInfo(Mantra mantra) {
        Bundle bundle = new Bundle();
        // The mantra travels as a Parcelable under the key "EXTRA_DATA" for MoreInfoDialogFragment
        // to read.
        bundle.putParcelable("EXTRA_DATA", mantra);
        MoreInfoDialogFragment dialogFragment = MoreInfoDialogFragment.newInstance(bundle);
        // setCancelable(false) makes the dialog non-cancelable, so it closes only through its listener
        // actions.
        dialogFragment.setCancelable(false);
        dialogFragment.setListener(new FavouriteMoreInfoListener(FavouriteFragment.this, dialogFragment, mantra));
        // The dialog's simple class name is used as its fragment tag.
        dialogFragment.show(getActivityFragmentManager(), dialogFragment.getClass().getSimpleName());
    }

    /**
     * Sets up the home toolbar and shows the text title for favourites, with the image title and
     * viewMargin hidden.
     */
    private void setupToolbar() {
        ToolbarHelper.setupHomeToolbar(activity, activity.getToolbar(), activity.getDrawerLayout());
        ImageView ivTitle = activity.getToolbar().findViewById(R.id.ivTitle);
        ivTitle.setVisibility(View.GONE);
        TextView tvTitle = activity.getToolbar().findViewById(R.id.tvTitle);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.str_favourite);

        activity.getToolbar().findViewById(R.id.viewMargin).setVisibility(View.GONE);
    }
}

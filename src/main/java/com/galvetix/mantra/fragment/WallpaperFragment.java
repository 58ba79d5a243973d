/*
 * Shows wallpapers as a two-column grid inside HomeActivity and opens a detail screen for the one
 * tapped. onAttach stores the host, and WallpaperFragment_ViewBinding fills the ad and list
 * fields. onViewCreated then sets the toolbar, loads an ad when the activity holds a request,
 * fills the grid from MantraDao and hides the activity's bottom sheet. onResume hides the sheet
 * again, detaches its callback and records a screen view.
 */
package com.galvetix.mantra.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.galvetix.mantra.MantraApplication;
import com.galvetix.mantra.R;
import com.galvetix.mantra.activity.HomeActivity;
import com.galvetix.mantra.activity.WallpaperDetailActivity;
import com.galvetix.mantra.adapter.WallpaperAdapter;
import com.galvetix.mantra.base.BaseFragment;
import com.galvetix.mantra.listener.ItemClickCallback;
import com.galvetix.mantra.db.dao.MantraDao;
import com.galvetix.mantra.database.model.Mantra;
import com.galvetix.mantra.constants.SpacingItemDecoration;
import com.galvetix.mantra.constants.ToolbarHelper;

import java.util.ArrayList;

public class WallpaperFragment extends BaseFragment implements ItemClickCallback {

    /**
     * Filled by WallpaperFragment_ViewBinding and set back to null on unbind.
     */
    AdView adViewWallpaperFragment;
    RecyclerView rcvWallpapers;
    /**
     * Set in onAttach. The cast there needs the host to be a HomeActivity, or it throws
     * ClassCastException.
     */
    private HomeActivity homeActivity;
    private WallpaperAdapter wallpaperAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallpaper;
    }

    /**
     * Starts from the shared home toolbar, then replaces the image title with a text title showing
     * the wallpapers string and shows the margin view.
     */
    private void setupToolbar() {
        ToolbarHelper.setupHomeToolbar(homeActivity, homeActivity.getToolbar(), homeActivity.getDrawerLayout());
        homeActivity.getToolbar().findViewById(R.id.ivTitle).setVisibility(View.GONE);
        TextView textView = homeActivity.getToolbar().findViewById(R.id.tvTitle);
        textView.setText(R.string.wallpapers);
        textView.setVisibility(View.VISIBLE);
        homeActivity.getToolbar().findViewById(R.id.viewMargin).setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment take part in building the activity's options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each return to the screen, for example back from the detail activity. Removing
        // the callback stops another screen's sheet callback from reacting here. Hideable is
        // switched on first, because BottomSheetBehavior lets a sheet enter the hidden state only
        // when it is hideable.
        if (homeActivity != null && homeActivity.bottomSheetBehavior != null) {
            homeActivity.bottomSheetBehavior.setHideable(true);
            homeActivity.bottomSheetBehavior.setBottomSheetCallback(null);
            homeActivity.hideBottomSheet();
        }
        // Records a screen view under the wallpapers string each time the fragment resumes.
        MantraApplication.getInstance().trackScreenView(homeActivity, getString(R.string.wallpapers));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        homeActivity = (HomeActivity) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupToolbar();
        // The ad loads only when the activity already holds a request; otherwise the ad view stays
        // empty.
        if(homeActivity.adRequest != null){
            adViewWallpaperFragment.loadAd(homeActivity.adRequest);
        }
        rcvWallpapers.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The spacing dimension is read in pixels, so gaps between grid items follow the screen
        // density.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.spacing);
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(spacingInPixels);
        rcvWallpapers.addItemDecoration(spacingItemDecoration);

        // The grid items are the mantras that MantraDao.getFavorites returns for the argument 0,
        // and each item's image path is the wallpaper.
        ArrayList<Mantra> wallpaperList = new MantraDao(homeActivity).getFavorites(0);

        // The fragment is passed as the ItemClickCallback, so taps arrive at onItemClick.
        wallpaperAdapter = new WallpaperAdapter(getActivity(), wallpaperList, this);

        rcvWallpapers.setAdapter(wallpaperAdapter);

        // Hides the sheet as soon as the view exists, before onResume does the same again.
        if (homeActivity != null && homeActivity.bottomSheetBehavior != null) {
            homeActivity.bottomSheetBehavior.setHideable(true);
            homeActivity.hideBottomSheet();
        }
    }

    @Override
    public void onItemClick(View view, Object object, int position) {
        // The adapter must pass a Mantra as the item object, or this cast throws.
        Mantra mantra = (Mantra) object;
        Intent intent = new Intent(getActivity(), WallpaperDetailActivity.class);
        // The detail activity receives the image path and name as string extras under the keys
        // wallpaperPath and wallpaperName.
        intent.putExtra("wallpaperPath", mantra.getImagePath());
        intent.putExtra("wallpaperName", mantra.getName());
        startActivity(intent);
        // Applies the enter and exit animations to the switch into the detail activity.
        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
    }
}

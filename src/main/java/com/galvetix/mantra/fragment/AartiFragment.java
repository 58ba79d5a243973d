/*
 * Shows a two-column grid of aarti entries read from a JSON string cached in preferences, and
 * opens a detail screen for the tapped entry. The host HomeActivity is captured in onAttach and
 * used by every later callback for its toolbar, ad request and bottom sheet. onViewCreated sets
 * the title, loads an ad, parses the cached response, binds the adapter and hides the bottom
 * sheet. onResume hides the sheet again, and onDestroy makes it non-hideable and collapsed for the
 * next screen. Taps reach onItemClick through the adapter and become openDetail calls.
 */
package com.galvetix.mantra.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.galvetix.mantra.MantraApplication;
import com.galvetix.mantra.R;
import com.galvetix.mantra.activity.AartiDetailActivity;
import com.galvetix.mantra.activity.HomeActivity;
import com.galvetix.mantra.adapter.AartiAdapter;
import com.galvetix.mantra.base.BaseFragment;
import com.galvetix.mantra.database.model.Arti;
import com.galvetix.mantra.listener.ItemClickCallback;
import com.galvetix.mantra.response.ApiResponse;
import com.galvetix.mantra.constants.PrefKeys;
import com.galvetix.mantra.constants.PreferenceManager;
import com.galvetix.mantra.constants.SpacingItemDecoration;
import com.galvetix.mantra.constants.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

public class AartiFragment extends BaseFragment implements ItemClickCallback {
    TextView tvNoAarti;
    private HomeActivity activity;
    private AartiAdapter adapter;
    AdView adViewAartiFragment;
    RecyclerView rcvAarti;
    List<Arti> artis;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means this fragment can only be attached to a HomeActivity; any other host
        // throws ClassCastException here, before the fields below are used.
        this.activity = (HomeActivity) context;
    }

    /**
     * Only the index is sent, so AartiDetailActivity must resolve the same position against its
     * own copy of the list; the custom animations take effect because overridePendingTransition
     * runs right after startActivity.
     */
    private void openDetail(int position) {
        Intent intent = new Intent(getActivity(), AartiDetailActivity.class);
        intent.putExtra("position", position);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @Override
    public void onResume() {
        // Guarded because the sheet behavior may not exist yet; clearing the callback keeps
        // another screen's sheet listener from reacting while the sheet is hidden here.
        if (!(this.activity == null || this.activity.bottomSheetBehavior == null)) {
            this.activity.bottomSheetBehavior.setHideable(true);
            this.activity.bottomSheetBehavior.setBottomSheetCallback(null);
            this.activity.hideBottomSheet();
        }
        MantraApplication.getInstance().trackScreenView(this.activity, getString(R.string.aarti));
        super.onResume();
    }

    private void setupTitle() {
        ToolbarHelper.setupHomeToolbar(this.activity, this.activity.getToolbar(), this.activity.getDrawerLayout());
        this.activity.getToolbar().findViewById(R.id.ivTitle).setVisibility(View.GONE);
        TextView title = this.activity.getToolbar().findViewById(R.id.tvTitle);
        title.setText(R.string.aarti);
        title.setVisibility(View.VISIBLE);
        this.activity.getToolbar().findViewById(R.id.viewMargin).setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reverses the hideable setting made in onViewCreated and onResume, so the following
        // screen starts with a collapsed, non-hideable sheet.
        this.activity.bottomSheetBehavior.setHideable(false);
        this.activity.collapseSheet();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_aarti;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTitle();
        if (this.activity.adRequest != null) {
            this.adViewAartiFragment.loadAd(this.activity.adRequest);
        }

        String pref=PreferenceManager.getInstance(getActivity()).getString(PrefKeys.AARTI_RESPONSE,"");
        Log.d("Tag", "Response:"+pref);
        // An empty stored string makes Gson return null rather than throw, which is why the null
        // checks below exist.
        ApiResponse response = new Gson().fromJson(PreferenceManager.getInstance(getActivity()).getString(PrefKeys.AARTI_RESPONSE, ""), ApiResponse.class);
        // Starts as an empty list so the adapter and the empty-state check always have a list when
        // nothing has been cached.
        this.artis= new ArrayList();

        Log.d("response",new Gson().toJson(response));
        // The list is replaced only when both the response and its data object are present;
        // otherwise the empty list stays and the empty-state text is shown.
        if (response!=null &&response.getData()!=null)
        this.artis = response.getData().getArtis();
        this.rcvAarti.setLayoutManager(new GridLayoutManager(getContext(), 2));
        this.rcvAarti.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.spacing)));
        // With zero entries the message becomes visible over an empty grid; with, say, 5 entries
        // it is hidden.
        this.tvNoAarti.setVisibility(artis.size() > 0 ? TextView.GONE : TextView.VISIBLE);
        this.adapter = new AartiAdapter(getActivity(), this.artis, this);
        this.rcvAarti.setAdapter(this.adapter);
        if (!(this.activity == null || this.activity.bottomSheetBehavior == null)) {
            this.activity.bottomSheetBehavior.setHideable(true);
            this.activity.bottomSheetBehavior.setBottomSheetCallback(null);
            this.activity.hideBottomSheet();
        }
        Bundle bundle = getArguments();
        // When the arguments carry "KEY", the detail screen opens straight away at position 2,
        // with no tap needed.
        if (bundle != null && bundle.containsKey("KEY")) {
            openDetail(2);
        }
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        openDetail(position);
    }
}

/*
 * Wires a MeditationFragment to its inflated layout in the ButterKnife style. The constructor
 * looks up each required view in source by id, casts it and writes it into the fragment's fields,
 * and attaches click listeners to the six time toggles and the play/pause image. Each clickable
 * view is also kept in a private field of the binding, so unbind can detach its listener later.
 * unbind clears those listeners and every fragment field the constructor set, then drops the
 * target, so each binding can be unbound only once.
 */
package com.galvetix.mantra.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.galvetix.mantra.R;
import com.galvetix.mantra.customview.SeekArc;

public class MeditationFragment_ViewBinding<T extends MeditationFragment> implements Unbinder {

    /**
     * Non-null from construction until unbind, which uses null here as its already-cleared marker.
     */
    protected T target;

    /**
     * A missing id or a view of the wrong type fails inside Utils with an exception whose message
     * includes the quoted field description.
     */
    public MeditationFragment_ViewBinding(T target, View source) {
        this.target = target;

        View view;
        // The toggles use findRequiredView, not findRequiredViewAsType, because the plain View is
        // needed again for the listener and for the private handle.
        view = Utils.findRequiredView(source, R.id.tb_1, "field 'mToggole1' and method 'onMeditationTimeClick'");
        target.mToggole1 = Utils.castView(view, R.id.tb_1, "field 'mToggole1'", ToggleButton.class);
        // Kept so unbind can remove the listener even after the fragment's own field has been
        // nulled.
        toggleView1 = view;
        // Each listener holds this binding and the fragment. All six toggle listeners call the
        // same onMeditationTimeClick, so the clicked view is the only thing that tells the toggles
        // apart.
        view.setOnClickListener(new MeditationTimeClickListener1(this, target));
        view = Utils.findRequiredView(source, R.id.tb_2, "field 'mToggole2' and method 'onMeditationTimeClick'");
        target.mToggole2 = Utils.castView(view, R.id.tb_2, "field 'mToggole2'", ToggleButton.class);
        toggleView2 = view;
        view.setOnClickListener(new MeditationTimeClickListener2(this, target));
        view = Utils.findRequiredView(source, R.id.tb_3, "field 'mToggole3' and method 'onMeditationTimeClick'");
        target.mToggole3 = Utils.castView(view, R.id.tb_3, "field 'mToggole3'", ToggleButton.class);
        toggleView3 = view;
        view.setOnClickListener(new MeditationTimeClickListener3(this, target));
        view = Utils.findRequiredView(source, R.id.tb_4, "field 'mToggole4' and method 'onMeditationTimeClick'");
        target.mToggole4 = Utils.castView(view, R.id.tb_4, "field 'mToggole4'", ToggleButton.class);
        toggleView4 = view;
        view.setOnClickListener(new MeditationTimeClickListener4(this, target));
        view = Utils.findRequiredView(source, R.id.tb_5, "field 'mToggole5' and method 'onMeditationTimeClick'");
        target.mToggole5 = Utils.castView(view, R.id.tb_5, "field 'mToggole5'", ToggleButton.class);
        toggleView5 = view;
        view.setOnClickListener(new MeditationTimeClickListener5(this, target));
        view = Utils.findRequiredView(source, R.id.tb_6, "field 'mToggole6' and method 'onMeditationTimeClick'");
        target.mToggole6 = Utils.castView(view, R.id.tb_6, "field 'mToggole6'", ToggleButton.class);
        toggleView6 = view;
        view.setOnClickListener(new MeditationTimeClickListener6(this, target));
        // Views without a listener are fetched and cast in one step and get no handle in the
        // binding.
        target.tv_timer_start = Utils.findRequiredViewAsType(source, R.id.tv_timer_start, "field 'tv_timer_start'", TextView.class);
        target.tv_timer_end = Utils.findRequiredViewAsType(source, R.id.tv_timer_end, "field 'tv_timer_end'", TextView.class);
        // The play/pause image is bound like a toggle, and its listener also calls
        // onMeditationTimeClick.
        view = Utils.findRequiredView(source, R.id.img_meditation_play_pause, "field 'img_meditation_play_pause' and method 'onMeditationTimeClick'");
        target.img_meditation_play_pause = Utils.castView(view, R.id.img_meditation_play_pause, "field 'img_meditation_play_pause'", ImageView.class);
        playPauseView = view;
        view.setOnClickListener(new PlayPauseClickListener(this, target));
        target.seekArc = Utils.findRequiredViewAsType(source, R.id.seekArc, "field 'seekArc'", SeekArc.class);
        target.adView_meditation_fragment = Utils.findRequiredViewAsType(source, R.id.adView_meditation_fragment, "field 'adView_meditation_fragment'", AdView.class);
        target.progress_bar_1 = Utils.findRequiredViewAsType(source, R.id.progress_bar_1, "field 'progress_bar_1'", ProgressBar.class);
        target.progress_bar_2 = Utils.findRequiredViewAsType(source, R.id.progress_bar_2, "field 'progress_bar_2'", ProgressBar.class);
        target.progress_bar_3 = Utils.findRequiredViewAsType(source, R.id.progress_bar_3, "field 'progress_bar_3'", ProgressBar.class);
        target.progress_bar_4 = Utils.findRequiredViewAsType(source, R.id.progress_bar_4, "field 'progress_bar_4'", ProgressBar.class);
        target.progress_bar_5 = Utils.findRequiredViewAsType(source, R.id.progress_bar_5, "field 'progress_bar_5'", ProgressBar.class);
        target.progress_bar_6 = Utils.findRequiredViewAsType(source, R.id.progress_bar_6, "field 'progress_bar_6'", ProgressBar.class);
    }

    /**
     * The binding's handles to the seven clickable views, set in the constructor and nulled in
     * unbind.
     */
    private View playPauseView;

    private View toggleView1;

    private View toggleView6;

    private View toggleView5;

    private View toggleView3;

    private View toggleView4;

    private View toggleView2;

    /**
     * A second call finds target null and throws IllegalStateException before it can touch the
     * already-nulled view handles.
     */
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToggole1 = null;

        // Each listener holds the fragment, so the listener is removed here. A view that outlived
        // the fragment would otherwise keep the fragment reachable.
        toggleView1.setOnClickListener(null);
        toggleView1 = null;
        target.mToggole2 = null;

        toggleView2.setOnClickListener(null);
        toggleView2 = null;
        target.mToggole3 = null;

        toggleView3.setOnClickListener(null);
        toggleView3 = null;
        target.mToggole4 = null;

        toggleView4.setOnClickListener(null);
        toggleView4 = null;
        target.mToggole5 = null;

        toggleView5.setOnClickListener(null);
        toggleView5 = null;
        target.mToggole6 = null;

        toggleView6.setOnClickListener(null);
        toggleView6 = null;
        target.tv_timer_start = null;
        target.tv_timer_end = null;
        target.img_meditation_play_pause = null;

        playPauseView.setOnClickListener(null);
        playPauseView = null;
        target.seekArc = null;
        target.adView_meditation_fragment = null;
        target.progress_bar_1 = null;
        target.progress_bar_2 = null;
        target.progress_bar_3 = null;
        target.progress_bar_4 = null;
        target.progress_bar_5 = null;
        target.progress_bar_6 = null;
        // Cleared last, so if an earlier step throws, target stays non-null.
        this.target = null;
    }
}

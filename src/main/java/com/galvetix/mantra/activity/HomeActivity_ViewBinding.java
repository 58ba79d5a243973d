/*
 * Extends the drawer activity's binding to wire up HomeActivity's player screen: the super
 * constructor binds the drawer views first, then each player view is found by id and cast to its
 * field type. Eleven of the views also get a debounced listener whose only job is to call a
 * HomeActivity method, and those views are kept in private fields so unbind can detach them. The
 * main and bottom-bar controls share handlers, so previous, next and play/pause run the same code
 * from either place.
 */
package com.galvetix.mantra.activity;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.galvetix.mantra.R;
import com.galvetix.mantra.base.BaseNavigationDrawerActivity_ViewBinding;
import com.galvetix.mantra.customview.CircularTextView;
import com.galvetix.mantra.customview.SquareImageView;

public class HomeActivity_ViewBinding<T extends HomeActivity> extends BaseNavigationDrawerActivity_ViewBinding<T> {
  /**
   * Each private view field keeps a clicked view so unbind can remove its listener; all are set in
   * the constructor and cleared in unbind.
   */
  private View viewPrevious;

  private View viewPlayPause;

  private View viewNext;

  private View viewBottomImage;

  private View viewBottomPrevious;

  private View viewBottomNext;

  private View viewBottomPlay;

  private View viewBottomText;

  private View viewShuffle;

  private View viewRepeat;

  private View viewReminder;

  public HomeActivity_ViewBinding(final T target, View source) {
    // Runs first and binds the drawer views; this.target, read in unbind, is not assigned in this
    // class, so it comes from the base binding.
    super(target, source);

    // findRequiredViewAsType throws IllegalStateException when an id is missing or the view has
    // another type, so every id here must exist in the layout HomeActivity uses.
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_home, "field 'mRelativeLayout'", RelativeLayout.class);
    target.mSquareImageView = Utils.findRequiredViewAsType(source, R.id.iv_play_media_mantra_image, "field 'mSquareImageView'", SquareImageView.class);
    target.mTextViewMantraName = Utils.findRequiredViewAsType(source, R.id.tv_play_media_mantra_name, "field 'mTextViewMantraName'", TextView.class);
    View view;
    // Fetched untyped so the one reference can be cast into the field and also given its listener.
    view = Utils.findRequiredView(source, R.id.aciv_play_media_previous, "field 'mAppCompatImageViewPrevious' and method 'onPreviousClick'");
    target.mAppCompatImageViewPrevious = Utils.castView(view, R.id.aciv_play_media_previous, "field 'mAppCompatImageViewPrevious'", AppCompatImageView.class);
    viewPrevious = view;
    // Main previous button; the bottom-bar previous button below reaches the same onPreviousClick.
    view.setOnClickListener(new PreviousClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.aciv_play_media_play_pause, "field 'mAppCompatImageViewPlayPause' and method 'onPlayPauseClick'");
    target.mAppCompatImageViewPlayPause = Utils.castView(view, R.id.aciv_play_media_play_pause, "field 'mAppCompatImageViewPlayPause'", AppCompatImageView.class);
    viewPlayPause = view;
    view.setOnClickListener(new PlayPauseClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.aciv_play_media_next, "field 'mAppCompatImageViewNext' and method 'onNextClick'");
    target.mAppCompatImageViewNext = Utils.castView(view, R.id.aciv_play_media_next, "field 'mAppCompatImageViewNext'", AppCompatImageView.class);
    viewNext = view;
    view.setOnClickListener(new NextClickListener(this, target));
    // The mini-player image and the tvBottom text below both lead to onTvBottomClick.
    view = Utils.findRequiredView(source, R.id.ivBottom, "field 'mAppCompatImageViewBottomMini' and method 'onTvBottomClick'");
    target.mAppCompatImageViewBottomMini = Utils.castView(view, R.id.ivBottom, "field 'mAppCompatImageViewBottomMini'", AppCompatImageView.class);
    viewBottomImage = view;
    view.setOnClickListener(new BottomImageClickListener(this, target));
    // The bottom-bar previous, next and play buttons mirror the main controls, each through its
    // own listener class.
    view = Utils.findRequiredView(source, R.id.iv_player_bottom_previous, "field 'mAppCompatImageViewBottomPrevious' and method 'onPreviousClick'");
    target.mAppCompatImageViewBottomPrevious = Utils.castView(view, R.id.iv_player_bottom_previous, "field 'mAppCompatImageViewBottomPrevious'", AppCompatImageView.class);
    viewBottomPrevious = view;
    view.setOnClickListener(new BottomPreviousClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_player_bottom_next, "field 'mAppCompatImageViewBottomNext' and method 'onNextClick'");
    target.mAppCompatImageViewBottomNext = Utils.castView(view, R.id.iv_player_bottom_next, "field 'mAppCompatImageViewBottomNext'", AppCompatImageView.class);
    viewBottomNext = view;
    view.setOnClickListener(new BottomNextClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_player_bottom_play, "field 'mAppCompatImageViewBottomPlay' and method 'onPlayPauseClick'");
    target.mAppCompatImageViewBottomPlay = Utils.castView(view, R.id.iv_player_bottom_play, "field 'mAppCompatImageViewBottomPlay'", AppCompatImageView.class);
    viewBottomPlay = view;
    view.setOnClickListener(new BottomPlayPauseClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tvBottom, "field 'mTextViewBottomMini' and method 'onTvBottomClick'");
    target.mTextViewBottomMini = Utils.castView(view, R.id.tvBottom, "field 'mTextViewBottomMini'", TextView.class);
    viewBottomText = view;
    view.setOnClickListener(new BottomTextClickListener(this, target));
    // The repeat counter is a CircularTextView and gets no listener.
    target.tvPlaylistRepeatCount = Utils.findRequiredViewAsType(source, R.id.tv_playlist_repeat_count, "field 'tvPlaylistRepeatCount'", CircularTextView.class);
    // Shuffle, repeat and the reminder view all call the single onClick handler; the view passed
    // in is the only argument identifying which one was tapped.
    view = Utils.findRequiredView(source, R.id.aciv_play_media_shuffle, "field 'acivPlayMediaShuffle' and method 'onClick'");
    target.acivPlayMediaShuffle = Utils.castView(view, R.id.aciv_play_media_shuffle, "field 'acivPlayMediaShuffle'", AppCompatImageView.class);
    viewShuffle = view;
    view.setOnClickListener(new ShuffleClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.aciv_play_media_repeat, "field 'acivPlayMediaRepeat' and method 'onClick'");
    target.acivPlayMediaRepeat = Utils.castView(view, R.id.aciv_play_media_repeat, "field 'acivPlayMediaRepeat'", AppCompatImageView.class);
    viewRepeat = view;
    view.setOnClickListener(new RepeatClickListener(this, target));
    target.rvPlaylist = Utils.findRequiredViewAsType(source, R.id.rvPlaylist, "field 'rvPlaylist'", RecyclerView.class);
    target.tvMantraName = Utils.findRequiredViewAsType(source, R.id.tvMantraName, "field 'tvMantraName'", TextView.class);
    target.tvTotalMantra = Utils.findRequiredViewAsType(source, R.id.tvTotalMantra, "field 'tvTotalMantra'", TextView.class);
    target.ivReminderIcon = Utils.findRequiredViewAsType(source, R.id.ivReminderIcon, "field 'ivReminderIcon'", ImageView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    // ivReminder is bound only for its click: no HomeActivity field receives it, so viewReminder
    // is the only reference kept.
    view = Utils.findRequiredView(source, R.id.ivReminder, "method 'onClick'");
    this.viewReminder = view;
    view.setOnClickListener(new ReminderClickListener(this, target));
  }

  /**
   * Clears this class's fields and listeners, then the drawer's in the base binding.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind fails at once
    // instead of dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRelativeLayout = null;
    target.mSquareImageView = null;
    target.mTextViewMantraName = null;
    target.mAppCompatImageViewPrevious = null;
    target.mAppCompatImageViewPlayPause = null;
    target.mAppCompatImageViewNext = null;
    target.mAppCompatImageViewBottomMini = null;
    target.mAppCompatImageViewBottomPrevious = null;
    target.mAppCompatImageViewBottomNext = null;
    target.mAppCompatImageViewBottomPlay = null;
    target.mTextViewBottomMini = null;
    target.tvPlaylistRepeatCount = null;
    target.acivPlayMediaShuffle = null;
    target.acivPlayMediaRepeat = null;
    target.rvPlaylist = null;
    target.tvMantraName = null;
    target.tvTotalMantra = null;
    target.ivReminderIcon = null;
    target.adView = null;

    // Each listener is removed before its view reference is dropped, so the view no longer calls
    // back into the activity.
    viewPrevious.setOnClickListener(null);
    viewPrevious = null;
    viewPlayPause.setOnClickListener(null);
    viewPlayPause = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewBottomImage.setOnClickListener(null);
    viewBottomImage = null;
    viewBottomPrevious.setOnClickListener(null);
    viewBottomPrevious = null;
    viewBottomNext.setOnClickListener(null);
    viewBottomNext = null;
    viewBottomPlay.setOnClickListener(null);
    viewBottomPlay = null;
    viewBottomText.setOnClickListener(null);
    viewBottomText = null;
    viewShuffle.setOnClickListener(null);
    viewShuffle = null;
    viewRepeat.setOnClickListener(null);
    viewRepeat = null;
    viewReminder.setOnClickListener(null);
    viewReminder = null;

    super.unbind();
  }
}

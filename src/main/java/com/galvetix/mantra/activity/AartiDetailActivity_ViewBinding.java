/*
 * Binds AartiDetailActivity's views from a root view: each required view is looked up by id and
 * cast to its field's type, and the play, next and previous buttons also get click listeners that
 * call back into the activity. unbind reverses this by nulling the fields, removing the three
 * listeners and dropping the target, so a second unbind throws IllegalStateException.
 */
package com.galvetix.mantra.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.galvetix.mantra.R;

public class AartiDetailActivity_ViewBinding<T extends AartiDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null; that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View viewMusicPlay;

  private View viewNext;

  private View viewPrevious;

  public AartiDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The Utils lookups throw IllegalStateException when an id is missing from source or the view
    // has another type, so the layout and these fields must match.
    target.imageAarti = Utils.findRequiredViewAsType(source, R.id.imageAarti, "field 'imageAarti'", ImageView.class);
    target.nameAarti = Utils.findRequiredViewAsType(source, R.id.nameAarti, "field 'nameAarti'", TextView.class);
    View view;
    // Fetched untyped first so the same view can be both cast into the field and given a listener.
    view = Utils.findRequiredView(source, R.id.btnMusicplay, "field 'btnMusicplay' and method 'onViewClicked'");
    target.btnMusicplay = Utils.castView(view, R.id.btnMusicplay, "field 'btnMusicplay'", ImageView.class);
    viewMusicPlay = view;
    view.setOnClickListener(new AartiPlayClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ivNext, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.ivNext, "field 'ivNext'", ImageView.class);
    viewNext = view;
    view.setOnClickListener(new AartiNextClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ivPrevious, "field 'ivPrevious' and method 'onViewClicked'");
    target.ivPrevious = Utils.castView(view, R.id.ivPrevious, "field 'ivPrevious'", ImageView.class);
    viewPrevious = view;
    view.setOnClickListener(new AartiPreviousClickListener(this, target));
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.advieAartiDetail = Utils.findRequiredViewAsType(source, R.id.advie_aarti_detail, "field 'advieAartiDetail'", AdView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageAarti = null;
    target.nameAarti = null;
    target.btnMusicplay = null;
    target.ivNext = null;
    target.ivPrevious = null;
    target.progress = null;
    target.advieAartiDetail = null;

    viewMusicPlay.setOnClickListener(null);
    viewMusicPlay = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewPrevious.setOnClickListener(null);
    viewPrevious = null;

    this.target = null;
  }
}

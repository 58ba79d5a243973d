/*
 * Binds the fragment's views from an inflated layout. Each view is looked up, cast and stored on
 * the fragment; clickable ones also get a listener object built from this binding and the
 * fragment. Views that have listeners are kept here so that unbind can detach them. unbind nulls
 * every field, drops the listeners and marks the binding cleared, and it can be called only once.
 */
package com.galvetix.mantra.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.galvetix.mantra.R;
import com.galvetix.mantra.customview.SquareImageView;

public class SetReminderFragment_ViewBinding<T extends SetReminderFragment> implements Unbinder {
    /**
     * Set to null by unbind, which uses that as its cleared marker.
     */
    protected T target;

    /**
     * Kept only so that unbind can remove their click listeners.
     */
    private View mantraView;
    private View dayView;
    private View timeView;
    private View nextView;
    private View previousView;
    private View countView;
    private View backArrowView;
    private View reminderView;

    public SetReminderFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from the layout, and its error uses the
        // description string to name the field and method.
        view = Utils.findRequiredView(source, R.id.tv_mantra, "field 'mTextViewMantra' and method 'onMantraClick'");
        target.mTextViewMantra = Utils.castView(view, R.id.tv_mantra, "field 'mTextViewMantra'", TextView.class);
        mantraView = view;
        view.setOnClickListener(new SetReminderMantraClickListener(this, target));


        view = Utils.findRequiredView(source, R.id.tv_days, "field 'mTextViewDay' and method 'onDayClick'");
        target.mTextViewDay = Utils.castView(view, R.id.tv_days, "field 'mTextViewDay'", TextView.class);
        dayView = view;
        view.setOnClickListener(new SetReminderDayClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.tvTime, "field 'mTextViewTime' and method 'onTimeClick'");
        target.mTextViewTime = Utils.castView(view, R.id.tvTime, "field 'mTextViewTime'", TextView.class);
        timeView = view;
        view.setOnClickListener(new SetReminderTimeClickListener(this, target));

        // These views have no click handling, so only the fragment field is set.
        target.tvSetReminder = Utils.findRequiredViewAsType(source, R.id.tvSetReminder, "field 'tvSetReminder'", TextView.class);
        target.toolbarAddReminder = Utils.findRequiredViewAsType(source, R.id.toolbarAddReminder, "field 'toolbarAddReminder'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.flMantraImage = Utils.findRequiredViewAsType(source, R.id.flMantraImage, "field 'flMantraImage'", FrameLayout.class);
        target.tvMantraName = Utils.findRequiredViewAsType(source, R.id.tvMantraName, "field 'tvMantraName'", TextView.class);
        target.tvTotalMantra = Utils.findRequiredViewAsType(source, R.id.tvTotalMantra, "field 'tvTotalMantra'", TextView.class);
        target.ivMantra = Utils.findRequiredViewAsType(source, R.id.ivMantra, "field 'ivMantra'", SquareImageView.class);
        // The next and previous arrows each get their own listener class, both described as method
        // onClick, and the fragment's onClick tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.ivNext, "field 'ivNext' and method 'onClick'");
        target.ivNext = Utils.castView(view, R.id.ivNext, "field 'ivNext'", ImageView.class);
        nextView = view;
        view.setOnClickListener(new SetReminderClickDelegate(this, target));

        view = Utils.findRequiredView(source, R.id.ivPrevious, "field 'ivPrevious' and method 'onClick'");
        target.ivPrevious = Utils.castView(view, R.id.ivPrevious, "field 'ivPrevious'", ImageView.class);
        previousView = view;
        view.setOnClickListener(new SetReminderPreviousClickDelegate(this, target));

        view = Utils.findRequiredView(source, R.id.tvCount, "field 'mTextViewCount' and method 'onCountClick'");
        target.mTextViewCount = Utils.castView(view, R.id.tvCount, "field 'mTextViewCount'", TextView.class);
        countView = view;
        view.setOnClickListener(new SetReminderCountClickListener(this, target));

        target.adView_set_reminder_fragment = Utils.findRequiredViewAsType(source, R.id.adView_set_reminder_fragment, "field 'adView_set_reminder_fragment'", AdView.class);

        // The back arrow and the reminder card are bound only for their clicks; the fragment has
        // no fields for them.
        view = Utils.findRequiredView(source, R.id.ivBackArrow, "method 'onBackClick'");
        backArrowView = view;
        view.setOnClickListener(new SetReminderBackClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.cvReminder, "method 'onReminderClick'");
        reminderView = view;
        view.setOnClickListener(new ReminderClickListener(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws here instead of failing on the views that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The fragment fields are nulled so the fragment keeps no reference to the bound views.
        target.mTextViewMantra = null;
        target.mTextViewDay = null;
        target.mTextViewTime = null;
        target.tvSetReminder = null;
        target.toolbarAddReminder = null;
        target.tvTitle = null;
        target.flMantraImage = null;
        target.tvMantraName = null;
        target.tvTotalMantra = null;
        target.ivMantra = null;
        target.ivNext = null;
        target.ivPrevious = null;
        target.mTextViewCount = null;
        target.adView_set_reminder_fragment = null;

        // Listeners are removed before the views are dropped, because each listener holds this
        // binding and the fragment.
        mantraView.setOnClickListener(null);
        mantraView = null;
        dayView.setOnClickListener(null);
        dayView = null;
        timeView.setOnClickListener(null);
        timeView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        previousView.setOnClickListener(null);
        previousView = null;
        countView.setOnClickListener(null);
        countView = null;
        backArrowView.setOnClickListener(null);
        backArrowView = null;
        reminderView.setOnClickListener(null);
        reminderView = null;
        // Cleared last, so any later unbind is caught by the check above.
        this.target = null;
    }
}

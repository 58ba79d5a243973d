package com.galvetix.mantra.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import com.google.android.gms.ads.AdView;
import com.galvetix.mantra.R;
import com.galvetix.mantra.customview.SquareImageView;

/**
 * Binds the reminder layout's views into the fragment's fields and attaches the click handlers
 * that call its methods.
 */
public class SetReminderFragment_ViewBinding<T extends SetReminderFragment> implements Unbinder {
    protected T target;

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
        // The views bound with a method must exist, since a click listener is set on each one
        // straight away.
        view = c_2.a(source, R.id.tv_mantra, "field 'mTextViewMantra' and method 'onMantraClick'");
        target.mTextViewMantra = c_2.a(view, R.id.tv_mantra, "field 'mTextViewMantra'", TextView.class);
        mantraView = view;
        view.setOnClickListener(new SetReminderMantraClickListener(this, target));


        view = c_2.a(source, R.id.tv_days, "field 'mTextViewDay' and method 'onDayClick'");
        target.mTextViewDay = c_2.a(view, R.id.tv_days, "field 'mTextViewDay'", TextView.class);
        dayView = view;
        view.setOnClickListener(new SetReminderDayClickListener(this, target));

        view = c_2.a(source, R.id.tvTime, "field 'mTextViewTime' and method 'onTimeClick'");
        target.mTextViewTime = c_2.a(view, R.id.tvTime, "field 'mTextViewTime'", TextView.class);
        timeView = view;
        view.setOnClickListener(new SetReminderTimeClickListener(this, target));

        // These views only fill fields and take no click handler.
        target.tvSetReminder = c_2.b(source, R.id.tvSetReminder, "field 'tvSetReminder'", TextView.class);
        target.toolbarAddReminder = c_2.b(source, R.id.toolbarAddReminder, "field 'toolbarAddReminder'", Toolbar.class);
        target.tvTitle = c_2.b(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.flMantraImage = c_2.b(source, R.id.flMantraImage, "field 'flMantraImage'", FrameLayout.class);
        target.tvMantraName = c_2.b(source, R.id.tvMantraName, "field 'tvMantraName'", TextView.class);
        target.tvTotalMantra = c_2.b(source, R.id.tvTotalMantra, "field 'tvTotalMantra'", TextView.class);
        target.ivMantra = c_2.b(source, R.id.ivMantra, "field 'ivMantra'", SquareImageView.class);
        view = c_2.a(source, R.id.ivNext, "field 'ivNext' and method 'onClick'");
        target.ivNext = c_2.a(view, R.id.ivNext, "field 'ivNext'", ImageView.class);
        nextView = view;
        view.setOnClickListener(new SetReminderClickDelegate(this, target));

        view = c_2.a(source, R.id.ivPrevious, "field 'ivPrevious' and method 'onClick'");
        target.ivPrevious = c_2.a(view, R.id.ivPrevious, "field 'ivPrevious'", ImageView.class);
        previousView = view;
        view.setOnClickListener(new SetReminderClickDelegateCopy(this, target));

        view = c_2.a(source, R.id.tvCount, "field 'mTextViewCount' and method 'onCountClick'");
        target.mTextViewCount = c_2.a(view, R.id.tvCount, "field 'mTextViewCount'", TextView.class);
        countView = view;
        view.setOnClickListener(new SetReminderCountClickListener(this, target));

        target.adView_set_reminder_fragment = c_2.b(source, R.id.adView_set_reminder_fragment, "field 'adView_set_reminder_fragment'", AdView.class);

        // The back arrow and reminder card are not kept as fields; only their listeners are
        // attached.
        view = c_2.a(source, R.id.ivBackArrow, "method 'onBackClick'");
        backArrowView = view;
        view.setOnClickListener(new SetReminderBackClickListener(this, target));

        view = c_2.a(source, R.id.cvReminder, "method 'onReminderClick'");
        reminderView = view;
        view.setOnClickListener(new ReminderClickListener(this, target));
    }
}

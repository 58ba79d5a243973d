/*
 * Connects PlayCountDialogFragment to its inflated layout. For each of the five rows, the
 * constructor finds the required view, casts it into the matching LinearLayout field and keeps the
 * raw view. It then attaches that row's own debounced listener, which calls the fragment's
 * onClick. unbind undoes these steps in the same order: it sets the fragment's fields and the kept
 * views to null, removes the listeners and clears the target. A binding can therefore be unbound
 * only once.
 */
package com.galvetix.mantra.dialogfragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvetix.mantra.R;

public class PlayCountDialogFragment_ViewBinding<T extends PlayCountDialogFragment> implements Unbinder {
    protected T target;
    private View viewOneTime;
    private View viewElevenTime;
    private View viewTwentyOneTime;
    private View viewOneHundredEightTime;
    private View viewCustomTime;

    public PlayCountDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source has no view with this id, and castView throws if the
        // view is not a LinearLayout. The quoted text only names the member in that error.
        view = Utils.findRequiredView(source, R.id.llOneTime, "field 'llOneTime' and method 'onClick'");
        target.llOneTime = Utils.castView(view, R.id.llOneTime, "field 'llOneTime'", LinearLayout.class);
        // Kept so unbind can still reach the view after the fragment's field is cleared.
        viewOneTime = view;
        // Each row gets its own listener instance, but all five call the same fragment.onClick,
        // which chooses by view id.
        view.setOnClickListener(new PlayCountOneTimeClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.llElevenTime, "field 'llElevenTime' and method 'onClick'");
        target.llElevenTime = Utils.castView(view, R.id.llElevenTime, "field 'llElevenTime'", LinearLayout.class);
        viewElevenTime = view;
        view.setOnClickListener(new PlayCountElevenTimeClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.llTwentyOneTime, "field 'llTwentyOneTime' and method 'onClick'");
        target.llTwentyOneTime = Utils.castView(view, R.id.llTwentyOneTime, "field 'llTwentyOneTime'", LinearLayout.class);
        viewTwentyOneTime = view;
        view.setOnClickListener(new PlayCountTwentyOneTimeClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.llOneHundredEightTime, "field 'llOneHundredEightTime' and method 'onClick'");
        target.llOneHundredEightTime = Utils.castView(view, R.id.llOneHundredEightTime, "field 'llOneHundredEightTime'", LinearLayout.class);
        viewOneHundredEightTime = view;
        view.setOnClickListener(new PlayCountOneHundredEightTimeClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.llCustomTime, "field 'llCustomTime' and method 'onClick'");
        target.llCustomTime = Utils.castView(view, R.id.llCustomTime, "field 'llCustomTime'", LinearLayout.class);
        viewCustomTime = view;
        view.setOnClickListener(new PlayCountCustomTimeClickListener(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The first unbind sets target to null at its end, so a repeat call throws here instead of
        // reaching views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llOneTime = null;
        target.llElevenTime = null;
        target.llTwentyOneTime = null;
        target.llOneHundredEightTime = null;
        target.llCustomTime = null;

        // Removing the listeners drops their references to this binding and to the fragment, so
        // the views no longer keep those objects reachable.
        viewOneTime.setOnClickListener(null);
        viewOneTime = null;
        viewElevenTime.setOnClickListener(null);
        viewElevenTime = null;
        viewTwentyOneTime.setOnClickListener(null);
        viewTwentyOneTime = null;
        viewOneHundredEightTime.setOnClickListener(null);
        viewOneHundredEightTime = null;
        viewCustomTime.setOnClickListener(null);
        viewCustomTime = null;

        this.target = null;
    }
}

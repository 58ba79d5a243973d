/*
 * Binds the day picker's views. The constructor looks up the save text view and the seven toggles
 * in the inflated view, writes them into the fragment's fields and attaches a
 * DaySelectClickListener to the save view. unbind reverses this by clearing the fields and the
 * listener, and it may run only once: a second call throws IllegalStateException because target is
 * already null.
 */
package com.galvetix.mantra.dialogfragment;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvetix.mantra.R;

public class DayPickerDialogFragmnet_ViewBinding<T extends DayPickerDialogFragmnet> implements Unbinder {
    protected T target;

    private View daySelectView;

    public DayPickerDialogFragmnet_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout. The message string names
        // the field and the daySelect method for that error.
        view = Utils.findRequiredView(source, R.id.txt_save_selecated_days, "field 'txt_save_selecated_days' and method 'daySelect'");
        target.txt_save_selecated_days = Utils.castView(view, R.id.txt_save_selecated_days, "field 'txt_save_selecated_days'", TextView.class);
        // The save view is kept so that unbind can remove its click listener after the fragment's
        // fields are cleared.
        daySelectView = view;
        view.setOnClickListener(new DaySelectClickListener(this, target));
        // Each toggle lookup also checks that the view is a ToggleButton, and fails with the field
        // name otherwise.
        target.sunday_toggle = Utils.findRequiredViewAsType(source, R.id.sunday_toggle, "field 'sunday_toggle'", ToggleButton.class);
        target.monday_toggle = Utils.findRequiredViewAsType(source, R.id.monday_toggle, "field 'monday_toggle'", ToggleButton.class);
        target.tuesday_toggle = Utils.findRequiredViewAsType(source, R.id.tuesday_toggle, "field 'tuesday_toggle'", ToggleButton.class);
        target.wednesday_toggle = Utils.findRequiredViewAsType(source, R.id.wednesday_toggle, "field 'wednesday_toggle'", ToggleButton.class);
        target.thursday_toggle = Utils.findRequiredViewAsType(source, R.id.thursday_toggle, "field 'thursday_toggle'", ToggleButton.class);
        target.friday_toggle = Utils.findRequiredViewAsType(source, R.id.friday_toggle, "field 'friday_toggle'", ToggleButton.class);
        target.saturday_toggle = Utils.findRequiredViewAsType(source, R.id.saturday_toggle, "field 'saturday_toggle'", ToggleButton.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target check comes first, so a repeated unbind fails before touching daySelectView,
        // which would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txt_save_selecated_days = null;
        target.sunday_toggle = null;
        target.monday_toggle = null;
        target.tuesday_toggle = null;
        target.wednesday_toggle = null;
        target.thursday_toggle = null;
        target.friday_toggle = null;
        target.saturday_toggle = null;

        daySelectView.setOnClickListener(null);
        daySelectView = null;

        this.target = null;
    }
}

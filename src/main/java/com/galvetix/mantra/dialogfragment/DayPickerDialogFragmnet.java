/*
 * Shows a dialog of seven day toggles, presets them from a comma-separated day string passed as
 * the ARG_REMINDER_DAY argument, and on save hands the checked days to a DaySelectedListener
 * before dismissing. The toggles pair with days_check by index, Sunday at 0 through Saturday at 6,
 * both when presetting and when collecting. DayPickerDialogFragmnet_ViewBinding fills the view
 * fields when ButterKnife.bind runs in onCreateView, so the toggles are read only after that
 * point.
 */
package com.galvetix.mantra.dialogfragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.galvetix.mantra.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.galvetix.mantra.util.Constants.days_check;

public class DayPickerDialogFragmnet extends DialogFragment {


    TextView txt_save_selecated_days;

    ToggleButton sunday_toggle;

    ToggleButton monday_toggle;

    ToggleButton tuesday_toggle;

    ToggleButton wednesday_toggle;

    ToggleButton thursday_toggle;

    ToggleButton friday_toggle;

    ToggleButton saturday_toggle;


    private DaySelectedListener dayListener;

    public static DayPickerDialogFragmnet newInstance() {
        return new DayPickerDialogFragmnet();
    }

    /**
     * Collects the days_check entry of each checked toggle in Sunday-to-Saturday order. With
     * Sunday and Wednesday checked it returns [days_check[0], days_check[3]]; with none checked it
     * returns an empty list, never null.
     */
    private ArrayList<String> selectedDays() {
        ArrayList<String> days = new ArrayList<>();
        if (sunday_toggle.isChecked()) {
            days.add(days_check[0]);
        }
        if (monday_toggle.isChecked()) {
            days.add(days_check[1]);
        }
        if (tuesday_toggle.isChecked()) {
            days.add(days_check[2]);
        }
        if (wednesday_toggle.isChecked()) {
            days.add(days_check[3]);
        }
        if (thursday_toggle.isChecked()) {
            days.add(days_check[4]);
        }
        if (friday_toggle.isChecked()) {
            days.add(days_check[5]);
        }
        if (saturday_toggle.isChecked()) {
            days.add(days_check[6]);
        }

        return days;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorBackgroundTransparent)));

        // With a null root, the inflater does not apply the root element's layout parameters.
        View v = inflater.inflate(R.layout.dialog_select_days, null, false);
        ButterKnife.bind(this, v);
        return v;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            String reminderDay = getArguments().getString("ARG_REMINDER_DAY");
            // A missing, null or empty argument leaves every toggle as the layout defines it.
            if (reminderDay != null && !reminderDay.equalsIgnoreCase("")) {
                // Each piece must equal a days_check entry exactly. split does not trim, so "A, B"
                // yields " B", which matches nothing.
                List<String> daysOfWeeks = new ArrayList<>(Arrays.asList(reminderDay.split(",")));

                // This check matters for strings made only of commas: "," splits to an empty list
                // and leaves the toggles untouched. Otherwise every toggle is set explicitly,
                // checked if its day appears and cleared if not.
                if (daysOfWeeks.size() > 0) {
                    if (daysOfWeeks.contains(days_check[0])) {


                        sunday_toggle.setChecked(true);
                    } else {
                        sunday_toggle.setChecked(false);

                    }

                    if (daysOfWeeks.contains(days_check[1])) {


                        monday_toggle.setChecked(true);
                    } else {
                        monday_toggle.setChecked(false);

                    }

                    if (daysOfWeeks.contains(days_check[2])) {


                        tuesday_toggle.setChecked(true);
                    } else {
                        tuesday_toggle.setChecked(false);

                    }

                    if (daysOfWeeks.contains(days_check[3])) {


                        wednesday_toggle.setChecked(true);
                    } else {
                        wednesday_toggle.setChecked(false);

                    }

                    if (daysOfWeeks.contains(days_check[4])) {


                        thursday_toggle.setChecked(true);
                    } else {
                        thursday_toggle.setChecked(false);

                    }

                    if (daysOfWeeks.contains(days_check[5])) {


                        friday_toggle.setChecked(true);
                    } else {
                        friday_toggle.setChecked(false);

                    }

                    if (daysOfWeeks.contains(days_check[6])) {


                        saturday_toggle.setChecked(true);
                    } else {
                        saturday_toggle.setChecked(false);

                    }
                }
            }
        }
    }

    public void setDayListener(DaySelectedListener dayListener) {
        this.dayListener = dayListener;
    }

    /**
     * selectedDays never returns null, so the listener is always called, even with an empty list
     * when nothing is checked. setDayListener must have been called first, because dayListener is
     * used without a null check.
     */
    void daySelect() {
        ArrayList<String> selectedDays = selectedDays();
        if (selectedDays != null)
            dayListener.onDaysSelected(selectedDays);
        dismiss();
    }


    public interface DaySelectedListener {
        void onDaysSelected(ArrayList<String> days);
    }
}

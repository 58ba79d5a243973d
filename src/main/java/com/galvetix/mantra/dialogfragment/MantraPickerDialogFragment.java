/*
 * Shows a dialog that lists the favorite mantras read through MantraDao. When a row is tapped, it
 * reports the row to a listener the caller sets, then closes. onCreateView inflates the layout,
 * and onViewCreated fills its ListView with an ArrayAdapter over the loaded list. The fragment
 * itself handles item clicks. setListener must be called before any row is tapped.
 */
package com.galvetix.mantra.dialogfragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galvetix.mantra.R;
import com.galvetix.mantra.db.dao.MantraDao;
import com.galvetix.mantra.database.model.Mantra;

import java.util.List;

public class MantraPickerDialogFragment extends DialogFragment implements AdapterView.OnItemClickListener {

    private ItemSelectListener listener;

    private List<Mantra> loadMantras() {
        // Runs a new query each time the view is created, passing 0 to getFavorites as is.
        return new MantraDao(getActivity()).getFavorites(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater
                .inflate(R.layout.spinner_dialog_fragment, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView lstSpn = view.findViewById(R.id.list_spn);
        // simple_list_item_1 shows each Mantra as its toString text.
        lstSpn.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, loadMantras()));
        lstSpn.setOnItemClickListener(this);
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener gets only the position and id, so a caller maps the position back to the
        // order of the list loaded here.
        listener.onItemSelected(parent, view, position, id);
        dismiss();
    }

    public interface ItemSelectListener {
        void onItemSelected(AdapterView<?> parent, View view, int position, long id);
    }
}

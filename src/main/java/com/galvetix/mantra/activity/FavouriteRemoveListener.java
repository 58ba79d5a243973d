/*
 * Handles the confirmation for removing a mantra from favourites. On button code 1 it scans the
 * home activity's mantra list for the entry whose id equals itemId and lowers its stored count by
 * one through the DAO. If the favourites fragment is the one in the frame layout, it then
 * refreshes that fragment and the playlist adapter.
 */
package com.galvetix.mantra.activity;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;

import com.galvetix.mantra.R;
import com.galvetix.mantra.db.dao.MantraDao;
import com.galvetix.mantra.fragment.FavouriteFragment;
import com.galvetix.mantra.listener.DialogActionListener;

class FavouriteRemoveListener implements DialogActionListener {
    final HomeActivity activity;
    final long itemId;

    FavouriteRemoveListener(HomeActivity activity, long itemId) {
        this.activity = activity;
        this.itemId = itemId;
    }

    /**
     * Any button code other than 1 leaves the database and the lists unchanged.
     */
    @Override public void onDialogButtonClick(DialogInterface dialog, int whichButton) {
        if (whichButton == 1) {
            // The loop does not stop at the first match, so every entry that carries the same id
            // is decremented.
            for (int index = 0; index < activity.getMantraList().size(); index++) {
                if (activity.mantraList.get(index).getId() == itemId) {

                    new MantraDao(activity).incrementCount(activity.mantraList.get(index), -1);
                    Fragment current = activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
                    // When a different fragment fills the frame, only the database count changes
                    // and the visible lists are not refreshed.
                    FavouriteFragment fragment = current instanceof FavouriteFragment ? (FavouriteFragment) current : null;
                    if (fragment != null) {
                        fragment.refreshList();
                        activity.mantraPlayListAdapter.setMantras(activity.mantraList);
                        activity.mantraPlayListAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}

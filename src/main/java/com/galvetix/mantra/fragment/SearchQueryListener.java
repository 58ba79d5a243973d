/*
 * Filters HomeFragment's mantra list as the search text changes. Clearing the text restores the
 * full stored list directly instead of filtering by an empty string. Submitting returns false,
 * which leaves the submit to SearchView's default handling.
 */
package com.galvetix.mantra.fragment;

import android.support.v7.widget.SearchView;
import android.text.TextUtils;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    final HomeFragment homeFragment;

    SearchQueryListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public boolean onQueryTextSubmit(String pQuery) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String pNewText) {
        if (TextUtils.isEmpty(pNewText))
            this.homeFragment.adapter.setMantras(this.homeFragment.mantras);
        else
            this.homeFragment.adapter.getFilter().filter(pNewText);
        // Returning true tells SearchView that the change has been handled here.
        return true;
    }
}

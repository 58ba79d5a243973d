/*
 * Filters the favourites list as the search text changes. Empty text puts the fragment's full
 * mantra list back into the adapter, and any other text goes to the adapter's filter.
 */
package com.galvetix.mantra.fragment;

import android.support.v7.widget.SearchView;
import android.text.TextUtils;

class FavouriteSearchListener implements SearchView.OnQueryTextListener {
    final FavouriteFragment fragment;

    FavouriteSearchListener(FavouriteFragment favouriteFragment) {
        this.fragment = favouriteFragment;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (TextUtils.isEmpty(newText)) {
            fragment.adapter.setMantras(fragment.mantras);
        } else {
            fragment.adapter.getFilter().filter(newText);
        }
        // Returning true marks each text change as handled.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView run its default submit action.
        return false;
    }
}

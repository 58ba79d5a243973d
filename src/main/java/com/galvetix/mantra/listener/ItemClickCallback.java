/*
 * Callback for a tapped list item, given its view, data and position.
 */
package com.galvetix.mantra.listener;

import android.view.View;

public interface ItemClickCallback<T> {
    void onItemClick(View v, T data,int pos);
}

/*
 * Connects a PlayListViewHolder to its row layout. The delete button and the title text are each
 * looked up as required views, cast into the holder's fields and given a debounced click listener,
 * while the SwipeRevealLayout is only looked up and stored. unbind clears both listeners and the
 * kept references, and it returns early once target is null.
 */
package com.galvetix.mantra.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvetix.mantra.R;
import com.galvetix.mantra.customview.SwipeRevealLayout;

public class PlayListViewHolder_ViewBinding<T extends PlayListViewHolder> implements Unbinder {
    protected T target;

    private View deleteButtonView;
    private View playListTextView;

    public PlayListViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        // One local variable is reused for both lookups, and the two listener fields keep each
        // view for unbind.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_list_item_playlist_delete, "field 'btnPlayListDeltete' and method 'onDeleteClick'");
        target.btnPlayListDeltete = Utils.castView(view, R.id.btn_list_item_playlist_delete, "field 'btnPlayListDeltete'", Button.class);
        deleteButtonView = view;
        deleteButtonView.setOnClickListener(new PlayListDeleteListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_list_item_playlist, "field 'tvPlayList' and method 'onListClick'");
        target.tvPlayList = Utils.castView(view, R.id.tv_list_item_playlist, "field 'tvPlayList'", TextView.class);
        playListTextView = view;
        playListTextView.setOnClickListener(new PlayListClickListener(this, target));
        // findRequiredViewAsType finds and casts in one step and throws if the id is absent or the
        // view has a different type.
        target.swipeRevealLayout = Utils.findRequiredViewAsType(source, R.id.swipeRevealLayout, "field 'swipeRevealLayout'", SwipeRevealLayout.class);
    }

    // Releases the target and the click listeners set up by the constructor
    @Override
    public void unbind() {
        if (target == null) {
            return;
        }
        // Clearing target first makes any repeated unbind stop at the null check.
        target = null;
        deleteButtonView.setOnClickListener(null);
        deleteButtonView = null;
        playListTextView.setOnClickListener(null);
        playListTextView = null;
    }

}

/*
 * Lists playlists in swipe-reveal rows. Each row's text view and delete button are tagged with
 * their Playlist. The first row is drag-locked; every other row is bound to the swipe helper under
 * its playlist id. A tap opens PlayListDetailsFragment with the playlist id and name in a Bundle.
 * A delete removes the playlist from the database, then from the list. addPlayLists only appends,
 * so rows appear after a later notify or layout pass.
 */
package com.galvetix.mantra.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galvetix.mantra.R;
import com.galvetix.mantra.base.BaseToolbarActivity;
import com.galvetix.mantra.customview.SwipeLayoutManager;
import com.galvetix.mantra.database.model.Playlist;
import com.galvetix.mantra.db.dao.PlayListMasterDao;
import com.galvetix.mantra.fragment.PlayListDetailsFragment;
import com.galvetix.mantra.viewholder.PlayListViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PlayListAdapter extends RecyclerView.Adapter<PlayListViewHolder> {

    private List<Playlist> playLists = new ArrayList<>();
    /**
     * Shared by all rows; each layout is registered with its playlist id as a string key.
     */
    private final SwipeLayoutManager dragHelper = new SwipeLayoutManager();
    private Context context;

    public PlayListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public PlayListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent skips the row root's layout_ attributes.
        return new PlayListViewHolder(context, LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_playlist, null));
    }

    @Override
    public int getItemCount() {
        return playLists.size();
    }

    @Override
    public void onBindViewHolder(final PlayListViewHolder holder, final int position) {
        final Playlist playList = playLists.get(position);

        // Row 0 is always drag-locked, so it cannot be swiped to reveal its delete button.
        if (position == 0) {
            holder.getSwipeRevealLayout().setLockDrag(true);
        } else {
            // The key is the playlist id, not the position, so swipe state follows the playlist
            // when rows shift.
            dragHelper.bindLayout(holder.getSwipeRevealLayout(), String.valueOf(playList.getId()));
            dragHelper.setLockEnabled(true);
        }
        holder.getTvPlayList().setTag(playList);
        holder.getBtnPlayListDeltete().setTag(playList);
        holder.getTvPlayList().setText(playList.getName());

        // Add action listener.
        holder.setListener(new PlayListViewHolder.OnPlayListActionListener() {
            @Override
            public void onPlayListDelete(Playlist playList) {
                // The position is read at click time, because the bound position goes stale once
                // earlier rows are removed.
                deletePlayList(holder.getAdapterPosition(), playList.getId());

            }

            @Override
            public void onPlayListClick(Playlist playList) {
                openPlayList(holder.getAdapterPosition());

            }
        });
    }

    public void addPlayLists(List<Playlist> list) {
        playLists.addAll(list);
    }

    /**
     * Expects the context to be a BaseToolbarActivity; the cast fails otherwise.
     */
    private void openPlayList(int position) {
        final Playlist playList = playLists.get(position);
        Bundle bundle = new Bundle();
        // The detail fragment receives the id and name under the keys "PlayListId" and
        // "PlayListName".
        bundle.putLong("PlayListId", playList.getId());
        bundle.putString("PlayListName", playList.getName());
        ((BaseToolbarActivity) context).showFragment(PlayListDetailsFragment.class, true, bundle);
    }

    private void deletePlayList(int position, long id) {
        // A row already being removed reports no position; its delete has already run.
        if (position == RecyclerView.NO_POSITION) return;
        // The database row goes first; then the view is told and the list shrinks. With three
        // rows, deleting position 1 leaves two, and the old row 2 moves to position 1.
        new PlayListMasterDao(context).deleteById(id);
        notifyItemRemoved(position);
        playLists.remove(position);
    }
}

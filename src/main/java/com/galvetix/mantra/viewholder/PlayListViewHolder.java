/*
 * Holds the views of one playlist row and turns taps on its title or delete button into callbacks
 * that carry the Playlist stored in the tapped view's tag. ButterKnife.bind fills the fields and
 * wires both clicks. setListener must be called before any click, because both notify methods call
 * the listener without a check.
 */
package com.galvetix.mantra.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvetix.mantra.customview.SwipeRevealLayout;
import com.galvetix.mantra.database.model.Playlist;

public class PlayListViewHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private so the binding class in this package can assign these fields.
     */
    Button btnPlayListDeltete;
    SwipeRevealLayout swipeRevealLayout;
    TextView tvPlayList;

    private Context context;
    private OnPlayListActionListener listener;

    public PlayListViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
    }

    private void notifyDelete(Playlist playlist) {
        listener.onPlayListDelete(playlist);
    }

    private void notifyClick(Playlist playlist) {
        listener.onPlayListClick(playlist);
    }


    public Button getBtnPlayListDeltete() {
        return btnPlayListDeltete;
    }

    public SwipeRevealLayout getSwipeRevealLayout() {
        return swipeRevealLayout;
    }

    public TextView getTvPlayList() {
        return tvPlayList;
    }

    public void setListener(OnPlayListActionListener listener) {
        this.listener = listener;
    }


    /**
     * The Playlist comes from the delete button's own tag, so the button itself must carry it; a
     * tag of another type makes the cast fail.
     */
    void onDeleteClick(View v) {
        notifyDelete((Playlist) v.getTag());
    }

    /**
     * Reads the tag of the title TextView, the view that has this listener.
     */
    void onListClick(View v) {
        notifyClick((Playlist) v.getTag());
    }


    public interface OnPlayListActionListener {
        void onPlayListDelete(Playlist playlist);

        void onPlayListClick(Playlist playlist);
    }
}

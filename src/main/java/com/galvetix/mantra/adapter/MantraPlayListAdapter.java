/*
 * Shows a list of mantras with a name and a play or pause icon per row, and forwards clicks on a
 * row's icons to one ItemClickCallback with the mantra and its position. The adapter keeps its own
 * list, refilled by setMantras. Clicks do nothing while no callback has been set.
 */
package com.galvetix.mantra.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvetix.mantra.R;
import com.galvetix.mantra.customview.SwipeLayoutManager;
import com.galvetix.mantra.database.model.Mantra;
import com.galvetix.mantra.listener.ItemClickCallback;

import java.util.ArrayList;

public class MantraPlayListAdapter extends RecyclerView.Adapter<MantraPlayListAdapter.ViewHolder> {
    /**
     * Starts empty, so the view shows no rows until setMantras is called.
     */
    private ArrayList<Mantra> mantras = new ArrayList<>();
    private ItemClickCallback<Mantra> clickListener;
    private Context context;
    private final SwipeLayoutManager dragHelper = new SwipeLayoutManager();

    public MantraPlayListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return mantras.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.tvMantraName.setText(mantras.get(position).getName());
        // A played row shows the pause icon and any other row the play icon; after changing a
        // flag, a rebind such as setMantras triggers is needed to refresh it.
        if (mantras.get(position).isPlayed()) {
            viewHolder.ivPlayPause.setImageResource(R.drawable.ic_pause_white);
        } else {
            viewHolder.ivPlayPause.setImageResource(R.drawable.ic_play_black);
        }
    }

    public void setOnItemClickListener(ItemClickCallback<Mantra> clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Copies the entries into the adapter's own list, so later additions or removals in the
     * argument are not seen; the Mantra objects are shared, so flag changes on them show after the
     * next bind.
     */
    public void setMantras(ArrayList<Mantra> mantras) {
        if (this.mantras != null) {
            this.mantras.clear();
            this.mantras.addAll(mantras);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item_play_list, null));
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView ivPlayPause;
        public TextView tvMantraName;
        public ImageView ivOptionMenu;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {
            if (null != clickListener) {
                // getAdapterPosition is read for both the lookup and the position argument, giving
                // the row's current index in this adapter.
                clickListener.onItemClick(v, mantras.get(getAdapterPosition()), getAdapterPosition());
            }
        }

        /**
         * Both branches forward the same way; the callback tells play from menu by the view's id.
         */
        public void onViewClick(View view) {
            switch (view.getId()) {
                case R.id.ivPlayPause:
                    if (null != clickListener) {
                        clickListener.onItemClick(view, mantras.get(getAdapterPosition()), getAdapterPosition());
                    }
                    break;
                case R.id.ivOptionMenu:
                    if (null != clickListener) {
                        clickListener.onItemClick(view, mantras.get(getAdapterPosition()), getAdapterPosition());
                    }
                    break;
            }
        }
    }
}

/*
 * Shows navigation menu entries, each an icon and a label taken from an IdNamePair, and forwards
 * row clicks to one ItemClickCallback with the entry and its position. The list passed in is used
 * directly, so the caller's changes to it show after a notify call.
 */
package com.galvetix.mantra.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvetix.mantra.R;
import com.galvetix.mantra.listener.ItemClickCallback;
import com.galvetix.mantra.model.IdNamePair;

import java.util.ArrayList;

public class NavigationMenuAdapter extends RecyclerView.Adapter<NavigationMenuAdapter.NavigationMenuViewHolder> {
    /**
     * The empty initial list is always replaced by the constructor argument.
     */
    private ArrayList<IdNamePair> items = new ArrayList<>();
    private ItemClickCallback<IdNamePair> clickListener;
    private Context context;

    public NavigationMenuAdapter(Context context, ArrayList<IdNamePair> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(NavigationMenuViewHolder viewHolder, int position) {
        IdNamePair item = items.get(position);
        // The pair's id is used as a drawable resource id, so each entry's id must name an image
        // resource.
        viewHolder.ivMenu.setImageResource(item.getId());
        viewHolder.tvMenu.setText(item.getName());
    }

    public void setOnItemClickListener(ItemClickCallback<IdNamePair> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public NavigationMenuViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new NavigationMenuViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item_navigation_menu, null));
    }

    public class NavigationMenuViewHolder extends RecyclerView.ViewHolder {
        ImageView ivMenu;
        TextView tvMenu;
        LinearLayout llParent;

        public NavigationMenuViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Without a callback the click does nothing; with one it receives the clicked view, the
         * entry and its adapter position.
         */
        public void onClick(View view) {
            if (null != clickListener) {
                clickListener.onItemClick(view, items.get(getAdapterPosition()), getAdapterPosition());
            }
        }
    }
}

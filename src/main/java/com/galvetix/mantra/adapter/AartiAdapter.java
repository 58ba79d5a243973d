/*
 * Shows a list of Arti entries, each as a Glide-loaded image with its name below. Holders are
 * bound with ButterKnife, then given an AartiClickListener on their root view. The callback passed
 * in is kept in the package-visible clickListener field next to the list.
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

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.galvetix.mantra.R;
import com.galvetix.mantra.database.model.Arti;
import com.galvetix.mantra.listener.ItemClickCallback;

import java.util.List;

public class AartiAdapter extends RecyclerView.Adapter<AartiAdapter.RecyclerViewHolder> {
    private Context context;
    /**
     * Holds the caller's list itself, not a copy, so its size follows any change the caller makes
     * to it.
     */
    List<Arti> aartis;
    ItemClickCallback clickListener;

    public AartiAdapter(Context context, List<Arti> aartis, ItemClickCallback listener) {
        this.context = context;
        this.aartis = aartis;
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return aartis.size();
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        Arti arti = aartis.get(position);
        // Glide loads the image asynchronously; bg_reminder shows until it arrives, and rebinding
        // the same view to another row replaces the earlier request.
        DrawableTypeRequest requestAarti = Glide.with(context).load(arti.getImage());
        requestAarti.placeholder(R.drawable.bg_reminder);
        requestAarti.into(holder.imageAarti);
        holder.nameAarti.setText(arti.getName());
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.list_item_aarti, null));
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageAarti;
        TextView nameAarti;

        private RecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Set after ButterKnife.bind, so if parentLayout is this root view, this listener
            // replaces the one the binding attached.
            view.setOnClickListener(new AartiClickListener(this, AartiAdapter.this, view));
        }

        void showWallpaper() {

        }
    }
}

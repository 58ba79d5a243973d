/*
 * Shows mantra images full size, with no rounding, loaded from the app assets. A tap anywhere on
 * the row goes through WallpaperClickListener to the ItemClickCallback. The callback receives the
 * row view, the Mantra and the position. The adapter keeps the caller's list itself, so changes to
 * it show after a notify.
 */
package com.galvetix.mantra.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.galvetix.mantra.R;
import com.galvetix.mantra.database.model.Mantra;
import com.galvetix.mantra.listener.ItemClickCallback;

import java.util.ArrayList;

public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.RecyclerViewHolder> {

    /**
     * The same list the caller passed in; WallpaperClickListener also reads it directly.
     */
    ArrayList<Mantra> wallpapers;
    ItemClickCallback listener;
    private Context context;

    public WallpaperAdapter(Context context, ArrayList<Mantra> wallpapers, ItemClickCallback listener) {
        this.context = context;
        this.wallpapers = wallpapers;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        Log.e("tag", "mantra list = " + wallpapers);
        return wallpapers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        BitmapTypeRequest<Uri> requestBuilder = Glide.with(context)
                .load(Uri.parse("file:///android_asset/" + wallpapers.get(position).getImagePath()))
                .asBitmap();
        requestBuilder.centerCrop();
        // The target sets the bitmap directly on imageWallpaper.
        requestBuilder.into(new WallpaperImageTarget(this, holder.imageWallpaper, holder));
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_wallpaper, null));
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageWallpaper;

        private RecyclerViewHolder(View itemView) {
            super(itemView);

            // Binding runs first, which fills imageWallpaper and hooks parentLayout's clicks.
            ButterKnife.bind(this, itemView);

            // The whole row view reports clicks to the adapter's callback.
            itemView.setOnClickListener(new WallpaperClickListener(this, WallpaperAdapter.this, itemView));
        }

        void showWallpaper() {
        }
    }
}

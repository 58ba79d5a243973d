/*
 * Shows a selectable list of mantras, one row each. Each row has a circular picture loaded from
 * the app assets, the mantra name and a checkbox holding its favorite flag. The constructor stores
 * the caller's list itself, replacing the initial empty one, so later changes to that list show
 * after a notify. The selection listener given here is handed to every holder when it is created.
 */
package com.galvetix.mantra.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.galvetix.mantra.R;
import com.galvetix.mantra.database.model.Mantra;
import com.galvetix.mantra.viewholder.CustomSelectionViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CustomSelectionAdapter extends RecyclerView.Adapter<CustomSelectionViewHolder> {

    private List<Mantra> mantras = new ArrayList<>();
    private CustomSelectionViewHolder.OnSelectionChangedListener listener;
    Context context;

    public CustomSelectionAdapter(Context context, CustomSelectionViewHolder.OnSelectionChangedListener listener,
                                  List<Mantra> mantras) {
        this.context = context;
        this.listener = listener;
        // Shares the caller's list reference rather than copying it.
        this.mantras = mantras;
    }

    @Override
    public int getItemCount() {
        return mantras.size();
    }

    @Override
    public void onBindViewHolder(CustomSelectionViewHolder holder, int position) {
        final Mantra mantra = mantras.get(position);

        BitmapTypeRequest<Uri> requestBuilder = Glide.with(context)
                .load(Uri.parse("file:///android_asset/" + mantra.getImagePath()))
                .asBitmap();
        requestBuilder.centerCrop();
        // The custom target replaces the default bitmap display with a circular drawable.
        requestBuilder.into(new CustomSelectionImageTarget(this, holder.getAppCompatImageView(),holder));
        holder.getAppCompatTextView().setText(mantra.getName());
        // Tags are reset on every bind, so a recycled row carries the mantra it now shows.
        holder.getAppCompatCheckBox().setTag(mantra);
        holder.getRelativeLayout().setTag(mantra);

        // Set on every bind, so a recycled row never keeps the previous item's checked state.
        holder.getAppCompatCheckBox().setChecked(mantra.isFavorite());
    }

    @Override
    public CustomSelectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CustomSelectionViewHolder holder = new CustomSelectionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_custom_selection, null));
        holder.setListener(listener);
        return holder;
    }

}

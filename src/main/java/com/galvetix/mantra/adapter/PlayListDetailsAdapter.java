/*
 * Shows the mantras of one playlist, each with its name and a circular picture loaded from the app
 * assets. Clicking a row sets three preference flags. It then gives HomeActivity the whole item
 * list and opens the tapped mantra through openReminderMantra. addItems copies elements into this
 * adapter's own list and does not notify the RecyclerView.
 */
package com.galvetix.mantra.adapter;

import android.net.Uri;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.galvetix.mantra.R;
import com.galvetix.mantra.activity.HomeActivity;
import com.galvetix.mantra.constants.PrefKeys;
import com.galvetix.mantra.constants.PreferenceManager;
import com.galvetix.mantra.customview.SquareImageView;
import com.galvetix.mantra.database.model.Mantra;

import java.util.ArrayList;
import java.util.List;

public class PlayListDetailsAdapter extends RecyclerView.Adapter<PlayListDetailsAdapter.PlayListDetailsViewHolder> {

    /**
     * Owned by the adapter; addItems copies elements into it, so the caller's list can change
     * without affecting it.
     */
    private ArrayList<Mantra> items = new ArrayList<>();
    /**
     * Used for Glide, the preferences, the image resources and the navigation on click.
     */
    HomeActivity homeActivity;

    public PlayListDetailsAdapter(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public PlayListDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlayListDetailsViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_playlist_details, null));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(PlayListDetailsViewHolder holder, int position) {
        final Mantra mantra = items.get(position);
        // The parent layout carries the row's Mantra, and the tag changes with each rebind.
        holder.getParentLayout().setTag(mantra);
        holder.getTitleView().setText(mantra.getName());

        SquareImageView imageView = holder.getImageView();
        BitmapTypeRequest<Uri> requestBuilder = Glide.with(homeActivity)
                .load(Uri.parse("file:///android_asset/" + mantra.getImagePath()))
                .asBitmap();
        requestBuilder.centerCrop();
        // The same image view is passed twice: once as Glide's target view and once as the view
        // the circular drawable is set on.
        requestBuilder.into(new PlayListDetailsImageTarget(this, imageView, imageView));
    }

    public void addItems(List<Mantra> list) {
        items.addAll(list);
    }

    class PlayListDetailsViewHolder extends RecyclerView.ViewHolder {
        SquareImageView mImageView;
        AppCompatTextView mAppCompatTextView;
        RelativeLayout mRelativeLayout;

        public PlayListDetailsViewHolder(View itemView) {
            super(itemView);
            // Fills the three fields from the generated binding class and wires the row click to
            // onParentClick.
            ButterKnife.bind(this, itemView);
        }

        SquareImageView getImageView() {
            return mImageView;
        }

        AppCompatTextView getTitleView() {
            return mAppCompatTextView;
        }

        public RelativeLayout getParentLayout() {
            return mRelativeLayout;
        }

        /**
         * The three flags are written before the navigation calls, so they hold their new values
         * when the mantra opens.
         */
        void onParentClick() {
            PreferenceManager.getInstance(homeActivity).putBoolean("isFromPlayList", true);
            PreferenceManager.getInstance(homeActivity).putBoolean("isFromHome", false);
            PreferenceManager.getInstance(homeActivity).putBoolean(PrefKeys.IS_FROM_REMINDER, false);
            // Passes the whole playlist, not just the tapped mantra.
            homeActivity.setMantraList(items);
            // Uses the position at click time to pick the mantra id.
            homeActivity.openReminderMantra(items.get(getAdapterPosition()).getId(), true);
        }
    }
}

/*
 * Feeds the home screen's mantra grid or list and filters it by name. mantras is what the view
 * shows, while allMantras keeps the list passed at construction; both start as the same list, and
 * a search swaps mantras for a new filtered list without touching allMantras. Row clicks set
 * playback preferences and open the mantra through HomeActivity, then restore the full list; long
 * clicks ask the activity to confirm removal. gridMode picks the item layout once for all rows.
 */
package com.galvetix.mantra.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class HomeListAdapter extends RecyclerView.Adapter<HomeListAdapter.RecyclerViewHolders> implements Filterable {

    private ArrayList<Mantra> mantras;
    HomeActivity activity;
    private boolean gridMode;

    /**
     * Created on the first getFilter call and reused for every later search.
     */
    MantraFilter filter;
    private ArrayList<Mantra> allMantras;

    public HomeListAdapter(HomeActivity context, ArrayList<Mantra> mantras, boolean gridMode) {
        this.mantras = mantras;
        this.activity = context;
        this.gridMode = gridMode;
        this.allMantras = mantras;
    }

    @Override
    public int getItemCount() {
        return this.mantras.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolders holder, int position) {

        final Mantra mantra = mantras.get(position);
        // Stores the bound mantra on the row layout; the tag is overwritten each time the holder
        // is reused for another row.
        holder.mRelativeLayout.setTag(mantra);
        // Loads the thumbnail from the app assets, with the mantra's image path used as the file name.
        BitmapTypeRequest<Uri> thumbnailRequest = Glide.with(activity)
                .load(Uri.parse("file:///android_asset/" + mantra.getImagePath()))
                .asBitmap();
        // centerCrop fills the square icon, trimming the overflow of non-square images.
        thumbnailRequest.centerCrop();
        thumbnailRequest.into(new HomeListImageTarget(this, holder.item_icon, holder));
        holder.tvTitle.setText(mantra.getName());
    }

    /**
     * Replaces only the shown list; allMantras, the filter's source, stays as it was.
     */
    public void setMantras(ArrayList<Mantra> mantras) {
        this.mantras = mantras;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View layoutView;
        if (gridMode) {
            layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grid_item_home, null);
        } else {
            layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_home, null);
        }
        return new RecyclerViewHolders(activity, layoutView);
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new MantraFilter();
        }
        return filter;
    }

    class RecyclerViewHolders extends RecyclerView.ViewHolder {

        RelativeLayout mRelativeLayout;
        SquareImageView item_icon;
        TextView tvTitle;
        private Context context;

        RecyclerViewHolders(Context context, View itemView) {
            super(itemView);
            this.context = context;
            ButterKnife.bind(this, itemView);
        }

        /**
         * Records that playback starts from home, with the playlist, shuffle and playback flags
         * off, before the mantra opens.
         */
        void onParentClick() {
            PreferenceManager.getInstance(activity).putBoolean("isFromPlayList", false);
            PreferenceManager.getInstance(activity).putBoolean("isFromHome", true);
            PreferenceManager.getInstance(activity).putBoolean("isShuffle", false);
            PreferenceManager.getInstance(activity).putBoolean(PrefKeys.PLAYBACK_FLAG, false);
            // getLayoutPosition indexes into mantras, so under an active search it picks the row
            // as displayed.
            activity.openReminderMantra(mantras.get(getLayoutPosition()).getId(), false);
            // Restoring allMantras also clears any active search once the mantra has been opened.
            setMantras(allMantras);
        }

        boolean onParentLongClick() {
            // Returning true consumes the long press, so no click follows it.
            activity.confirmRemoveFavorite(mantras.get(getLayoutPosition()).getId(), false);
            return true;
        }
    }

    private class MantraFilter extends Filter {

        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            // Android runs this on a worker thread and then calls publishResults on the UI thread
            // with what it returns.
            Filter.FilterResults results = new Filter.FilterResults();
            // A null or empty query returns the whole list.
            if (constraint != null && constraint.length() > 0) {
                ArrayList<Mantra> tempList = new ArrayList<>();

                // search the names in the mantra list
                for (int i = 0; i < allMantras.size(); i++) {

                    // Upper-casing both sides ignores case, so the query "om" matches both "Om
                    // Shanti" and "HARI OM".
                    if (allMantras.get(i).getName().toUpperCase().contains(constraint.toString().toUpperCase())) {
                        tempList.add(allMantras.get(i));
                    }
                }
                results.count = tempList.size();
                results.values = tempList;
            } else {
                // Returns allMantras itself, so after publishing, mantras and allMantras are again
                // the same list.
                results.count = allMantras.size();
                results.values = allMantras;
            }
            return results;
        }

        /*
         * Notify about filtered list to ui
         * @param constraint text
         * @param results filtered result
         */
        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
            // Both branches of performFiltering store an ArrayList of Mantra, which keeps this
            // cast valid.
            mantras = (ArrayList<Mantra>) results.values;
            notifyDataSetChanged();
        }

    }

}

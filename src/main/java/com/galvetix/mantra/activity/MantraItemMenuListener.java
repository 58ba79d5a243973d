/*
 * Click handler for the options popup on a home list item. It picks download, ringtone, wallpaper
 * or share by the tapped view's id, uses the stored list position for wallpaper and share, and
 * then closes the popup.
 */
package com.galvetix.mantra.activity;

import android.view.View;

import com.galvetix.mantra.R;

class MantraItemMenuListener implements View.OnClickListener {
    final HomeItemClickListener host;
    final int position;

    MantraItemMenuListener(HomeItemClickListener host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvDownload:
                host.activity.onDownloadClick();
                break;
            case R.id.tvSetRingtone:
                host.activity.onSetRingtoneClick();
                break;
            case R.id.tvSetWallpaper:
                host.activity.setWallpaperFromPosition(position);
                break;
            case R.id.tvShare:
                host.activity.shareMantra(host.activity.mantraList.get(position));
                break;
        }

        // This runs after every click, including ids that match no case, so the popup closes
        // either way.
        if (host.activity.popupWindow != null) {
            host.activity.popupWindow.dismiss();
        }
    }
}

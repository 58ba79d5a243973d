/*
 * Detail screen for one wallpaper taken from the app's assets. It reads the asset path and display
 * name from the launching intent, shows a banner ad and a title with a back arrow, and loads the
 * image into the view with Glide. Tapping the set button measures the screen and loads the same
 * asset again as a center-cropped bitmap. That bitmap goes to WallpaperSetTarget along with the
 * WallpaperManager and the screen width and height.
 */
package com.galvetix.mantra.activity;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galvetix.mantra.MantraApplication;
import com.galvetix.mantra.R;
import com.galvetix.mantra.base.BaseToolbarActivity;

public class WallpaperDetailActivity extends BaseToolbarActivity {
    @BindView(R.id.adView)
    AdView adView;
    @BindView(R.id.imageWallpaper)
    ImageView imageViewWallpaper;
    private Bitmap wallpaperBitmap;
    String wallpaperPath;
    String wallpaperName;

    private void loadAd(AdView adView) {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallpaper_detail;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from Lollipop on, and it takes effect only while the
        // draw-system-bar-backgrounds flag is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this,R.color.colorPrimaryDark));
        }

        // Both extras are read only when the intent carries a bundle; otherwise the path and name
        // keep their null defaults.
        if(getIntent()!=null && getIntent().getExtras()!=null)
        {
              wallpaperPath = getIntent().getStringExtra("wallpaperPath");
              wallpaperName = getIntent().getStringExtra("wallpaperName");
        }
        loadAd(adView);
        TextView tvTitle = getToolbar().findViewById(R.id.tvTitle);
        tvTitle.setText(wallpaperName);
        ImageView backImage = getToolbar().findViewById(R.id.iv_back_arrow);
        backImage.setVisibility(View.VISIBLE);

        backImage.setOnClickListener(new WallpaperCloseClickListener(this));
        BitmapTypeRequest<Uri> requestBuilder = Glide.with(this)
                .load(Uri.parse("file:///android_asset/" + wallpaperPath))
                .asBitmap();
        requestBuilder.centerCrop();
        // WallpaperImageTarget places the loaded bitmap into imageViewWallpaper once it arrives.
        requestBuilder.into(new WallpaperImageTarget(this, imageViewWallpaper));
        imageViewWallpaper.setImageBitmap(wallpaperBitmap);
    }

    @Override
    public void onResume() {
        super.onResume();
        MantraApplication.getInstance().trackScreenView(this, getString(R.string.wallpapers));
    }

    /**
     * The view binding also routes the button's tap here through SetWallpaperClickListener.
     */
    @OnClick(R.id.buttonSetWallpaper)
    void setWallpaper() {
        // The progress dialog is shown before the asynchronous bitmap load begins.
        showProgressDialog();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The display's pixel height and width become the desired wallpaper dimensions passed to
        // the target.
        int screenHeight = displaymetrics.heightPixels;
        int screenWidth = displaymetrics.widthPixels;

        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        BitmapTypeRequest<Uri> requestBuilder = Glide.with(this)
                .load(Uri.parse("file:///android_asset/" + wallpaperPath))
                .asBitmap();
        requestBuilder.centerCrop();
        requestBuilder.into(new WallpaperSetTarget(this, wallpaperManager, screenWidth, screenHeight));
    }
}

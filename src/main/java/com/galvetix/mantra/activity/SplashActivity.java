/*
 * Splash screen that resets the stored repeat count, brings the mantra table in line with the
 * folders under the Mantras asset directory, and then posts navigation after a delay. The sync
 * runs only when the number of folders differs from the number of rows. In that case it clears the
 * table; on a first pass it builds one Mantra per folder from that folder's mp3, png and json
 * assets, and adds an all-mantras playlist when no playlist exists. If the FirstTime flag was
 * already set, it clears the flag and calls itself again to take the first-pass path.
 */
package com.galvetix.mantra.activity;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.galvetix.mantra.MantraApplication;
import com.galvetix.mantra.R;
import com.galvetix.mantra.constants.FileUtils;
import com.galvetix.mantra.constants.PreferenceManager;
import com.galvetix.mantra.database.model.Mantra;
import com.galvetix.mantra.database.model.Playlist;
import com.galvetix.mantra.database.model.PlaylistDetail;
import com.galvetix.mantra.db.dao.MantraDao;
import com.galvetix.mantra.db.dao.PlayListDetailDao;
import com.galvetix.mantra.db.dao.PlayListMasterDao;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    /**
     * Delay in milliseconds before SplashNavigationRunnable runs.
     */
    private int splashDelay = 3000;
    private String logTag =SplashActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The stored mantra repeat count goes back to 0 on every launch.
        PreferenceManager.getInstance(this).putInt("MANTRA_REPEAT_COUNT",0);
        // The sync runs on the main thread before the delayed navigation is posted, so asset
        // scanning and database inserts happen while the splash is on screen.
        loadMantrasFromAssets();
        PreferenceManager.getInstance(this).getBoolean("FirstTime",false);
        new Handler().postDelayed(new SplashNavigationRunnable(this),splashDelay);
    }

    /**
     * creating playlist.
     *
     * @param mantraList list of mantras to save in playlist.
     */
    private void savePlaylist(String name, List<Mantra> mantraList) {
        // One detail row is inserted per mantra, each linking playlist.getId() to that mantra's
        // id; an empty list gives a playlist with no details.
        Playlist playlist = new PlayListMasterDao(SplashActivity.this).insert(new Playlist(name));

        for (Mantra mantra : mantraList) {
            new PlayListDetailDao(SplashActivity.this).insert(new PlaylistDetail(playlist.getId(), mantra.getId()));
        }
    }

    /**
     * Reports the splash screen view to the application's tracking each time the activity resumes.
     */
    @Override protected void onResume() {
        super.onResume();
        MantraApplication.getInstance().trackScreenView(this, getString(R.string.screen_splash));
    }

    private void loadMantrasFromAssets() {
        // This flag is cleared before the sync, whatever the sync's outcome.
        PreferenceManager.getInstance(this).putBoolean("isFromPlayList", false);
        AssetManager assets = getAssets();
        try {
            Log.d(logTag, "file : " + Arrays.asList(assets.list("Mantras")).size() + "mantra in table : " + new MantraDao(this).getAll().size());
            // Example: 12 asset folders and 12 rows skip the sync, while 12 folders and 11 rows
            // clear the table and rebuild it.
            if (Arrays.asList(assets.list("Mantras")).size() != new MantraDao(this).getAll().size()) {
                new MantraDao(this).deleteAll();

                // Trace: if FirstTime is already true, the else branch resets it and recurses. The
                // second call then finds 0 rows against the folder count; with one or more folders
                // the counts differ and it rebuilds, and with no folders the counts match and it
                // stops.
                if (!PreferenceManager.getInstance(this).getBoolean("FirstTime", false)) {
                    PreferenceManager.getInstance(this).putBoolean("FirstTime", true);
                    try {
                        for (String folderName : Arrays.asList(assets.list("Mantras"))) {
                            Mantra mantra = new Mantra();
                            mantra.setName(folderName);
                            // Each file in a folder is classified by its extension, so a folder
                            // holding several files of one type keeps the last one listed.
                            for (String assetName : Arrays.asList(assets.list("Mantras" + "/" + folderName))) {
                                File mantraFile = new File(assetName);
                                if (FileUtils.getFileExtension(mantraFile).equals("mp3")) {
                                    // The mp3 path is stored through setAudioPath and the
                                    // png path through setImagePath, so readers of those fields must
                                    // expect asset paths.
                                    mantra.setAudioPath("Mantras" + "/" + folderName + "/" + assetName);
                                } else if (FileUtils.getFileExtension(mantraFile).equals("png")) {
                                    mantra.setImagePath("Mantras" + "/" + folderName + "/" + assetName);
                                } else if (FileUtils.getFileExtension(mantraFile).equals("json")) {
                                    // The json file's "description" value is stored through
                                    // setDescription.
                                    mantra.setDescription(readDescription("Mantras" + "/" + folderName + "/" + assetName));
                                }

                                // Every mantra built from a folder with files is inserted with a
                                // count of 0.
                                mantra.setCount(0);
                            }
                            new MantraDao(SplashActivity.this).insert(mantra);
                        }
                        // The playlist is created only when no playlist rows exist, so later
                        // rebuilds keep the existing one.
                        if (new PlayListMasterDao(SplashActivity.this).getAll().size() <= 0) {
                            savePlaylist(getString(R.string.str_all_mantra), new MantraDao(this).getFavorites(0));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    new MantraDao(this).deleteAll();
                    PreferenceManager.getInstance(this).putBoolean("FirstTime", false);
                    loadMantrasFromAssets();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads a whole asset file as UTF-8 and returns the string stored under its top-level
     * description key. Any IO or JSON error, including a missing key, gives an empty string
     * instead.
     */
    public String readDescription(String fileDescription) {


        String json = null;
        try {

            InputStream is = getAssets().open(fileDescription);

            // The buffer is sized from available() and then filled by a single read call.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");
            return new JSONObject(json).getString("description");

        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";
    }
}

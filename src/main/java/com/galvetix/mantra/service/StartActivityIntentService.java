/*
 * Handles a "PlayMantra" intent on IntentService's worker thread by playing a single mantra and
 * opening the home screen. The mantra is wrapped in a one-item list at position 0, sent to
 * MediaPlayerService as a play intent, and the same list is passed to HomeActivity. Null intents
 * and other actions are ignored.
 */
package com.galvetix.mantra.service;

import android.app.IntentService;
import android.content.Intent;

import com.galvetix.mantra.activity.HomeActivity;
import com.galvetix.mantra.database.model.Mantra;

import java.util.ArrayList;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class StartActivityIntentService extends IntentService {

    public StartActivityIntentService() {
        super("StartActivityIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if ("PlayMantra".equals(action)) {
                final Mantra mantra = intent.getParcelableExtra("com.galvetix.mantra.service.extra.PARAM1");
                playMantra(mantra);
            }
        }
    }

    private void playMantra(Mantra mantra) {
        ArrayList<Mantra> mantraList = new ArrayList<>();
        mantraList.add(mantra);
        startService(MediaPlayerService.createPlayIntent(this, mantraList,0));
        startActivity(HomeActivity.createIntent(this, mantraList, true));
    }
}

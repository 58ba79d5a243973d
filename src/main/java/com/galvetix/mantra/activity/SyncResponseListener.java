/*
 * API callback that parses the sync response with Gson and caches the whole parsed response as
 * JSON in preferences. It then inserts each aarti and meditation whose id is not yet in the
 * matching DAO's API id list; errors are only logged.
 */
package com.galvetix.mantra.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.galvetix.mantra.constants.PrefKeys;
import com.galvetix.mantra.constants.PreferenceManager;
import com.galvetix.mantra.database.model.Arti;
import com.galvetix.mantra.database.model.Meditation;
import com.galvetix.mantra.db.dao.ArtiDao;
import com.galvetix.mantra.db.dao.MeditationDao;
import com.galvetix.mantra.network.ApiCallback;
import com.galvetix.mantra.response.ApiResponse;

class SyncResponseListener implements ApiCallback<JsonObject> {
    final HomeActivity activity;

    SyncResponseListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response)  {

        Gson gson = new Gson();
        ApiResponse apiResponse = gson.fromJson(response, ApiResponse.class);
        Log.d("response",response.toString());
        if (apiResponse != null) {
            if (apiResponse.getData() != null) {
                // The cache is written only when the response has data, so a response without data
                // keeps the previous cached value.
                PreferenceManager.getInstance(activity).putString(PrefKeys.API_RESPONSE,gson.toJson(apiResponse));

                for (Arti arti : apiResponse.getData().getArtis()) {
                    // Items whose ids are already listed are skipped rather than updated, so a
                    // changed item keeps the stored version.
                    if (!new ArtiDao(activity).getApiIds().contains(arti.getId())) {
                        new ArtiDao(activity).insert(arti);
                    }
                }
                for (Meditation meditation : apiResponse.getData().getMeditations()) {
                    if (!new MeditationDao(activity).getApiIds().contains(meditation.getId())) {
                        new MeditationDao(activity).insert(meditation);
                    }
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // String.valueOf turns a null message into the text null before logging.
        Log.d("response",String.valueOf(e.getMessage()));
    }
}

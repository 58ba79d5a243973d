/*
 * Turns a reminder alarm into mantra playback. createAlarmIntent puts the reminder id into an
 * explicit intent aimed at this receiver, and onReceive reads it back. onReceive then loads that
 * reminder's mantra through ReminderDao, starts MediaPlayerService on a one-item list and writes
 * the shared preference flags that PlayerManager reads when a track completes. A missing bundle or
 * a zero id ends in a short toast instead.
 */
package com.galvetix.mantra.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.galvetix.mantra.constants.PrefKeys;
import com.galvetix.mantra.constants.PreferenceManager;
import com.galvetix.mantra.db.dao.ReminderDao;
import com.galvetix.mantra.database.model.Mantra;
import com.galvetix.mantra.service.MediaPlayerService;

import java.util.ArrayList;

public class AlarmBroadcastReceiver extends BroadcastReceiver {

    /**
     * The "ReminderId" key must match the one read in onReceive, and a real reminder id of 0 would
     * be rejected there.
     */
    public static Intent createAlarmIntent(Context context, long reminderId) {
        Intent intent = new Intent(context, AlarmBroadcastReceiver.class);
        intent.setAction("com.galvetix.mantra.alarm");
        Bundle extras = new Bundle();
        extras.putLong("ReminderId", reminderId);
        intent.putExtras(extras);
        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Shown only when no extras arrive; the zero-id case replaces it.
        String message = "No bundle Received";
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            //load reminder data
            long reminderId = bundle.getLong("ReminderId", 0);
            // Zero is also the default for getLong, so an absent key and an id of 0 both end in
            // the "Invalid Reminder." toast.
            if (reminderId != 0) {
                Log.d("reminder", "reminderId: " + reminderId);
                // The service takes a list, but here it holds only this reminder's mantra; the
                // return skips the toast.
                ArrayList<Mantra> mantraArrayList=new ArrayList<>();
                mantraArrayList.add(loadMantra(context, reminderId));
                configurePlayback(context, reminderId,mantraArrayList);
                return;
            } else {
                message = "Invalid Reminder.";
            }
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Starts the service on item 0 first, then writes the repeat preferences that
     * PlayerManager.playNext reads once the track ends.
     */
    private void configurePlayback(Context context, long id,ArrayList<Mantra> mantraArrayList) {

        context.startService(MediaPlayerService.createPlayPauseIntent(context, mantraArrayList, 0));

        for (int i = 0; i < mantraArrayList.size(); i++)
        {
            // Sets the reminder's repeat count as the limit and starts the counter at 0 only when it
            // is the reminder's mantra; otherwise the earlier counts stay as they were.
            if(mantraArrayList.get(i).getId() == new ReminderDao(context).getById(id).getMantraId())
            {
                // Example: a reminder count of 3 sets the limit to 3, so playNext replays twice
                // and reports the repeat finished after the third play.
                PreferenceManager.getInstance(context).putInt("MANTRA_REPEAT_COUNT", (int) new ReminderDao(context).getById(id).getCount());
                PreferenceManager.getInstance(context).putInt("repeatCount", 0);
                PreferenceManager.getInstance(context).putBoolean("isRepeatLimited", true);
                break;
            }
        }

        // These four flags are written for every reminder, whether or not the loop found a match.
        PreferenceManager.getInstance(context).putBoolean("isRepeatForever", false);
        PreferenceManager.getInstance(context).putBoolean(PrefKeys.KEY_FLAG, true);
        PreferenceManager.getInstance(context).putBoolean("isShuffle", false);
        PreferenceManager.getInstance(context).putBoolean("isFromHome", false);

    }

    /**
     * Whatever ReminderDao returns for the id is added to the playback list as is.
     */
    private Mantra loadMantra(Context context, long id) {
        Log.d("reminderId","reminderId: "+id);
        ReminderDao reminderDao = new ReminderDao(context);
        Mantra mantra = reminderDao.getMantraForReminder(id);
        return mantra;
    }
}

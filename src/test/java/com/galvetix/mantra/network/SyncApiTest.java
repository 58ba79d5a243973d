package com.galvetix.mantra.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvetix.mantra.host.Host;
import com.galvetix.mantra.response.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class SyncApiTest {

  /**
   * Holds the parsed reply. It stays null until onSuccess runs, and it is null after a failure.
   */
  private final JsonObject[] value = new JsonObject[1];
  /**
   * Holds the failure passed to onError. It stays null when the call succeeds.
   */
  private final Throwable[] error = new Throwable[1];

  private void fetchCatalogue() throws InterruptedException {
    RxHelper.execute(ApiClient.getInstance().createService(MantraService.class).getMantraApps(),
        new ApiCallback<JsonObject>() {
          @Override
          public void onSuccess(JsonObject json) {
            value[0] = json;
          }

          @Override
          public void onError(Throwable throwable) {
            error[0] = throwable;
          }
        });
    // Polls at most 500 times, 10 ms apart, so it waits about 5 seconds at most. It stops as soon
    // as either slot is filled. Idling the main looper on each pass delivers results that are
    // posted to the main thread.
    for (int i = 0; i < 500 && value[0] == null && error[0] == null; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  @Test
  public void catalogueFromTheServerReachesTheCallbackParsed() throws Exception {
    String base = Host.startApiStandIn();

    fetchCatalogue();

    assertNull(error[0]);
    ApiResponse response = new Gson().fromJson(value[0], ApiResponse.class);
    assertEquals(6, response.getData().getMeditations().size());
    assertEquals("1", response.getData().getMeditations().get(0).getId());
    assertEquals(3, response.getData().getArtis().size());
    assertEquals(base.replace("/api/visitorApp/", "/media/Online/aarti1.mp3"),
        response.getData().getArtis().get(0).getAudio());
  }

  @Test
  public void refusedConnectionReachesOnError() throws Exception {
    // Port 1 on loopback is expected to refuse the connection, so the call should end in onError
    // with an IOException.
    System.setProperty("mantra.api.base", "http://127.0.0.1:1/api/visitorApp/");

    fetchCatalogue();

    assertNull(value[0]);
    assertNotNull(error[0]);
    assertEquals(true, error[0] instanceof IOException);
  }
}

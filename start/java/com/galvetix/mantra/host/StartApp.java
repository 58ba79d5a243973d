package com.galvetix.mantra.host;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * Starts the app under Robolectric as a device launches it (README: the start command), and writes a screenshot
 * of each screen it reaches under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

  @Test
  public void start() throws Exception {
    Host.startApiStandIn();
    Host.prepareDevice();
    Activity screen = Host.launch();
    while (screen != null) {
      System.out.println("screen: " + screen.getClass().getSimpleName() + " -> "
          + Host.screenshot(screen, screen.getClass().getSimpleName()));
      Host.idle(Duration.ofSeconds(5));
      screen = Host.followStartedActivity();
    }
  }
}

package com.galvetix.mantra.host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Starts the app under Robolectric as a device launches it (README: the start command), and writes a screenshot
 * of each screen it reaches under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

  @Test
  public void start() throws Exception {
    Host.startApp(screen -> {
      try {
        System.out.println("screen: " + screen.getClass().getSimpleName() + " -> "
            + Host.screenshot(screen, screen.getClass().getSimpleName()));
      } catch (IOException e) {
        // Consumer cannot throw a checked exception, so the IOException is wrapped and the test
        // fails.
        throw new UncheckedIOException(e);
      }
    });
  }
}

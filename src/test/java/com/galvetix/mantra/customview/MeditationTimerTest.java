/*
 * Checks that TickingCountDownTimer keeps its remaining time across pause, carries on from it
 * after resume, and that cancel stops it for good, with no onFinish call and no effect from a
 * later resume; time passes only when the test advances the main looper.
 */
package com.galvetix.mantra.customview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MeditationTimerTest {

  private final List<Long> ticks = new ArrayList<>();

  private void pass(long millis) {
    // Advances the main looper's clock, running every timer callback due in that span.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  @Test
  public void pauseKeepsTheTimeLeftResumeGoesOnFromItAndCancelEndsWithoutFinish() {
    TickingCountDownTimer timer = new TickingCountDownTimer(5000, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        ticks.add(millisUntilFinished);
      }

      @Override
      public void onFinish() {
        ticks.add(-1L);
      }
    };
    timer.start();
    pass(1500);
    timer.pause();
    pass(3000);
    timer.resume();
    pass(1000);
    timer.cancel();
    timer.resume();
    pass(5000);

    // Trace: start ticks 5000 at once and 4000 at 1000 ms; a pause at 1500 keeps 3500; resume
    // ticks 3500 at once and 2500 a second later; after cancel, resume and five more seconds add
    // nothing, and no -1 from onFinish.
    assertEquals(Arrays.asList(5000L, 4000L, 3500L, 2500L), ticks);
  }
}

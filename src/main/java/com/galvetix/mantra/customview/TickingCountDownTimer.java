package com.galvetix.mantra.customview;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown that calls onTick every countDownInterval milliseconds and onFinish at the end, on
 * the main thread. Unlike android.os.CountDownTimer it can be paused and resumed, keeping the time
 * left.
 */
public abstract class TickingCountDownTimer {

  private final long millisInFuture;
  private final long countDownInterval;
  private final Handler handler = new Handler(Looper.getMainLooper());

  /**
   * Milliseconds left: set before each tick, kept while paused, and where resume() goes on from.
   */
  protected long millisLeft;

  private long stopTimeInFuture;
  private boolean running;

  /**
   * Each run re-reads the clock, so late ticks never add up; the countdown still ends on time.
   */
  private final Runnable tick = new Runnable() {
    @Override
    public void run() {
      if (!running) {
        return;
      }
      long left = stopTimeInFuture - SystemClock.elapsedRealtime();
      if (left <= 0) {
        running = false;
        millisLeft = 0;
        onFinish();
        return;
      }
      millisLeft = left;
      long tickStart = SystemClock.elapsedRealtime();
      onTick(left);
      // Stops here if onTick paused or cancelled; posting again would leave a second tick queued
      // after a resume.
      if (!running) {
        return;
      }
      long tickDuration = SystemClock.elapsedRealtime() - tickStart;
      long delay;
      // Near the end the next run is timed for the finish. Example: 300 ms left, tick took 20 ms:
      // delay 280.
      if (left < countDownInterval) {
        delay = left - tickDuration;
      } else {
        // Example: interval 1000, tick took 2500 ms: delay -1500 becomes 500.
        delay = countDownInterval - tickDuration;
        // A tick that ran longer than the interval skips to the next interval.
        while (delay < 0) {
          delay += countDownInterval;
        }
      }
      handler.postDelayed(this, Math.max(0, delay));
    }
  };

  public TickingCountDownTimer(long millisInFuture, long countDownInterval) {
    this.millisInFuture = millisInFuture;
    this.countDownInterval = countDownInterval;
  }

  public abstract void onTick(long millisUntilFinished);

  public abstract void onFinish();

  /**
   * Starts the countdown from its full length, dropping any earlier run.
   */
  public synchronized void start() {
    runFor(millisInFuture);
  }

  /**
   * Stops the ticks and keeps the time left; does nothing unless running.
   */
  public synchronized void pause() {
    if (running) {
      // Time left comes from the clock, not the last tick, so pausing between ticks loses nothing.
      millisLeft = Math.max(0, stopTimeInFuture - SystemClock.elapsedRealtime());
      stop();
    }
  }

  /**
   * Goes on from the time left at pause(); does nothing while running or after cancel() or the end.
   */
  public synchronized void resume() {
    if (!running && millisLeft > 0) {
      runFor(millisLeft);
    }
  }

  /**
   * Stops the countdown for good; onFinish is not called.
   */
  public synchronized void cancel() {
    stop();
    millisLeft = 0;
  }

  private void runFor(long millis) {
    stop();
    millisLeft = millis;
    stopTimeInFuture = SystemClock.elapsedRealtime() + millis;
    running = true;
    handler.post(tick);
  }

  private void stop() {
    running = false;
    handler.removeCallbacks(tick);
  }
}

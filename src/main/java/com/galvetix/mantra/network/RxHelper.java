package com.galvetix.mantra.network;

import c.b.h_2;

public class RxHelper {

  /**
   * Returns the subscription handle; callers dispose it to stop callbacks once their screen is
   * gone.
   */
  public static <T> c.b.b.b_2 execute(h_2<T> observable, ApiCallback<T> callback) {

    if (null == observable) {
      throw new IllegalArgumentException("Observable must not be null.");
    }

    if (null == callback) {
      throw new IllegalArgumentException("Callback must not be null.");
    }

    // Work is subscribed on one scheduler and results observed on another, so both callbacks run
    // on the observing scheduler.
    return observable
        .b(c.b.g.e_2.a())
        .a(c.b.a.b.b_2.a())
        .a(new SuccessConsumer(callback), new ErrorConsumer(callback));
  }
}

package com.galvetix.mantra.network;

/**
 * Passes each emitted value to the callback without a cast check, so the value's type is whatever
 * the observable emits.
 */
final class SuccessConsumer implements c.b.d.d_2 {

  final ApiCallback callback;

  SuccessConsumer(ApiCallback callback) {
    this.callback = callback;
  }

  @Override public void accept(Object o) {
    this.callback.onSuccess(o);
  }
}

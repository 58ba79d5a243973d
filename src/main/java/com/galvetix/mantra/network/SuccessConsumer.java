/*
 * Raw-typed RxJava consumer that forwards each emitted value to the callback's onSuccess without a
 * type check.
 */
package com.galvetix.mantra.network;

import io.reactivex.functions.Consumer;

final class SuccessConsumer implements Consumer {

  final ApiCallback callback;

  SuccessConsumer(ApiCallback callback) {
    this.callback = callback;
  }

  @Override public void accept(Object value) {
    this.callback.onSuccess(value);
  }
}

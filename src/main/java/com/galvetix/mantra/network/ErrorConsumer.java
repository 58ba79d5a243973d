/*
 * RxJava error handler that passes the throwable to the callback's onError, substituting a generic
 * Exception for null so onError always receives a value.
 */
package com.galvetix.mantra.network;

import io.reactivex.functions.Consumer;

final class ErrorConsumer implements Consumer<Throwable> {

  final ApiCallback callback;

  ErrorConsumer(ApiCallback callback) {
    this.callback = callback;
  }

  @Override public void accept(Throwable throwable) {
    if (null != throwable) {
      this.callback.onError(throwable);
    } else {
      this.callback.onError(new Exception("Something went wrong"));
    }
  }
}

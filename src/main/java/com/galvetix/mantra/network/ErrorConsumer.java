package com.galvetix.mantra.network;

final class ErrorConsumer implements c.b.d.d_2<Throwable> {

  final ApiCallback callback;

  ErrorConsumer(ApiCallback callback) {
    this.callback = callback;
  }

  @Override public void accept(Throwable throwable) {
    // A null error still reaches onError, wrapped in a generic Exception, so callers never get
    // null.
    if (null != throwable) {
      this.callback.onError(throwable);
    } else {
      this.callback.onError(new Exception("Something went wrong"));
    }
  }
}

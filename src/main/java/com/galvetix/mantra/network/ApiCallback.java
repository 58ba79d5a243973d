/*
 * Result callback for API calls: onSuccess gets the emitted value and onError gets the failure.
 */
package com.galvetix.mantra.network;

public interface ApiCallback<T> {
  void onSuccess(T value);

  void onError(Throwable throwable);
}

/*
 * Runs an Observable on the IO scheduler and delivers its results on the Android main thread to an
 * ApiCallback, through SuccessConsumer and ErrorConsumer.
 */
package com.galvetix.mantra.network;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RxHelper {

  public static <T> Disposable execute(Observable<T> observable, ApiCallback<T> callback) {

    // Null arguments fail fast with IllegalArgumentException, before anything is subscribed.
    if (null == observable) {
      throw new IllegalArgumentException("Observable must not be null.");
    }

    if (null == callback) {
      throw new IllegalArgumentException("Callback must not be null.");
    }

    // The caller keeps the returned Disposable; disposing it stops later callbacks.
    return observable
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SuccessConsumer(callback), new ErrorConsumer(callback));
  }
}

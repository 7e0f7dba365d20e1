/*
 * Gives every DefaultObserver callback an empty body, so subclasses override only the events they
 * need.
 */
package com.obnono.android.snaglist.util.rx

import io.reactivex.observers.DefaultObserver

abstract class DefaultObserverAdapter<T> : DefaultObserver<T>() {
    public override fun onComplete() {

    }

    public override fun onNext(t: T) {

    }

    public override fun onError(e: Throwable) {

    }
}

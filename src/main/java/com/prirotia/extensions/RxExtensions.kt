package com.prirotia.extensions

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Delivers a UI stream on the main thread. The stream is not moved off it, because view bindings
 * must be subscribed on the main thread.
 */
fun <T : Any> Observable<T>.bindToUi(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

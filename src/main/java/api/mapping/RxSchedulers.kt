/*
 * Shared RxJava scheduler helpers: ioToMain runs the upstream subscription on the IO pool and
 * delivers results on the Android main thread, while observeMain only moves delivery.
 */
package api.mapping

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

private val IO_SCHEDULER: Scheduler = Schedulers.io()

fun getIoScheduler() = IO_SCHEDULER


private val MAIN_SCHEDULER: Scheduler = AndroidSchedulers.mainThread()

fun getMainScheduler() = MAIN_SCHEDULER


fun <T : Any> Observable<T>.ioToMain(): Observable<T> {
    return this.subscribeOn(getIoScheduler()).observeOn(getMainScheduler())
}


fun <T : Any> Single<T>.ioToMain(): Single<T> {
    return this.subscribeOn(getIoScheduler()).observeOn(getMainScheduler())
}


fun <T : Any> Observable<T>.observeMain(): Observable<T> = this.observeOn(MAIN_SCHEDULER)


/**
 * Wrapping the lambda in an explicit Function picks the Function overload of onErrorResumeNext
 * instead of the ObservableSource one, so each error reaches fallback.
 */
fun <T : Any> Observable<T>.onErrorResumeNextKt(fallback: (Throwable) -> ObservableSource<T>): Observable<T> {
    val resumeFunction = Function<Throwable, ObservableSource<T>> { e ->
        fallback.invoke(e)
    }
    return this.onErrorResumeNext(resumeFunction)
}

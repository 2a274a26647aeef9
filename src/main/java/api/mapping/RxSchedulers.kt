package api.mapping

import io.reactivex.Observable as h
import io.reactivex.ObservableSource as i
import io.reactivex.Scheduler as k_2
import io.reactivex.Single as l
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

private val IO_SCHEDULER: k_2 = Schedulers.io()

fun getIoScheduler() = IO_SCHEDULER


private val MAIN_SCHEDULER: k_2 = AndroidSchedulers.mainThread()

fun getMainScheduler() = MAIN_SCHEDULER


fun <T : Any> h<T>.ioToMain(): h<T> {
    return this.subscribeOn(getIoScheduler()).observeOn(getMainScheduler())
}


fun <T : Any> l<T>.ioToMain(): l<T> {
    return this.subscribeOn(getIoScheduler()).observeOn(getMainScheduler())
}


fun <T : Any> h<T>.observeMain(): h<T> = this.observeOn(MAIN_SCHEDULER)


fun <T : Any> h<T>.onErrorResumeNextKt(f: (Throwable) -> i<T>): h<T> {
    val resumeFunction = Function<Throwable, i<T>> { e ->
        f.invoke(e)
    }
    return this.onErrorResumeNext(resumeFunction)
}

package api.mapping

import e.d.c.a.c0.u_2

import p.a.h
import p.a.i
import p.a.k_2
import p.a.l
import p.a.s.e.b.q_2

private val IO_SCHEDULER: k_2 = p.a.u.b.b()

fun getIoScheduler() = IO_SCHEDULER


private val MAIN_SCHEDULER: k_2 = p.a.o.b.a.a()!!

fun getMainScheduler() = MAIN_SCHEDULER


fun <T : Any> h<T>.ioToMain(): h<T> {
    return h.a(this.b(getIoScheduler()).a(getMainScheduler()))
}


fun <T : Any> l<T>.ioToMain(): l<T> {
    val single: l<T> = this.b(getIoScheduler()).a(getMainScheduler())
    p.a.s.b.b.a(single, "source is null")
    return if (single is l<*>) u_2.b(single) else u_2.b(p.a.s.e.c.c(single))
}


fun <T : Any> h<T>.observeMain(): h<T> = this.a(MAIN_SCHEDULER)


fun <T : Any> h<T>.onErrorResumeNextKt(f: (Throwable) -> i<T>): h<T> {
    val resumeFunction = p.a.r.e_2<Throwable, i<T>> { e ->
        f.invoke(e)
    }
    p.a.s.b.b.a(resumeFunction, "resumeFunction is null")
    return u_2.b(q_2(this, resumeFunction, false))
}

package api.mapping

import com.prirotia.network.models.v3.response.base.BaseResponse
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/** Unwraps the server's answer: its data, or the NetworkException its errors (or the call's failure) stand for. */
object ApiMapping {

    /**
     * The unchecked casts let one shared mapper instance serve every T. A failure of the call goes
     * through the same error mapping.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> map(response: Observable<out BaseResponse<T>>): Observable<T> =
        response.flatMap(BaseResponseMapper.INSTANCE as Function<BaseResponse<T>, ObservableSource<T>>)
            .onErrorResumeNext(Function<Throwable, ObservableSource<T>> { ErrorObservableMapper.INSTANCE.invoke(it) as ObservableSource<T> })
}

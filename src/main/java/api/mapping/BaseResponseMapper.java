/*
 * Unwraps a BaseResponse envelope for use in flatMap: a failed envelope throws the
 * NetworkException that NetworkErrorUtil builds from it, and a successful one yields an Observable
 * of its data.
 */
package api.mapping;

import com.prirotia.network.models.v3.NetworkErrorUtil;
import com.prirotia.network.models.v3.NetworkException;
import com.prirotia.network.models.v3.response.base.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class BaseResponseMapper<T, R> implements Function {
    public static final BaseResponseMapper INSTANCE = new BaseResponseMapper<>();

    @Override
    public final Object apply(Object input) throws NetworkException {
        BaseResponse baseResponse = (BaseResponse) input;
        Intrinsics.checkParameterIsNotNull(baseResponse, "it");
        if (!baseResponse.isSuccess()) {
            throw NetworkErrorUtil.Companion.handleError(baseResponse);
        }
        // A successful envelope with null data completes without items instead of failing.
        return baseResponse.getData() == null ? Observable.empty() : Observable.just(baseResponse.getData());
    }
}

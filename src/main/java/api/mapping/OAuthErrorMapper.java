package api.mapping;

import com.prirotia.network.models.v3.NetworkErrorUtil;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Single;

/**
 * Turns any throwable into the NetworkException that NetworkErrorUtil derives, wrapped by Single.error,
 * so callers see one error type.
 */
public final class OAuthErrorMapper<T, R> implements Function {
    public static final OAuthErrorMapper INSTANCE = new OAuthErrorMapper<>();

    @Override
    public final Object apply(Object input) {
        Throwable throwable = (Throwable) input;
        Intrinsics.checkParameterIsNotNull(throwable, "it");
        return Single.error(NetworkErrorUtil.Companion.handleError(throwable));
    }
}

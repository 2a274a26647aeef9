package api.mapping;

import com.prirotia.network.models.v3.NetworkException;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Single;

/**
 * Converts a system-level throwable, such as an I/O failure, into a NetworkException via
 * fromSystemException, wrapped by Single.error.
 */
public final class SystemExceptionMapper<T, R> implements Function {
    public static final SystemExceptionMapper INSTANCE = new SystemExceptionMapper<>();

    @Override
    public final Object apply(Object input) {
        Throwable throwable = (Throwable) input;
        Intrinsics.checkParameterIsNotNull(throwable, "it");
        return Single.error(NetworkException.Companion.fromSystemException(throwable));
    }
}

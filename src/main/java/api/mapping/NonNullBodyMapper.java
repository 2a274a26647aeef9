package api.mapping;

import com.prirotia.network.models.v3.NetworkException;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import p.a.l;

import x.x_2;

/**
 * Yields the body of a successful response and throws UnknownNetworkException when the body is
 * null or the response was not successful.
 */
public final class NonNullBodyMapper<T, R> implements Function {
    public static final NonNullBodyMapper INSTANCE = new NonNullBodyMapper<>();

    @Override
    public final Object apply(Object input) throws NetworkException.UnknownNetworkException {
        x_2 response = (x_2) input;
        Intrinsics.checkParameterIsNotNull(response, "response");
        Object body = response.b;
        Object single = null;
        if (body != null) {
            // A body is only used when the response was successful
            if (!response.a()) {
                body = null;
            }
            if (body != null) {
                single = l.a(body);
            }
        }
        // single stays null in both failure cases, so they reach the same throw.
        if (single != null) {
            return single;
        }
        throw new NetworkException.UnknownNetworkException();
    }
}

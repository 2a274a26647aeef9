/*
 * Turns a Retrofit Response into a Single of its body, and throws UnknownNetworkException whenever
 * no usable body exists.
 */
package api.mapping;

import com.prirotia.network.models.v3.NetworkException;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Single;

import retrofit2.Response;

public final class NonNullBodyMapper<T, R> implements Function {
    public static final NonNullBodyMapper INSTANCE = new NonNullBodyMapper<>();

    @Override
    public final Object apply(Object input) throws NetworkException.UnknownNetworkException {
        Response response = (Response) input;
        Intrinsics.checkParameterIsNotNull(response, "response");
        Object body = response.body();
        Object single = null;
        if (body != null) {
            // A body is only used when the response was successful
            if (!response.isSuccessful()) {
                body = null;
            }
            if (body != null) {
                single = Single.just(body);
            }
        }
        if (single != null) {
            return single;
        }
        // Reached when the body is null or the response was unsuccessful, for example a 500
        // response even if it carried a body, or a 200 response whose body is null.
        throw new NetworkException.UnknownNetworkException();
    }
}

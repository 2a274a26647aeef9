/*
 * Passes a successful OAuth response on unchanged as a Single, and turns an unsuccessful one into
 * a Single failing with the NetworkException that NetworkErrorUtil builds from it, returning the
 * error rather than throwing it.
 */
package api.mapping;

import com.prirotia.network.models.v3.NetworkErrorUtil;
import com.prirotia.network.models.v3.response.oauth.BaseOAuthResponse;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Single;

public final class OAuthResponseMapper<T, R> implements Function {
    public static final OAuthResponseMapper INSTANCE = new OAuthResponseMapper<>();

    @Override
    public final Object apply(Object input) {
        BaseOAuthResponse baseOAuthResponse = (BaseOAuthResponse) input;
        Intrinsics.checkParameterIsNotNull(baseOAuthResponse, "it");
        return baseOAuthResponse.isSuccess()
                ? Single.just(baseOAuthResponse)
                : Single.error(NetworkErrorUtil.Companion.handleError(baseOAuthResponse));
    }
}

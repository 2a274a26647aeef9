/*
 * Turns failures from network calls into NetworkException subtypes. The Throwable overload of
 * handleError goes through parseError, which passes NetworkExceptions through unchanged, reads the
 * JSON error body of an HttpException and maps anything else by its type. The two response
 * overloads pick the exception that the parsed error carries and fall back to
 * UnknownNetworkException.
 */
package com.prirotia.network.models.v3

import com.google.gson.Gson
import com.prirotia.network.models.v3.response.base.BaseResponse
import com.prirotia.network.models.v3.response.oauth.BaseOAuthResponse
import retrofit2.HttpException

internal class NetworkErrorUtil {

    companion object {
        private fun parseHttpError(httpException: HttpException): NetworkException {
            val gson = Gson()
            var errorResponse: BaseOAuthResponse? = null
            try {
                // A missing response or error body gives a null reader, and a body that is not
                // valid JSON throws. Both leave errorResponse null.
                errorResponse = gson.fromJson(httpException.response()?.errorBody()?.charStream(), BaseOAuthResponse::class.java)
            } catch (e: Throwable) {
                // an unreadable error body falls back to an unknown error below
            }
            // When the body maps to an exception, the server's description is attached to it
            // before it is returned.
            val exception = errorResponse?.error?.exception
            if (exception != null) {
                exception.errorDescription = errorResponse?.errorDescription
                return exception
            } else {
                return NetworkException.UnknownNetworkException()
            }
        }

        private fun parseError(error: Throwable): NetworkException {
            // The NetworkException case comes first, so errors that are already mapped are not
            // wrapped again.
            return when (error) {
                is NetworkException -> error
                is HttpException -> parseHttpError(error)
                else -> NetworkException.fromSystemException(error)
            }
        }

        fun <T> handleError(baseResponse: BaseResponse<T>?): NetworkException {
            // common errors take precedence over field errors
            var error = baseResponse?.error?.common?.firstOrNull()
            // Field errors are read only when there is no common error, and a null response or
            // empty lists give UnknownNetworkException.
            if (error == null) {
                error = baseResponse?.error?.fieldName?.firstOrNull()
            }
            val exception = error?.exception ?: NetworkException.UnknownNetworkException()
            return handleError(exception as Throwable)
        }

        fun handleError(oAuthResponse: BaseOAuthResponse?): NetworkException {
            val exception = oAuthResponse?.error?.exception
            // let is called without a safe call, so a missing description sets errorDescription to
            // null on the exception.
            oAuthResponse?.errorDescription.let { exception?.errorDescription = it }
            return exception ?: NetworkException.UnknownNetworkException()
        }

        fun handleError(error: Throwable): NetworkException {
            return parseError(error)
        }
    }
}

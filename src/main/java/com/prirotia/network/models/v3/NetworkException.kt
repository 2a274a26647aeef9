/*
 * Defines the closed set of errors that the network layer reports. Each one carries a user-facing
 * message from string resources and an optional server error description. fromSystemException maps
 * low-level failures such as unresolved hosts, timeouts and HTTP statuses onto these subtypes.
 * NetworkErrorUtil fills in errorDescription after construction when the server sends one.
 */
package com.prirotia.network.models.v3

import com.prirotia.R
import com.prirotia.network.models.v3.response.base.PLCResponseErrorDescription
import app.util.AppContextProvider
import retrofit2.HttpException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * The default message is resolved through AppContextProvider each time an instance is created.
 * errorDescription is mutable so that a description parsed later can be attached.
 */
sealed class NetworkException(message: String = AppContextProvider.getString(R.string.msg_err_etc), var errorDescription: PLCResponseErrorDescription? = null) : Exception(message) {
    companion object {
        fun fromSystemException(error: Throwable): NetworkException {
            // Only the error's type and HTTP status decide the result: an UnknownHostException or
            // SocketTimeoutException gives ConnectionErrorException, an HttpException with code
            // 401 gives TokenExpiredException, and one with code 500 gives
            // UnknownNetworkException.
            return when (error) {
                is UnknownHostException, is SocketTimeoutException -> NetworkException.ConnectionErrorException()
                is HttpException -> {
                    if (error.code() == 401) {
                        NetworkException.TokenExpiredException()
                    } else {
                        NetworkException.UnknownNetworkException()
                    }
                }
                else -> NetworkException.UnknownNetworkException()
            }
        }
    }

    /**
     * From here through InvalidCoinNameException the subtypes keep the generic default message and
     * differ only by type.
     */
    class OAuthTermsNotAcceptedException : NetworkException()
    class InvalidRequestException : NetworkException()
    class InvalidGrantException : NetworkException()
    class InvalidClientException : NetworkException()
    class UnsupportedGrantTypeException : NetworkException()
    class InvalidTokenException : NetworkException()
    class TokenExpiredException : NetworkException()
    class OtpConfirmationException : NetworkException()
    class IncorrectOtpException : NetworkException()
    class UserBlockedException : NetworkException()
    class InvalidFromAddressException : NetworkException()
    class UnknownNetworkException : NetworkException()
    class InvalidPubKeyException : NetworkException()
    class InvalidToAddressException : NetworkException()
    class MintingContractException : NetworkException()
    class SignVerificationException : NetworkException()
    class InvalidCoinNameException : NetworkException()
    /**
     * These subtypes pass a message of their own, resolved from a dedicated string resource.
     */
    class ConnectionErrorException : NetworkException(message = AppContextProvider.getString(R.string.msg_check_your_network_connection_and_try_again))
    class NotEnoughMoneyException : NetworkException(message = AppContextProvider.getString(R.string.msg_not_enough_money))
    class NotEnoughMaxLoadException : NetworkException(message = AppContextProvider.getString(R.string.msg_not_enough_max_load))
    class WalletNotFoundException : NetworkException(message = AppContextProvider.getString(R.string.msg_wallet_not_found))
    class ServiceNotAvailableException : NetworkException(message = AppContextProvider.getString(R.string.msg_service_not_available))
    class InternalServerErrorException : NetworkException(message = AppContextProvider.getString(R.string.msg_internal_server_err))
    class MainWalletNotFoundException : NetworkException(message = AppContextProvider.getString(R.string.msg_main_wallet_not_found))
    class InvalidWalletAddress : NetworkException(message = AppContextProvider.getString(R.string.msg_invalid_wallet_address))
    class InvalidWalletTypeException : NetworkException(message = AppContextProvider.getString(R.string.msg_invalid_wallet_type))

    class WalletAlreadyRegisteredException : NetworkException(message = AppContextProvider.getString(R.string.msg_wallet_alredy_registered_for_some_user))
}

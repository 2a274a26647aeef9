/*
 * Turns the error code strings in API error lists into enum constants, each carrying a
 * NetworkException to raise. Gson picks the constant by its SerializedName string, not by the
 * Kotlin name, and every listed code maps to its own exception class.
 */
package com.prirotia.network.models.v3.response.base

import com.prirotia.network.models.v3.NetworkException
import com.google.gson.annotations.SerializedName

/**
 * Each exception is created once, when the enum class initializes, so every occurrence of a code
 * shares one exception object; a code string with no match deserializes to null in the list.
 */
enum class PLCResponseError(val exception: NetworkException) {
    @SerializedName("wallet_already_registered_for_some_user")
    WALLET_ALREADY_REGISTERED(exception = NetworkException.WalletAlreadyRegisteredException()),

    @SerializedName("invalid_wallet_type")
    INVALID_WALLET_TYPE(exception = NetworkException.InvalidWalletTypeException()),

    @SerializedName("invalid_wallet_address")
    INVALID_WALLET_ADDRESS(exception = NetworkException.InvalidWalletAddress()),

    /**
     * Gson matches the code man_wallet_not_found here, and the constant name plays no part in
     * matching.
     */
    @SerializedName("man_wallet_not_found")
    MAIN_WALLET_NOT_FOUND(exception = NetworkException.MainWalletNotFoundException()),

    @SerializedName("invalid_coin_name")
    INVALID_COIN_NAME(exception = NetworkException.InvalidCoinNameException()),

    @SerializedName("internal_server_error")
    INTERNAL_SERVER_ERROR(exception = NetworkException.InternalServerErrorException()),

    @SerializedName("service_not_available")
    SERVICE_NOT_AVAILABLE(exception = NetworkException.ServiceNotAvailableException()),

    @SerializedName("wallet_not_found")
    WALLET_NOT_FOUND(exception = NetworkException.WalletNotFoundException()),

    @SerializedName("not_enough_maxload")
    NOT_ENOUGH_MAX_LOAD(exception = NetworkException.NotEnoughMaxLoadException()),

    @SerializedName("minting_contract_error")
    MINTING_CONTRACT_ERROR(exception = NetworkException.MintingContractException()),

    @SerializedName("not_enough_money")
    NOT_ENOUGH_MONEY(exception = NetworkException.NotEnoughMoneyException()),

    @SerializedName("invalid_to_address")
    INVALID_TO_ADDRESS(exception = NetworkException.InvalidToAddressException()),

    @SerializedName("invalid_pubkey")
    INVALID_PUBKEY(exception = NetworkException.InvalidPubKeyException()),

    @SerializedName("invalid_from_address")
    INVALID_FROM_ADDRESS(exception = NetworkException.InvalidFromAddressException()),

    /**
     * This code and the next three are the error names OAuth 2.0 token endpoints return for failed
     * logins.
     */
    @SerializedName("unsupported_grant_type")
    UNSUPPORTED_GRANT_TYPE(exception = NetworkException.UnsupportedGrantTypeException()),

    @SerializedName("invalid_client")
    INVALID_CLIENT(exception = NetworkException.InvalidClientException()),

    @SerializedName("invalid_request")
    INVALID_REQUEST(exception = NetworkException.InvalidRequestException()),

    @SerializedName("invalid_grant")
    INVALID_GRANT(exception = NetworkException.InvalidGrantException()),

    @SerializedName("incorrect_otp")
    INCORRECT_OTP(exception = NetworkException.IncorrectOtpException()),

    @SerializedName("otp_confirmation_error")
    OTP_CONFIRMATION_ERROR(exception = NetworkException.OtpConfirmationException()),

    /**
     * Matched by terms_not_accepted; the OAUTH_ prefix exists only in the Kotlin name.
     */
    @SerializedName("terms_not_accepted")
    OAUTH_TERMS_NOT_ACCEPTED(exception = NetworkException.OAuthTermsNotAcceptedException()),

    @SerializedName("invalid_token")
    INVALID_TOKEN(exception = NetworkException.InvalidTokenException()),

    /**
     * This code is separate from the message string that PLCResponseErrorDescription maps to its
     * own USER_BLOCKED.
     */
    @SerializedName("user_blocked")
    USER_BLOCKED(exception = NetworkException.UserBlockedException())
}

/*
 * Gson-mapped base for OAuth responses that carries the error fields every subclass inherits and
 * derives success from them.
 */
package com.prirotia.network.models.v3.response.oauth

import com.prirotia.network.models.v3.response.base.PLCResponseError
import com.prirotia.network.models.v3.response.base.PLCResponseErrorDescription

import com.google.gson.annotations.SerializedName

open class BaseOAuthResponse {
    @SerializedName("error")
    var error: PLCResponseError? = null
        /**
         * The private setter leaves deserialization as the only way this gets filled.
         */
        private set

    @SerializedName("error_description")
    var errorDescription: PLCResponseErrorDescription? = null
        private set

    val isSuccess: Boolean
        get()  {
            // True whenever no error was parsed, even if a description is present.
            return error == null
        }
}

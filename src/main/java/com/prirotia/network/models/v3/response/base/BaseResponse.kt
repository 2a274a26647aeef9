/*
 * Common envelope that every API response extends, with Gson filling data, state and errors; state
 * starts as SUCCESS, so isSuccess stays true when the JSON omits state.
 */
package com.prirotia.network.models.v3.response.base

import com.google.gson.annotations.SerializedName

abstract class BaseResponse<T> {

    val isSuccess: Boolean get() = state == ResponseState.SUCCESS

    @SerializedName("data")
    var data: T? = null

    @SerializedName("state")
    var state: ResponseState = ResponseState.SUCCESS

    @SerializedName("errors")
    var error: ApiError? = null

    enum class ResponseState {
        @SerializedName("success") SUCCESS,
        @SerializedName("error") ERROR
    }

}

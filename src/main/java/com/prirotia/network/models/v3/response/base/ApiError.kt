/*
 * Error details from the errors field: lists of error codes under _common and under field_name.
 */
package com.prirotia.network.models.v3.response.base

import com.google.gson.annotations.SerializedName

data class ApiError(
    @SerializedName("_common") val common: List<PLCResponseError>?,
    @SerializedName("field_name") val fieldName: List<PLCResponseError>?
)

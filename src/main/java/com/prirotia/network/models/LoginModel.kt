/*
 * Gson model of a login response carrying access and refresh tokens. Every field is nullable and
 * defaults to null, and expires_in is kept as a String.
 */
package com.prirotia.network.models

import com.google.gson.annotations.SerializedName

data class LoginModel(
    @SerializedName("UserAgent")
    val UserAgent: String?=null,
    @SerializedName("UserIP")
    val UserIP: String?=null,
    @SerializedName("access_token")
    val access_token: String?=null,
    @SerializedName("expires_in")
    val expires_in: String?=null,
    @SerializedName("refresh_token")
    val refresh_token: String?=null,
    @SerializedName("scope")
    val scope: String?=null,
    @SerializedName("token_type")
    val token_type: String?=null
)

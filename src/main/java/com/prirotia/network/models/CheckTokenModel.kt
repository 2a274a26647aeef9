/*
 * Gson model of a token check response. SerializedName maps keys such as client_id and UserIP to
 * Kotlin property names, and exp and sub are read as Int.
 */
package com.prirotia.network.models

import com.google.gson.annotations.SerializedName

data class CheckTokenModel(
    @SerializedName("active")
    val active: Boolean,
    @SerializedName("authorities")
    val authorities: List<String>,
    @SerializedName("client_id")
    val clientId: String,
    @SerializedName("exp")
    val exp: Int,
    @SerializedName("scope")
    val scope: List<String>,
    @SerializedName("sub")
    val sub: Int,
    @SerializedName("UserAgent")
    val userAgent: String,
    @SerializedName("UserIP")
    val userIP: String,
    @SerializedName("user_name")
    val userName: String
)

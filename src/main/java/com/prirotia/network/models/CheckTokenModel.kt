package com.prirotia.network.models

import com.google.gson.annotations.SerializedName as c

/**
 * Property names follow the serialized keys, which mix snake_case with UserAgent and UserIP.
 */
data class CheckTokenModel(
    @c("active")
    val active: Boolean,
    @c("authorities")
    val authorities: List<String>,
    @c("client_id")
    val clientId: String,
    @c("exp")
    val exp: Int,
    @c("scope")
    val scope: List<String>,
    @c("sub")
    val sub: Int,
    @c("UserAgent")
    val userAgent: String,
    @c("UserIP")
    val userIP: String,
    @c("user_name")
    val userName: String
)

package com.prirotia.network.models

import com.google.gson.annotations.SerializedName as c

/**
 * All fields are nullable with null defaults, so any of them may be absent.
 */
data class LoginModel(
    @c("UserAgent")
    val UserAgent: String?=null,
    @c("UserIP")
    val UserIP: String?=null,
    @c("access_token")
    val access_token: String?=null,
    @c("expires_in")
    val expires_in: String?=null,
    @c("refresh_token")
    val refresh_token: String?=null,
    @c("scope")
    val scope: String?=null,
    @c("token_type")
    val token_type: String?=null
)

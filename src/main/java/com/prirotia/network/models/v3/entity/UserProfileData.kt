/*
 * Gson model of a user's profile; some property names differ from their JSON keys, for example
 * locale is read from "language".
 */
package com.prirotia.network.models.v3.entity

import com.google.gson.annotations.SerializedName

data class UserProfileData(
    @SerializedName("userId")
    val id: Long,
    @SerializedName("email")
    val email: String,
    @SerializedName("language")
    val locale: String,
    @SerializedName("invite_code")
    val invite: String
)

/*
 * Mutable holder for a farm's wallet registrations, balance and minting data; every field has a
 * default.
 */
package com.prirotia.network.models.v3.entity

data class FarmInfo(
    var registeredUserWalletsInfo: RegisteredUserWalletsInfo? = null,
    var farmBalance: Long = 0,
    var mintingInfo: MintingInfo? = null
)

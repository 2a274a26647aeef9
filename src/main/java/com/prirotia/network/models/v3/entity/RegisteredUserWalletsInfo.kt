/*
 * Pairs the registration details of the farm wallet and the main wallet; either may be null.
 */
package com.prirotia.network.models.v3.entity

data class RegisteredUserWalletsInfo(
    val farmWalletRegistrationInfo: WalletRegistrationInfo?,
    val mainWalletRegistrationInfo: WalletRegistrationInfo?
)

/*
 * Builds the wallet registration request body from two nested parts, an address and a device; any
 * omitted argument is filled from app state each time an instance is built.
 */
package com.prirotia.network.models.v3.request

import app.contract.data.device.DeviceIdHolder
import app.secure.SecurePrefs
import app.wallet.WalletManager
import com.google.gson.annotations.SerializedName
import com.prirotia.network.models.v3.WalletType
import e.d.c.a.c0.AppHelpers

/**
 * The default address uses type FARM plus the address and public key from WalletManager, and the
 * default device sends an empty uuid when no device id exists.
 */
data class RegisterWalletRequestParams(
    @SerializedName("address")
    val address: Address = Address(
        walletType = WalletType.FARM,
        WalletManager.getWalletAddress(AppHelpers.appContext()),
        WalletManager.getPublicHexKey()
    ),
    @SerializedName("device")
    val device: Device = Device(
        type = "android",
        uuid = DeviceIdHolder.current().deviceId ?: "",
        pushToken = SecurePrefs.getString(AppHelpers.appContext(), "notification_token", "")
    )
) {
    data class Device(
        @SerializedName("type")
        val type: String,
        @SerializedName("uuid")
        val uuid: String,
        @SerializedName("pushToken")
        val pushToken: String
    )

    /**
     * walletType serializes under the JSON key type.
     */
    data class Address(
        @SerializedName("type")
        val walletType: WalletType,
        @SerializedName("address")
        val address: String,
        @SerializedName("pubKey")
        val pubKey: String
    )
}

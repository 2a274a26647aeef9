/*
 * Response envelope whose data field Gson fills with a WalletInfo.
 */
package com.prirotia.network.models.v3.response

import com.prirotia.network.models.v3.entity.WalletInfo
import com.prirotia.network.models.v3.response.base.BaseResponse

class WalletInfoResponse : BaseResponse<WalletInfo>()

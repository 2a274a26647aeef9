/*
 * Response envelope whose data field Gson fills with a WalletData.
 */
package com.prirotia.network.models.v3.response

import com.prirotia.network.models.v3.entity.WalletData
import com.prirotia.network.models.v3.response.base.BaseResponse

class WalletDataResponse : BaseResponse<WalletData>()

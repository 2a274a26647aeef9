/*
 * Response envelope whose data field Gson fills with a MintingInfo.
 */
package com.prirotia.network.models.v3.response

import com.prirotia.network.models.v3.entity.MintingInfo
import com.prirotia.network.models.v3.response.base.BaseResponse

class MintingInfoResponse : BaseResponse<MintingInfo>()

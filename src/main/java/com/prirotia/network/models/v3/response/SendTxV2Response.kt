/*
 * Response envelope whose data field Gson fills with a SentTransactionInfo.
 */
package com.prirotia.network.models.v3.response

import com.prirotia.network.models.v3.entity.SentTransactionInfo
import com.prirotia.network.models.v3.response.base.BaseResponse

class SendTxV2Response : BaseResponse<SentTransactionInfo>()

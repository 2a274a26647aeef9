/*
 * Response envelope whose data field Gson fills with a StandardTx.
 */
package com.prirotia.network.models.v3.response

import com.prirotia.network.models.v3.entity.StandardTx
import com.prirotia.network.models.v3.response.base.BaseResponse

class CreateStandardTxResponse : BaseResponse<StandardTx>()

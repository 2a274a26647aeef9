/*
 * Response envelope whose data field Gson fills with a MintingContractTx.
 */
package com.prirotia.network.models.v3.response

import com.prirotia.network.models.v3.entity.MintingContractTx
import com.prirotia.network.models.v3.response.base.BaseResponse

class CreateMintingContractTxResponse : BaseResponse<MintingContractTx>()

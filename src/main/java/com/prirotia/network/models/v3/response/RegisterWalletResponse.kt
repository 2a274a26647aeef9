/*
 * Response envelope typed Any?, so Gson parses data into generic maps, lists or primitives.
 */
package com.prirotia.network.models.v3.response

import com.prirotia.network.models.v3.response.base.BaseResponse

class RegisterWalletResponse : BaseResponse<Any?>()

/*
 * Response envelope whose data field Gson fills with a UserProfileData.
 */
package com.prirotia.network.models.v3.response

import com.prirotia.network.models.v3.entity.UserProfileData
import com.prirotia.network.models.v3.response.base.BaseResponse

class UserProfileDataResponse : BaseResponse<UserProfileData>()

/*
 * Serializes any object to JSON with a fresh Gson and wraps it as an application/json OkHttp body;
 * create is an alias.
 */
package app.network.body

import okhttp3.MediaType
import okhttp3.RequestBody

class RequestBodyFactory {

    companion object {

        fun create(data: Any): RequestBody = toJsonRequestBody(data)

        fun toJsonRequestBody(data: Any): RequestBody {
            return RequestBody.create(
                MediaType.parse("application/json"),
                com.google.gson.Gson().toJson(data)
            )
        }
    }
}

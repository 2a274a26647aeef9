package app.network.body

import okhttp3.MediaType as w_2
import okhttp3.RequestBody as f0

class RequestBodyFactory {

    companion object {

        fun create(data: Any): f0 = toJsonRequestBody(data)

        fun toJsonRequestBody(data: Any): f0 {
            return f0.create(
                w_2.parse("application/json"),
                com.google.gson.Gson().toJson(data)
            )
        }
    }
}

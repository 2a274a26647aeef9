package app.network.body

import u.f0
import u.w_2

class RequestBodyFactory {

    companion object {

        fun toJsonRequestBody(data: Any): f0 {
            return f0.a(
                w_2.b("application/json"),
                e.d.e.j().a(data)
            )
        }
    }
}

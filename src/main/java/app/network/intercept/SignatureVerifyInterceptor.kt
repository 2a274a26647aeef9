package app.network.intercept

import com.prirotia.network.models.v3.NetworkException

import api.security.Secp256k1KeyProvider

import org.bouncycastle.jce.provider.BouncyCastleProvider

import okhttp3.Interceptor as v_2
import okhttp3.Response as g0
import okhttp3.ResponseBody as h0

import org.bouncycastle.util.encoders.Hex as d

class SignatureVerifyInterceptor : v_2 {

    override fun intercept(chain: v_2.Chain): g0 {

        val response: g0 = chain.proceed(chain.request())

        val signature: String? = response.header("PLC-SIGN")
        val timestamp: String? = response.header("PLC-TIMESTAMP")

        val oldData: h0? = response.body()

        val bodyData: String = oldData?.string() ?: ""

        if (!signature.isNullOrEmpty() && !timestamp.isNullOrEmpty()) {
            val keyProvider = Secp256k1KeyProvider()
            val result = kotlin.runCatching {
                val partialData = "$bodyData$timestamp"
                val verifier = java.security.Signature
                    .getInstance("SHA256withECDSA", BouncyCastleProvider())
                verifier.initVerify(keyProvider.createPublicKey())
                verifier.update(partialData.toByteArray())
                verifier.verify(d.decode(signature))
            }.getOrNull() == true
            if (!result) {
                throw NetworkException.SignVerificationException()
            }
        }

        val newData = h0.create(oldData?.contentType(), bodyData)

        return response.newBuilder().body(newData).build()
    }
}

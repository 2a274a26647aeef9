/*
 * Checks a signature on each response before the app reads it. When both the signature and
 * timestamp headers are present, the body followed by the timestamp must verify with
 * SHA256withECDSA against the provided public key; otherwise SignVerificationException is thrown.
 */
package app.network.intercept

import com.prirotia.network.models.v3.NetworkException

import api.security.Secp256k1KeyProvider

import org.bouncycastle.jce.provider.BouncyCastleProvider

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

import org.bouncycastle.util.encoders.Hex

class SignatureVerifyInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val response: Response = chain.proceed(chain.request())

        val signature: String? = response.header("PLC-SIGN")
        val timestamp: String? = response.header("PLC-TIMESTAMP")

        val oldData: ResponseBody? = response.body()

        // string() reads and closes the body, so it is rebuilt below from the same text; a missing
        // body reads as empty.
        val bodyData: String = oldData?.string() ?: ""

        if (!signature.isNullOrEmpty() && !timestamp.isNullOrEmpty()) {
            val keyProvider = Secp256k1KeyProvider()
            // Any exception, such as bad hex, becomes null and so counts as a failed check.
            val result = kotlin.runCatching {
                val partialData = "$bodyData$timestamp"
                val verifier = java.security.Signature
                    .getInstance("SHA256withECDSA", BouncyCastleProvider())
                verifier.initVerify(keyProvider.createPublicKey())
                verifier.update(partialData.toByteArray())
                verifier.verify(Hex.decode(signature))
            }.getOrNull() == true
            if (!result) {
                throw NetworkException.SignVerificationException()
            }
        }

        val newData = ResponseBody.create(oldData?.contentType(), bodyData)

        return response.newBuilder().body(newData).build()
    }
}

package app.network.intercept

import com.prirotia.network.models.v3.NetworkException

import api.security.Secp256k1KeyProvider

import org.bouncycastle.jce.provider.BouncyCastleProvider

import u.g0
import u.h0
import u.l0.f.f
import u.v_2

import w.a.f.f.d

class SignatureVerifyInterceptor : v_2 {

    override fun a(chain: v_2.a): g0 {

        val realChain = chain as f
        val response: g0 = realChain.a(realChain.f)

        val signature: String? = response.H1.a("PLC-SIGN")
        val timestamp: String? = response.H1.a("PLC-TIMESTAMP")

        val oldData: h0? = response.I1

        val bodyData: String = oldData?.n() ?: ""

        if (!signature.isNullOrEmpty() && !timestamp.isNullOrEmpty()) {
            val keyProvider = Secp256k1KeyProvider()
            val result = kotlin.runCatching {
                val partialData = "$bodyData$timestamp"
                val verifier = java.security.Signature
                    .getInstance("SHA256withECDSA", BouncyCastleProvider())
                verifier.initVerify(keyProvider.createPublicKey())
                verifier.update(partialData.toByteArray())
                verifier.verify(d.a(signature))
            }.getOrNull() == true
            if (!result) {
                throw NetworkException.SignVerificationException()
            }
        }

        val newData = h0.a(oldData?.d(), bodyData)

        val newResponse = g0.a(response)
        newResponse.g = newData

        return newResponse.a()
    }
}

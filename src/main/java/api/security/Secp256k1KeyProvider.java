package api.security;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;

import kotlin.jvm.internal.Intrinsics;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import w.a.a.i2.d;
import w.a.a.v0;
import w.a.c.h.f;

public final class Secp256k1KeyProvider {
    /**
     * Builds a secp256k1 public key from a fixed compressed point through Bouncy Castle.
     */
    public final PublicKey createPublicKey() throws NoSuchAlgorithmException, InvalidKeySpecException {
        KeyFactory keyFactory = KeyFactory.getInstance("EC", new BouncyCastleProvider());
        // Looks the curve up by name, then by identifier, in each curve table in turn
        d curveParameters = w.a.a.i2.a.a("secp256k1");
        if (curveParameters == null) {
            try {
                curveParameters = w.a.a.i2.a.a(new v0("secp256k1"));
            } catch (IllegalArgumentException ignored) {
                curveParameters = null;
            }
        }
        if (curveParameters == null) {
            curveParameters = w.a.a.f2.b.b("secp256k1");
            if (curveParameters == null) {
                try {
                    curveParameters = w.a.a.f2.b.a(new v0("secp256k1"));
                } catch (IllegalArgumentException ignored) {
                    curveParameters = null;
                }
            }
        }
        if (curveParameters == null) {
            curveParameters = w.a.a.g2.a.a("secp256k1");
            if (curveParameters == null) {
                try {
                    curveParameters = w.a.a.g2.a.a(new v0("secp256k1"));
                } catch (IllegalArgumentException ignored) {
                    curveParameters = null;
                }
            }
        }
        if (curveParameters == null) {
            curveParameters = w.a.a.b2.a.a("secp256k1");
        }
        // If no table knows the curve, the spec stays null and the check below throws.
        w.a.c.h.d parameterSpec = curveParameters == null ? null : new w.a.c.h.b("secp256k1", curveParameters.d, curveParameters.q, curveParameters.x, curveParameters.g(), curveParameters.H1);
        Intrinsics.checkExpressionValueIsNotNull(parameterSpec, "parameterSpec");
        // The hex is a compressed point (a 33-byte encoding starting 02), decoded onto the curve
        // before the key is built.
        return keyFactory.generatePublic(new f(parameterSpec.a.a(w.a.f.f.d.a("026f99e72fa5592bea713c28d88fb842ac623449560c44f9f9e32a08cb3450b84b")), parameterSpec));
    }
}

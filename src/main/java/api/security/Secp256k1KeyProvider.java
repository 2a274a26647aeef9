/*
 * Builds a Java PublicKey on the secp256k1 curve from one fixed encoded point, using a
 * BouncyCastle key factory. The curve parameters come from BouncyCastle's named-curve tables,
 * tried in a set order. They are wrapped into a named parameter spec that serves both to decode
 * the point and to build the key.
 */
package api.security;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;

import kotlin.jvm.internal.Intrinsics;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.nist.NISTNamedCurves;
import org.bouncycastle.asn1.sec.SECNamedCurves;
import org.bouncycastle.asn1.teletrust.TeleTrusTNamedCurves;
import org.bouncycastle.asn1.x9.X962NamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.jce.spec.ECNamedCurveParameterSpec;
import org.bouncycastle.jce.spec.ECParameterSpec;
import org.bouncycastle.util.encoders.Hex;
import org.bouncycastle.jce.spec.ECPublicKeySpec;

public final class Secp256k1KeyProvider {
    public final PublicKey createPublicKey() throws NoSuchAlgorithmException, InvalidKeySpecException {
        // The provider is passed in directly, so it need not be registered with the JVM's security
        // providers.
        KeyFactory keyFactory = KeyFactory.getInstance("EC", new BouncyCastleProvider());
        // Looks the curve up by name, then by identifier, in each curve table in turn
        X9ECParameters curveParameters = X962NamedCurves.getByName("secp256k1");
        if (curveParameters == null) {
            try {
                // If the name is not accepted as an object identifier, the
                // IllegalArgumentException is caught and the search moves on to the next table.
                curveParameters = X962NamedCurves.getByOID(new DERObjectIdentifier("secp256k1"));
            } catch (IllegalArgumentException ignored) {
                curveParameters = null;
            }
        }
        if (curveParameters == null) {
            curveParameters = SECNamedCurves.getByName("secp256k1");
            if (curveParameters == null) {
                try {
                    curveParameters = SECNamedCurves.getByOID(new DERObjectIdentifier("secp256k1"));
                } catch (IllegalArgumentException ignored) {
                    curveParameters = null;
                }
            }
        }
        if (curveParameters == null) {
            curveParameters = TeleTrusTNamedCurves.getByName("secp256k1");
            if (curveParameters == null) {
                try {
                    curveParameters = TeleTrusTNamedCurves.getByOID(new DERObjectIdentifier("secp256k1"));
                } catch (IllegalArgumentException ignored) {
                    curveParameters = null;
                }
            }
        }
        if (curveParameters == null) {
            // The NIST table is tried last and only by name.
            curveParameters = NISTNamedCurves.getByName("secp256k1");
        }
        // Copies curve, generator, order, cofactor and seed into a spec named secp256k1; it stays
        // null if no table knew the curve.
        ECParameterSpec parameterSpec = curveParameters == null ? null : new ECNamedCurveParameterSpec("secp256k1", curveParameters.getCurve(), curveParameters.getG(), curveParameters.getN(), curveParameters.getH(), curveParameters.getSeed());
        // A null spec makes this Kotlin check throw IllegalStateException before any point is
        // decoded.
        Intrinsics.checkExpressionValueIsNotNull(parameterSpec, "parameterSpec");
        // decodePoint parses the hex-decoded bytes into a point on the curve and rejects bytes
        // that do not form one; the same spec then tells the factory which curve the key belongs
        // to.
        return keyFactory.generatePublic(new ECPublicKeySpec(parameterSpec.getCurve().decodePoint(Hex.decode("026f99e72fa5592bea713c28d88fb842ac623449560c44f9f9e32a08cb3450b84b")), parameterSpec));
    }
}

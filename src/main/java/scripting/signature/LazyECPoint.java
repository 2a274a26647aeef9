package scripting.signature;

import java.util.Arrays;

import org.spongycastle.math.ec.ECCurve;
import org.spongycastle.math.ec.ECPoint;

/**
 * Holds either a decoded value or its raw encoding; the raw encoding is decoded lazily.
 */
public class LazyECPoint {

    /**
     * Decoder for rawBytes; null when built from an already decoded point, so getPoint never
     * needs it then.
     */
    public final ECCurve curve;
    /**
     * Stored without a copy, so changing the caller's array changes this point.
     */
    public final byte[] rawBytes;

    public ECPoint point;

    public LazyECPoint(ECPoint point) {
        // With curve null, a null point would leave getPoint nothing to decode with.
        if (point == null) {
            throw new NullPointerException();
        }
        this.point = point;
        this.curve = null;
        this.rawBytes = null;
    }

    public LazyECPoint(ECCurve curve, byte[] rawBytes) {
        // Nothing is decoded here, so bad bytes fail only at the first getPoint.
        this.curve = curve;
        this.rawBytes = rawBytes;
    }

    /**
     * Decodes rawBytes on first call and caches the result, so later calls reuse the same object.
     */
    public ECPoint getPoint() {
        if (point == null) {
            point = curve.decodePoint(rawBytes);
        }

        return point;
    }

    public final byte[] getCompressedEncoding() {
        // Only compressed raw input is returned as-is; anything else is re-encoded in compressed
        // form, so equality sees one canonical encoding.
        if (true == this.isCompressed() && rawBytes != null) {
            // A copy, so callers cannot change rawBytes.
            return Arrays.copyOf(rawBytes, rawBytes.length);
        }
        return getPoint().getEncoded(true);
    }

    /**
     * Returns raw input unchanged when present, otherwise encodes the point in whatever form its
     * flag records.
     */
    public byte[] toBytes() {
        if (rawBytes != null) {
            return Arrays.copyOf(rawBytes, rawBytes.length);
        } else {
            ECPoint point = getPoint();
            return point.getEncoded(point.isCompressed());
        }
    }

    /**
     * With raw bytes present, an empty array throws here, since index 0 is read unconditionally.
     */
    public boolean isCompressed() {
        if (rawBytes == null) {
            return getPoint().isCompressed();
        } else {
            // a leading 0x02 or 0x03 marks the compressed form
            return rawBytes[0] == 2 || rawBytes[0] == 3;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match: a subclass is never equal to a LazyECPoint.
        if (o == null || LazyECPoint.class != o.getClass()) return false;

        // Uncompressed raw input is decoded here, so equals and hashCode can throw on bytes that
        // do not decode.
        LazyECPoint other = (LazyECPoint) o;
        // Compares canonical encodings, so a raw and a decoded wrapper of the same point are
        // equal.
        return Arrays.equals(this.getCompressedEncoding(), other.getCompressedEncoding());
    }

    @Override
    public int hashCode() {
        // Hashes the same bytes equals compares, keeping both consistent.
        return Arrays.hashCode(getCompressedEncoding());
    }
}

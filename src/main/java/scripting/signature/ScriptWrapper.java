package scripting.signature;

import java.util.Arrays;

import org.spongycastle.math.ec.ECCurve;
import org.spongycastle.math.ec.ECPoint;

/**
 * Holds either a decoded value or its raw encoding; the raw encoding is decoded lazily.
 */
public class ScriptWrapper {

    /**
     * Decoder for rawBytes; null when built from an already decoded script, so getScript never
     * needs it then.
     */
    public final ECCurve parser;
    public final byte[] rawBytes;

    public ECPoint script;

    public ScriptWrapper(ECPoint script) {
        if (script == null) {
            throw new NullPointerException();
        }
        this.script = script;
        this.parser = null;
        this.rawBytes = null;
    }

    public ScriptWrapper(ECCurve parser, byte[] rawBytes) {
        this.parser = parser;
        this.rawBytes = rawBytes;
    }

    /**
     * Decodes rawBytes on first call and caches the result, so later calls reuse the same object.
     */
    public ECPoint getScript() {
        if (script == null) {
            script = parser.decodePoint(rawBytes);
        }

        return script;
    }

    public final byte[] getRawBytes() {
        // Only compressed raw input is returned as-is; anything else is re-encoded in compressed
        // form, so equality sees one canonical encoding.
        if (true == this.isCompressed() && rawBytes != null) {
            return Arrays.copyOf(rawBytes, rawBytes.length);
        }
        return getScript().getEncoded(true);
    }

    /**
     * Returns raw input unchanged when present, otherwise encodes the script in whatever form its
     * flag records.
     */
    public byte[] toBytes() {
        if (rawBytes != null) {
            return Arrays.copyOf(rawBytes, rawBytes.length);
        } else {
            ECPoint script = getScript();
            return script.getEncoded(script.isCompressed());
        }
    }

    /**
     * With raw bytes present, an empty array throws here, since index 0 is read unconditionally.
     */
    public boolean isCompressed() {
        if (rawBytes == null) {
            return getScript().isCompressed();
        } else {
            // a leading 0x02 or 0x03 marks the compressed form
            return rawBytes[0] == 2 || rawBytes[0] == 3;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ScriptWrapper.class != o.getClass()) return false;

        ScriptWrapper other = (ScriptWrapper) o;
        // Compares canonical encodings, so a raw and a decoded wrapper of the same script are
        // equal.
        return Arrays.equals(this.getRawBytes(), other.getRawBytes());
    }

    @Override
    public int hashCode() {
        // Hashes the same bytes equals compares, keeping both consistent.
        return Arrays.hashCode(getRawBytes());
    }
}

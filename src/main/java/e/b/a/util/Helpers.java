/*
 * Static one-line helpers for arithmetic, string joining, StringBuilder chaining, fragment lookup
 * by class name, BouncyCastleProvider property insertion and debug logging under the tag Helpers.
 * They keep no state; the append helpers add to the caller's builder and return its whole text, so
 * anything already in it stays at the front.
 */
package e.b.a.util;

import android.util.Log;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * Shared arithmetic and string-building helpers.
 */
public class Helpers {

    /**
     * Returns base + (start - end) * delta; for start 10, end 4, delta 0.5 and base 1 that is 1 +
     * 3 = 4.
     */
    public static float interpolate(float start, float end, float delta, float base) {
        return base + ((start - end) * delta);
    }

    public static int sumFour(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    /**
     * String.valueOf turns a null text into the four-character string null, so lengthPlus(null, 2)
     * gives 6.
     */
    public static int lengthPlus(String text, int offset) {
        return String.valueOf(text).length() + offset;
    }

    /**
     * Computes quotient * modulus + scale + offset; for 3, 7, 2, 1 that is 24, and long overflow
     * wraps silently.
     */
    public static long multiplyAdd(long quotient, long modulus, long scale, long offset) {
        return quotient * modulus + scale + offset;
    }

    public static Fragment fragmentByClass(DialogFragment dialog, FragmentManager manager) {
        // getCanonicalName is null for anonymous and local classes, so those dialogs pass a
        // null key.
        return manager.findFragmentByTag(dialog.getClass().getCanonicalName());
    }

    /**
     * Capacity only presizes the builder and never trims the text: concatWithCapacity(4, "id", 7)
     * gives id7.
     */
    public static String concatWithCapacity(int capacity, String prefix, int number) {
        StringBuilder builder = new StringBuilder(capacity);
        return builder.append(prefix).append(number).toString();
    }

    public static String concatFourWithCapacity(int capacity, String a, String b, String c) {
        StringBuilder builder = new StringBuilder(capacity);
        return builder.append(a).append(b).append(c).toString();
    }

    /**
     * Appends the simple name, middle, the simple name again and end; for String.class with - and
     * ! the builder gains String-String!.
     */
    public static String appendSimpleNames(Class<?> type, StringBuilder builder, String middle, String end) {
        builder.append(type.getSimpleName());
        builder.append(middle);
        builder.append(type.getSimpleName());
        builder.append(end);
        return builder.toString();
    }

    /**
     * getName gives the binary name, such as java.util.ArrayList, or Outer$Inner for a nested
     * class.
     */
    public static String appendClassName(Object value, StringBuilder builder) {
        builder.append(value.getClass().getName());
        return builder.toString();
    }

    /**
     * String concatenation writes any null operand as the text null.
     */
    public static String concatIntThree(String prefix, int number, String suffix) {
        return prefix + number + suffix;
    }

    public static String concatLong(String text, long number) {
        return text + number;
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatObject(String prefix, Object value) {
        return prefix + value;
    }

    public static String concat(String prefix, String value) {
        return prefix + value;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    public static String appendIntAndString(StringBuilder builder, int value, String text) {
        builder.append(value);
        builder.append(text);
        return builder.toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder newBuilder(String prefix) {
        StringBuilder builder = new StringBuilder();
        return builder.append(prefix);
    }

    /**
     * The key is appended to the caller's builder and that builder's whole text becomes the
     * provider key, so a builder holding Cipher. plus key AES stores Cipher.AES; the caller's
     * builder keeps that text, and a fresh builder seeded with nextPrefix is returned.
     */
    public static StringBuilder putAndStartBuilder(StringBuilder builder, String key, BouncyCastleProvider provider, String value, String nextPrefix) {
        builder.append(key);
        provider.put(builder.toString(), value);
        StringBuilder nextBuilder = new StringBuilder();
        return nextBuilder.append(nextPrefix);
    }

    /**
     * Puts the first pair before the second, so a repeated key ends up holding secondValue; the
     * returned builder is empty.
     */
    public static StringBuilder putPairs(BouncyCastleProvider provider, String firstKey, String firstValue, String secondKey, String secondValue) {
        provider.put(firstKey, firstValue);
        provider.put(secondKey, secondValue);
        return new StringBuilder();
    }

    public static void appendDiscard(int capacity, String prefix, String suffix) {
        StringBuilder builder = new StringBuilder(capacity);
        builder.append(prefix).append(suffix).toString();
    }

    /**
     * Adds before scaling: (2 * 5 + 1) * 3 gives 33.
     */
    public static long multiplyAddThenScale(long quotient, long modulus, long added, long factor) {
        return (quotient * modulus + added) * factor;
    }

    public static String concatInt(String value, int number) {
        return value + number;
    }

    /**
     * Returns the builder rather than its text so callers can keep appending.
     */
    public static StringBuilder newBuilderThree(String first, int value, String third) {
        return new StringBuilder().append(first).append(value).append(third);
    }

    public static StringBuilder newBuilderTwo(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static void discardBuilder(int capacity, String first, String second, String third) {
        new StringBuilder(capacity).append(first).append(second).append(third).toString();
    }

    public static void debugLog(String message) {
        Log.d("Helpers", message);
    }

    public static void debugWarn(String message) {
        Log.w("Helpers", message);
    }
}

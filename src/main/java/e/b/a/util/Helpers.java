package e.b.a.util;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import e.d.d.h.d.b;

import k.a.a.a.a0;
import k.a.a.a.v0.e.g0;
import k.a.a.a.v0.m.b1;
import k.a.a.a.v0.m.j1.k_2;
import k.y.c.x_2;

import n.l.d.p_2;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.provider.symmetric.AESMappings;
import org.xmlpull.v1.XmlPullParser;

import w.a.a.v0;
import w.a.b.a0.e_2;
import w.a.b.a0.f;
import w.a.b.a0.h;
import w.a.b.a0.j;
import w.a.b.i;
import w.f.b.j.c;
import w.f.c.a.d;

/**
 * Shared arithmetic and string-building helpers.
 */
public class Helpers {

    public static float interpolate(float start, float end, float delta, float base) {
        // Adds base to the difference scaled by delta. For example, start 10, end 4, delta 0.5 and
        // base 1 give 1 + 6 × 0.5 = 4.
        return base + ((start - end) * delta);
    }

    public static int sumFour(int a, int b, int c, int d) {
        // The int sum wraps silently on overflow.
        return a + b + c + d;
    }

    public static int sumAndApply(int a, int b, int c, e_2 fn, int arg) {
        // The three ints are summed before fn.a sees them, so only their total reaches the
        // function.
        return fn.a(a + b + c, arg);
    }

    public static int sumAndApply(int a, int b, int c, f fn, int arg, int offset) {
        return fn.a(a + b + c, arg) + offset;
    }

    public static int sumAndApply(int a, int b, int c, h fn, int arg, int offset) {
        return fn.a(a + b + c, arg) + offset;
    }

    public static int sumAndApply(int a, int b, int c, j fn, int arg, int offset) {
        return fn.a(a + b + c, arg) + offset;
    }

    public static int sumAndApply(int a, int b, int c, c fn, int arg, int offset) {
        return fn.a(a + b + c, arg) + offset;
    }

    /**
     * Same as sumAndApply, but with two addends. The offset is added after fn.a returns.
     */
    public static int pairAndApply(int a, int b, h fn, int arg, int offset) {
        return fn.a(a + b, arg) + offset;
    }

    public static int pairAndApply(int a, int b, j fn, int arg, int offset) {
        return fn.a(a + b, arg) + offset;
    }

    public static int pairAndApply(int a, int b, c fn, int arg, int offset) {
        return fn.a(a + b, arg) + offset;
    }

    public static int lengthPlus(String text, int offset) {
        // String.valueOf turns null into "null", so a null text counts as 4. For example, null
        // with offset 2 gives 6.
        return String.valueOf(text).length() + offset;
    }

    public static long multiplyAdd(long quotient, long modulus, long scale, long offset) {
        // For example, 3, 7, 2 and 1 give 3 × 7 + 2 + 1 = 24. The long arithmetic wraps on
        // overflow.
        return quotient * modulus + scale + offset;
    }

    public static Fragment fragmentByClass(n.l.d.c activity, p_2 manager) {
        // getCanonicalName is null for anonymous and local classes, so those activities pass a
        // null key.
        return manager.b(activity.getClass().getCanonicalName());
    }

    public static String concatWithCapacity(int capacity, String prefix, int number) {
        // The capacity only sizes the initial buffer; longer output still grows the buffer.
        StringBuilder builder = new StringBuilder(capacity);
        return builder.append(prefix).append(number).toString();
    }

    public static String concatFourWithCapacity(int capacity, String a, String b, String c) {
        StringBuilder builder = new StringBuilder(capacity);
        return builder.append(a).append(b).append(c).toString();
    }

    public static String appendRecyclerState(RecyclerView recycler, StringBuilder builder) {
        // Appends to the caller's builder, so the builder keeps the text after the call.
        builder.append(recycler.l());
        return builder.toString();
    }

    public static String appendSimpleNames(Class<?> type, StringBuilder builder, String middle, String end) {
        // The simple name is written twice, around the middle text. For example, String with "<"
        // and ">" gives "String<String>".
        builder.append(type.getSimpleName());
        builder.append(middle);
        builder.append(type.getSimpleName());
        builder.append(end);
        return builder.toString();
    }

    public static String appendClassName(Object value, StringBuilder builder) {
        builder.append(value.getClass().getName());
        return builder.toString();
    }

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

    public static String appendValueAndString(StringBuilder builder, v0 value, String text) {
        builder.append(value);
        builder.append(text);
        return builder.toString();
    }

    public static String appendTypeName(k.a.a.a.v0.m.j1.h value, StringBuilder builder) {
        builder.append(x_2.a(value.getClass()));
        return builder.toString();
    }

    public static String appendTypeName(k_2 value, StringBuilder builder) {
        builder.append(x_2.a(value.getClass()));
        return builder.toString();
    }

    public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendClassNameOf(i value, StringBuilder builder) {
        builder.append(value.getClass().getName());
        return builder.toString();
    }

    public static StringBuilder newBuilder(String prefix) {
        StringBuilder builder = new StringBuilder();
        return builder.append(prefix);
    }

    public static StringBuilder newBuilderWith(String prefix, k.a.a.a.v0.m.j1.h value, String suffix) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }

    public static StringBuilder newBuilderWith(String prefix, k_2 value, String suffix) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }

    /**
     * The key is appended to the caller's builder before the whole builder text is used as the
     * property name. A fresh builder holding nextPrefix is returned for the next entry.
     */
    public static StringBuilder putAndStartBuilder(StringBuilder builder, String key, BouncyCastleProvider provider, String value, String nextPrefix) {
        builder.append(key);
        provider.put(builder.toString(), value);
        StringBuilder nextBuilder = new StringBuilder();
        return nextBuilder.append(nextPrefix);
    }

    /**
     * Same order as putAndStartBuilder. The mapping name is everything in the builder after the
     * key is appended.
     */
    public static StringBuilder putMappingAndStartBuilder(StringBuilder builder, v0 key, AESMappings mappings, String value, String nextPrefix) {
        builder.append(key);
        mappings.put(builder.toString(), value);
        StringBuilder nextBuilder = new StringBuilder();
        return nextBuilder.append(nextPrefix);
    }

    /**
     * The second put overwrites the first when both keys are equal.
     */
    public static StringBuilder putPairs(BouncyCastleProvider provider, String firstKey, String firstValue, String secondKey, String secondValue) {
        provider.put(firstKey, firstValue);
        provider.put(secondKey, secondValue);
        return new StringBuilder();
    }

    public static void appendDiscard(int capacity, String prefix, String suffix) {
        StringBuilder builder = new StringBuilder(capacity);
        // The built string is dropped, so the call leaves no lasting result.
        builder.append(prefix).append(suffix).toString();
    }

    public static boolean isValidTypeKind(a0.a kind) {
        return b1.c(kind.j().g().f());
    }

    public static g0 mergeTypes(g0 left, g0 right) {
        g0.c builder = g0.a(left);
        builder.a(right);
        return builder.c();
    }

    public static boolean checkBoolean(k.a.a.a.v0.e.x0.b.b_2 value, int index, String message) {
        Boolean flag = value.a(index);
        // This runs before the return, because unboxing a null flag would throw.
        k.y.c.j.a(flag, message);
        return flag;
    }

    public static d chainThree(d builder, d first, d second) {
        return builder.i().a(first).a(second);
    }

    public static void notifyCallback(String method, String signature, b callback, int status) {
        String name = method + signature;
        callback.a(status);
    }

    public static long multiplyAddThenScale(long quotient, long modulus, long added, long factor) {
        // For example, 3, 7, 2 and 10 give (21 + 2) × 10 = 230. The result wraps on long overflow.
        return (quotient * modulus + added) * factor;
    }

    public static String concatInt(String value, int number) {
        return value + number;
    }

    public static void putEntry(StringBuilder builder, v0 key, BouncyCastleProvider provider, String value) {
        // As in putAndStartBuilder, the property name is the builder's full text after the key.
        builder.append(key);
        provider.put(builder.toString(), value);
    }

    public static StringBuilder newBuilderThree(String first, int value, String third) {
        return new StringBuilder().append(first).append(value).append(third);
    }

    public static StringBuilder newBuilderTwo(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static void discardBuilder(int capacity, String first, String second, String third) {
        // The result is discarded, so only the allocation happens.
        new StringBuilder(capacity).append(first).append(second).append(third).toString();
    }
}

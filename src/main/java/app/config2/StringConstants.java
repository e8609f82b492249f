/*
 * Builds a set of string constants once, when the class is initialized, by passing each field its
 * own pair of byte arrays to TextCodec.decode. It also exposes two string arrays. All fields are
 * set in declaration order inside one static initializer, so decode runs exactly once per field
 * and every later read returns the stored reference. Because the values come from a method call,
 * they are not compile-time constants. Readers fetch them with a field access at run time, and the
 * first such access triggers initialization of the whole class.
 */
package app.config2;

import app.crypto.TextCodec;

/**
 * Every member is static, so nothing here depends on an instance. Callers reach the values through
 * the class name.
 */
public class StringConstants {

    /**
     * This is the first decode call to run; if it throws, no field below is assigned.
     */
    public static final String encodedStringC = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    /**
     * Each field builds fresh array literals, so no two decode calls share an input array.
     * Changing one field's bytes cannot affect another field.
     */
    public static final String encodedStringD = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringE = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringF = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringG = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringH = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringI = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringJ = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringK = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringL = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringM = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringN = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringO = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringP = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringQ = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringR = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringS = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringT = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringU = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringV = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringW = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringX = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringY = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringZ = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    /**
     * Fields from here on follow the same one-call-per-field pattern. Their position in the file
     * decides when decode runs for them relative to the others.
     */
    public static final String encodedStringUpperA = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringUpperB = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringUpperC = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringUpperD = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringUpperE = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringUpperF = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringUpperG = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringUpperH = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringUpperI = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringUpperJ = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringUpperK = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringUpperL = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringUpperM = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringUpperN = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringUpperO = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringUpperP = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringUpperQ = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringUpperR = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringUpperS = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringUpperT = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringUpperU = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringUpperV = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringUpperW = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringUpperX = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringUpperY = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringUpperZ = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    /**
     * If any decode call throws, class initialization fails as a whole. The first access then
     * raises ExceptionInInitializerError and later accesses raise NoClassDefFoundError, so every
     * constant in the class becomes unreadable, not just the one that failed.
     */
    public static final String encodedStringA0 = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringB0 = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringC0 = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringD0 = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringE0 = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringF0 = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringG0 = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringH0 = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringI0 = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String encodedStringJ0 = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    /**
     * This is the last decode call, and the arrays below do not read any of the decoded fields.
     */
    public static final String encodedStringK0 = TextCodec.decode(
        new byte[]{},
        new byte[]{}
    );

    /**
     * final fixes only the reference, not the array's contents. With zero elements there is
     * nothing a caller can overwrite, but elements added here would be writable by any code that
     * reads the field.
     */
    public static final String[] stringArrayA = {};

    /**
     * Each array literal creates its own object, so this array and the one above are never the
     * same reference, even though both are empty.
     */
    public static final String[] stringArrayB = {};
}

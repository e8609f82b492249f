/*
 * Holds fixed int identifiers for named attributes in a class with a private constructor, so
 * callers only read it statically. Each field is a compile-time constant, so the compiler copies
 * its value into every class that reads it. After changing a value here, recompile those classes
 * too, or they keep the old number.
 */
package app.attrs;

public final class AttrIds {

    private AttrIds() {
    }

    public static final int alpha = 2130968618;
    public static final int nestedScrollViewStyle = 2130969273;
    public static final int fontProviderAuthority = 2130968995;
    public static final int fontProviderCerts = 2130968996;
    public static final int fontProviderFetchStrategy = 2130968997;
    public static final int fontProviderFetchTimeout = 2130968998;
    public static final int fontProviderPackage = 2130968999;
    public static final int fontProviderQuery = 2130969000;
    public static final int fontProviderSystemFontFamily = 2130969001;
    public static final int font = 2130968993;
    public static final int fontStyle = 2130969002;
    public static final int fontVariationSettings = 2130969003;
    public static final int fontWeight = 2130969004;
    public static final int lStar = 2130969088;
    public static final int queryPatterns = 2130969327;
    public static final int shortcutMatchRequired = 2130969359;
    public static final int ttcIndex = 2130969569;
}

/*
 * Wraps a string in a new, appendable StringBuilder.
 */
package androidx.activity.result;

public final class StringBuilders {
    public static StringBuilder of(String s) {
        return new StringBuilder(s);
    }
}

package androidx.activity.result;

public final class a_2 {
    public static StringBuilder d(String s) {
        return new StringBuilder(s);
    }
}

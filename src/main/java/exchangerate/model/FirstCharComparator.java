/*
 * Orders currency entities by their stored first-character value for the chooser list's sort.
 */
package exchangerate.model;

import android.text.TextUtils;

import com.heytap.wearable.exchangerate.entity.CurrencyEntity;

import java.util.Comparator;

/**
 * An immutable {@link Comparator} for sorting currency list.
 */
public final class FirstCharComparator implements Comparator {
    /**
     * Immutable comparator instance.
     */
    public static final FirstCharComparator INSTANCE = new FirstCharComparator();

    @Override
    public int compare(Object o1, Object o2) {
        CurrencyEntity first = (CurrencyEntity) o1;
        CurrencyEntity second = (CurrencyEntity) o2;
        int compareResult = 0;
        // Returns 0 whenever either entity is null or either first-char value is empty, so such
        // pairs count as equal; otherwise the values' own compareTo decides.
        if (first != null && second != null) {
            if (!TextUtils.isEmpty(first.getFirstChar()) && !TextUtils.isEmpty(second.getFirstChar())) {
                compareResult = first.getFirstChar().compareTo(second.getFirstChar());
            }
        }
        return compareResult;
    }
}

package pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin of Chinese characters, for the currency list's sort key. The characters U+3007..U+F979
 * are cut into 51 tables; a table is its row of SEGMENT_RANGES, and pinyin4j gives the reading.
 */
public final class PinyinUtil {
    /** The result for a character without pinyin: [1] is null, so the character is kept. */
    public static final Object[] EMPTY_RESULT = new Object[2];

    /** 51 inclusive [low, high] rows over U+3007..U+F979; row i is table i. */
    public static final int[][] SEGMENT_RANGES = new int[51][];

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        int span = ('\uf979' - '\u3007') / 51 + 1;
        for (int i = 0; i < 51; i++) {
            int low = '\u3007' + i * span;
            SEGMENT_RANGES[i] = new int[] {low, Math.min(low + span - 1, '\uf979')};
        }
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * Returns {character, its first pinyin reading in upper case}, or EMPTY_RESULT when the
     * character lies outside the table or has no reading.
     */
    public static Object[] lookup(char c, int[] table) {
        if (c < table[0] || c > table[1]) {
            return EMPTY_RESULT;
        }
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            if (readings == null || readings.length == 0) {
                return EMPTY_RESULT;
            }
            return new Object[] {c, readings[0]};
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return EMPTY_RESULT;
        }
    }
}

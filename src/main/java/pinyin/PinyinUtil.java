/*
 * Everything is fixed at class load. The static block fills SEGMENT_RANGES and sets up the shared
 * FORMAT, and only after that do the PINYIN_SEGMENT fields take references to its rows. A caller
 * passes lookup one row, and lookup rejects characters outside it before asking pinyin4j. So a
 * character gets a reading only through the row that covers it.
 */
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

    /**
     * Configured only in the static block, so every lookup uses the same settings.
     */
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        // Row width, rounded up: 0xF979 - 0x3007 = 51570, and 51570 / 51 = 1011 in integer
        // division, plus 1 gives 1012. The 51 rows then span 51612 code points, covering all 51571
        // in the range.
        int span = ('\uf979' - '\u3007') / 51 + 1;
        for (int i = 0; i < 51; i++) {
            // Row i starts at 0x3007 + i * 1012, so row 0 is [0x3007, 0x33FA], row 1 starts at
            // 0x33FB and row 50 starts at 0xF5AF.
            int low = '\u3007' + i * span;
            // The last row would end at 0xF5AF + 1011 = 0xF9A2, so min clamps it to 0xF979; every
            // other row keeps its full width.
            SEGMENT_RANGES[i] = new int[] {low, Math.min(low + span - 1, '\uf979')};
        }
        // Readings come out as upper-case letters with no tone numbers, and ü is written as v.
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /** The 51 tables: table i is row i of SEGMENT_RANGES. */
    public static final int[] PINYIN_SEGMENT_0 = SEGMENT_RANGES[0];
    /**
     * These fields must stay below the static block: Java runs static initializers in textual
     * order, so placed above it they would read null rows.
     */
    public static final int[] PINYIN_SEGMENT_1 = SEGMENT_RANGES[1];
    public static final int[] PINYIN_SEGMENT_2 = SEGMENT_RANGES[2];
    public static final int[] PINYIN_SEGMENT_3 = SEGMENT_RANGES[3];
    public static final int[] PINYIN_SEGMENT_4 = SEGMENT_RANGES[4];
    public static final int[] PINYIN_SEGMENT_5 = SEGMENT_RANGES[5];
    public static final int[] PINYIN_SEGMENT_6 = SEGMENT_RANGES[6];
    public static final int[] PINYIN_SEGMENT_7 = SEGMENT_RANGES[7];
    public static final int[] PINYIN_SEGMENT_8 = SEGMENT_RANGES[8];
    public static final int[] PINYIN_SEGMENT_9 = SEGMENT_RANGES[9];
    public static final int[] PINYIN_SEGMENT_10 = SEGMENT_RANGES[10];
    public static final int[] PINYIN_SEGMENT_11 = SEGMENT_RANGES[11];
    public static final int[] PINYIN_SEGMENT_12 = SEGMENT_RANGES[12];
    public static final int[] PINYIN_SEGMENT_13 = SEGMENT_RANGES[13];
    public static final int[] PINYIN_SEGMENT_14 = SEGMENT_RANGES[14];
    public static final int[] PINYIN_SEGMENT_15 = SEGMENT_RANGES[15];
    public static final int[] PINYIN_SEGMENT_16 = SEGMENT_RANGES[16];
    public static final int[] PINYIN_SEGMENT_17 = SEGMENT_RANGES[17];
    public static final int[] PINYIN_SEGMENT_18 = SEGMENT_RANGES[18];
    public static final int[] PINYIN_SEGMENT_19 = SEGMENT_RANGES[19];
    public static final int[] PINYIN_SEGMENT_20 = SEGMENT_RANGES[20];
    public static final int[] PINYIN_SEGMENT_21 = SEGMENT_RANGES[21];
    public static final int[] PINYIN_SEGMENT_22 = SEGMENT_RANGES[22];
    public static final int[] PINYIN_SEGMENT_23 = SEGMENT_RANGES[23];
    public static final int[] PINYIN_SEGMENT_24 = SEGMENT_RANGES[24];
    public static final int[] PINYIN_SEGMENT_25 = SEGMENT_RANGES[25];
    public static final int[] PINYIN_SEGMENT_26 = SEGMENT_RANGES[26];
    public static final int[] PINYIN_SEGMENT_27 = SEGMENT_RANGES[27];
    public static final int[] PINYIN_SEGMENT_28 = SEGMENT_RANGES[28];
    public static final int[] PINYIN_SEGMENT_29 = SEGMENT_RANGES[29];
    public static final int[] PINYIN_SEGMENT_30 = SEGMENT_RANGES[30];
    public static final int[] PINYIN_SEGMENT_31 = SEGMENT_RANGES[31];
    public static final int[] PINYIN_SEGMENT_32 = SEGMENT_RANGES[32];
    public static final int[] PINYIN_SEGMENT_33 = SEGMENT_RANGES[33];
    public static final int[] PINYIN_SEGMENT_34 = SEGMENT_RANGES[34];
    public static final int[] PINYIN_SEGMENT_35 = SEGMENT_RANGES[35];
    public static final int[] PINYIN_SEGMENT_36 = SEGMENT_RANGES[36];
    public static final int[] PINYIN_SEGMENT_37 = SEGMENT_RANGES[37];
    public static final int[] PINYIN_SEGMENT_38 = SEGMENT_RANGES[38];
    public static final int[] PINYIN_SEGMENT_39 = SEGMENT_RANGES[39];
    public static final int[] PINYIN_SEGMENT_40 = SEGMENT_RANGES[40];
    public static final int[] PINYIN_SEGMENT_41 = SEGMENT_RANGES[41];
    public static final int[] PINYIN_SEGMENT_42 = SEGMENT_RANGES[42];
    public static final int[] PINYIN_SEGMENT_43 = SEGMENT_RANGES[43];
    public static final int[] PINYIN_SEGMENT_44 = SEGMENT_RANGES[44];
    public static final int[] PINYIN_SEGMENT_45 = SEGMENT_RANGES[45];
    public static final int[] PINYIN_SEGMENT_46 = SEGMENT_RANGES[46];
    public static final int[] PINYIN_SEGMENT_47 = SEGMENT_RANGES[47];
    public static final int[] PINYIN_SEGMENT_48 = SEGMENT_RANGES[48];
    public static final int[] PINYIN_SEGMENT_49 = SEGMENT_RANGES[49];
    public static final int[] PINYIN_SEGMENT_50 = SEGMENT_RANGES[50];

    /**
     * Returns {character, its first pinyin reading in upper case}, or EMPTY_RESULT when the
     * character lies outside the table or has no reading.
     */
    public static Object[] lookup(char c, int[] table) {
        // Both bounds are inclusive. With row 0, U+33FA passes, while U+33FB gets EMPTY_RESULT
        // even though row 1 accepts it.
        if (c < table[0] || c > table[1]) {
            return EMPTY_RESULT;
        }
        try {
            // pinyin4j returns null for a character without pinyin, such as a Latin letter; an
            // empty array is handled the same way.
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            if (readings == null || readings.length == 0) {
                return EMPTY_RESULT;
            }
            // A character with several readings keeps only the first one pinyin4j lists.
            return new Object[] {c, readings[0]};
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return EMPTY_RESULT;
        }
    }
}

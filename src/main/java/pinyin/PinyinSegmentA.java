package pinyin;

/**
 * Pinyin tables 1..3 and 18..44: each is its row of PinyinUtil.SEGMENT_RANGES.
 */
public final class PinyinSegmentA {
    public static final int[] PINYIN_SEGMENT_1 = PinyinUtil.SEGMENT_RANGES[1];
    public static final int[] PINYIN_SEGMENT_2 = PinyinUtil.SEGMENT_RANGES[2];
    public static final int[] PINYIN_SEGMENT_3 = PinyinUtil.SEGMENT_RANGES[3];
    public static final int[] PINYIN_SEGMENT_18 = PinyinUtil.SEGMENT_RANGES[18];
    public static final int[] PINYIN_SEGMENT_19 = PinyinUtil.SEGMENT_RANGES[19];
    public static final int[] PINYIN_SEGMENT_20 = PinyinUtil.SEGMENT_RANGES[20];
    public static final int[] PINYIN_SEGMENT_21 = PinyinUtil.SEGMENT_RANGES[21];
    public static final int[] PINYIN_SEGMENT_22 = PinyinUtil.SEGMENT_RANGES[22];
    public static final int[] PINYIN_SEGMENT_23 = PinyinUtil.SEGMENT_RANGES[23];
    public static final int[] PINYIN_SEGMENT_24 = PinyinUtil.SEGMENT_RANGES[24];
    public static final int[] PINYIN_SEGMENT_25 = PinyinUtil.SEGMENT_RANGES[25];
    public static final int[] PINYIN_SEGMENT_26 = PinyinUtil.SEGMENT_RANGES[26];
    public static final int[] PINYIN_SEGMENT_27 = PinyinUtil.SEGMENT_RANGES[27];
    public static final int[] PINYIN_SEGMENT_28 = PinyinUtil.SEGMENT_RANGES[28];
    public static final int[] PINYIN_SEGMENT_29 = PinyinUtil.SEGMENT_RANGES[29];
    public static final int[] PINYIN_SEGMENT_30 = PinyinUtil.SEGMENT_RANGES[30];
    public static final int[] PINYIN_SEGMENT_31 = PinyinUtil.SEGMENT_RANGES[31];
    public static final int[] PINYIN_SEGMENT_32 = PinyinUtil.SEGMENT_RANGES[32];
    public static final int[] PINYIN_SEGMENT_33 = PinyinUtil.SEGMENT_RANGES[33];
    public static final int[] PINYIN_SEGMENT_34 = PinyinUtil.SEGMENT_RANGES[34];
    public static final int[] PINYIN_SEGMENT_35 = PinyinUtil.SEGMENT_RANGES[35];
    public static final int[] PINYIN_SEGMENT_36 = PinyinUtil.SEGMENT_RANGES[36];
    public static final int[] PINYIN_SEGMENT_37 = PinyinUtil.SEGMENT_RANGES[37];
    public static final int[] PINYIN_SEGMENT_38 = PinyinUtil.SEGMENT_RANGES[38];
    public static final int[] PINYIN_SEGMENT_39 = PinyinUtil.SEGMENT_RANGES[39];
    public static final int[] PINYIN_SEGMENT_40 = PinyinUtil.SEGMENT_RANGES[40];
    public static final int[] PINYIN_SEGMENT_41 = PinyinUtil.SEGMENT_RANGES[41];
    public static final int[] PINYIN_SEGMENT_42 = PinyinUtil.SEGMENT_RANGES[42];
    public static final int[] PINYIN_SEGMENT_43 = PinyinUtil.SEGMENT_RANGES[43];
    public static final int[] PINYIN_SEGMENT_44 = PinyinUtil.SEGMENT_RANGES[44];
}

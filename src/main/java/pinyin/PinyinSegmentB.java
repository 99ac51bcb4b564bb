package pinyin;

/**
 * Pinyin tables 4..9 and 45..50: each is its row of PinyinUtil.SEGMENT_RANGES.
 */
public final class PinyinSegmentB {
    public static final int[] PINYIN_SEGMENT_4 = PinyinUtil.SEGMENT_RANGES[4];
    public static final int[] PINYIN_SEGMENT_5 = PinyinUtil.SEGMENT_RANGES[5];
    public static final int[] PINYIN_SEGMENT_6 = PinyinUtil.SEGMENT_RANGES[6];
    public static final int[] PINYIN_SEGMENT_7 = PinyinUtil.SEGMENT_RANGES[7];
    public static final int[] PINYIN_SEGMENT_8 = PinyinUtil.SEGMENT_RANGES[8];
    public static final int[] PINYIN_SEGMENT_9 = PinyinUtil.SEGMENT_RANGES[9];
    public static final int[] PINYIN_SEGMENT_45 = PinyinUtil.SEGMENT_RANGES[45];
    public static final int[] PINYIN_SEGMENT_46 = PinyinUtil.SEGMENT_RANGES[46];
    public static final int[] PINYIN_SEGMENT_47 = PinyinUtil.SEGMENT_RANGES[47];
    public static final int[] PINYIN_SEGMENT_48 = PinyinUtil.SEGMENT_RANGES[48];
    public static final int[] PINYIN_SEGMENT_49 = PinyinUtil.SEGMENT_RANGES[49];
    public static final int[] PINYIN_SEGMENT_50 = PinyinUtil.SEGMENT_RANGES[50];
}

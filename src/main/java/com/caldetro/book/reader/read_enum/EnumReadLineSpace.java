package com.caldetro.book.reader.read_enum;

/**
 * Line spacing steps of the reader; the gap between lines is the font size times the rate. The id
 * is what gets persisted and the settings panel steps through ids 0 to 3.
 */
public enum EnumReadLineSpace {

    /**
     * Example: a font size of 40 with LINESPACE2 gives a gap of 48 (40 × 1.2).
     */
    LINESPACE0(0, 0.6f),
    LINESPACE1(1, 0.9f),
    LINESPACE2(2, 1.2f),
    LINESPACE3(3, 1.5f);

    private int id;

    private float rate;// 行间距与字号的比例

    private EnumReadLineSpace(int id, float rate) {
        this.id = id;
        this.rate = rate;
    }

    public int getId() {
        return id;
    }

    public float getRate() {
        return rate;
    }

    /**
     * Unknown ids fall back to LINESPACE1, the default spacing.
     */
    public static EnumReadLineSpace getEnum(int id) {
        // The lookup goes by id, not by position, so persisted ids stay valid if the constants are
        // reordered.
        for (EnumReadLineSpace lineSpace : EnumReadLineSpace.values()) {
            if (lineSpace.getId() == id) {
                return lineSpace;
            }
        }
        return LINESPACE1;
    }
}

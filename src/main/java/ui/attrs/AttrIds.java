/*
 * Holds five constant int arrays with no behaviour; each array lists its fixed values in ascending
 * order.
 */
package ui.attrs;

public final class AttrIds {

    /**
     * Its first value also opens attrIdsFifth.
     */
    public static final int[] attrIdsFirst = {
            16843173,
            16843551,
            16844359,
            2130968631,
            2130969255,
    };

    public static final int[] attrIdsSecond = {
            2130969142,
            2130969143,
            2130969144,
            2130969145,
            2130969146,
            2130969147,
            2130969148,
    };


    public static final int[] attrIdsThird = {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130969140,
            2130969149,
            2130969150,
            2130969151,
            2130969906,
    };
    /**
     * Inserting or removing a value shifts the index of every later one, in this array as in the
     * others.
     */
    public static final int[] attrIdsFourth = {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051,
    };

    public static final int[] attrIdsFifth = {
            16843173,
            16844052,
    };
}

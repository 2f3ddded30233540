/*
 * LayoutMapper backed by two int arrays indexed by the origin id, returning sourceId for any index
 * outside its array.
 */
package com.by.telrino.adhelper.helper;

public class ArrayLayoutMapper implements UIHelper.LayoutMapper {
    /**
     * Zero-length as initialised, so every lookup falls back to sourceId.
     */
    public final int[] layoutValues = new int[0];
    public final int[] btnValues = new int[0];

    @Override // com.by.telrino.adhelper.helper.UIHelper.LayoutMapper
    public final int mapLayout(int originId, int sourceId) {
        return (originId < 0 || originId >= this.layoutValues.length) ? sourceId : this.layoutValues[originId];
    }

    @Override // com.by.telrino.adhelper.helper.UIHelper.LayoutMapper
    public final int mapBtn(int originId, int sourceId) {
        return (originId < 0 || originId >= this.btnValues.length) ? sourceId : this.btnValues[originId];
    }
}

/*
 * Pixel sizes computed once, when the class is initialized, from fixed values passed to
 * LoopIndexUtil.toPixels.
 */
package ui.style;

import util.LoopIndexUtil;

public class DimenDefaults
{
    /**
     * Two constants share this line. Offset, size and stroke all take the input 5f, while inset
     * and spacing take 3f.
     */
    public static final int defaultOffset = LoopIndexUtil.toPixels(5f);    public static final int defaultRadius = LoopIndexUtil.toPixels(7f);
    public static final int defaultSize = LoopIndexUtil.toPixels(5f);
    public static final int defaultStroke = LoopIndexUtil.toPixels(5f);
    public static final int defaultInset = LoopIndexUtil.toPixels(3f);
    public static final int defaultSpacing = LoopIndexUtil.toPixels(3f);
}

/*
 * A mutable holder of view styling values: radius, offset, stroke, gap, colors, icon size and
 * padding, insets, line count and an enabled flag. Each setter returns the same instance, so calls
 * can be chained. Starting values come from the field initializers and from an instance block that
 * copies sizes out of DimenDefaults. Insets are created lazily on the first getInsets call.
 */
package ui.style;

import androidx.annotation.ColorInt;

public class ViewStyleBuilder
{
    /**
     * Radius and offset stay 0 unless set, because the instance block does not assign them.
     */
    public int radius;
    public int offset;
    public int strokeWidth;
    public int gap;
    public int fillColor;
    /**
     * Color ints pack alpha, red, green and blue into one int, so negative values are normal for
     * these fields.
     */
    @ColorInt public int rippleColor;
    @ColorInt public int shadowColor;
    public int iconSize;
    public int iconPadding;
    /**
     * Null until setInsets assigns it or getInsets fills in defaults.
     */
    public Insets insets;
    /**
     * Field initializers like this one run before the instance block below, in the order they
     * appear in the source.
     */
    public int maxLines = 1;
    public boolean enabled = true;

    {

        // This instance block runs for every constructor before the constructor's body, so each
        // new builder starts with these values.
        gap = DimenDefaults.defaultSize;
        fillColor = DimenDefaults.defaultOffset;
        strokeWidth = DimenDefaults.defaultRadius;
        rippleColor = -1996488705;
        shadowColor = -2013265920;
        iconSize = DimenDefaults.defaultSpacing;
        iconPadding = DimenDefaults.defaultInset;

    }


    /**
     * Holds four side values. Both shorter constructors chain down to the four-argument one.
     */
    public static class Insets
    {
        public int right;
        public int bottom;
        public int left;
        public int top;




        /**
         * Puts DimenDefaults.defaultStroke on every side.
         */
        public Insets()
        {
            this(DimenDefaults.defaultStroke);
        }




        /**
         * Puts the same value on all four sides; for example, Insets(8) gives left = top = right =
         * bottom = 8.
         */
        public Insets(int uniform)
        {
            this(uniform, uniform, uniform, uniform);

        }




        /**
         * The parameter order is left, top, right, bottom, which differs from the order the fields
         * are declared in, so pass values by position with care.
         */
        public Insets(int left, int top, int right, int bottom)
        {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

    }






    public int getRadius()
    {
        return radius;
    }




    public int getMaxLines()
    {
        return maxLines;
    }




    public int getIconPadding()
    {
        return iconPadding;
    }




    public int getOffset()
    {
        return offset;
    }




    public int getGap()
    {
        return gap;
    }




    /**
     * On the first call, creates default Insets and stores them, so later calls return the same
     * object and a caller's edits to it persist. After setInsets(null), the next call creates
     * fresh defaults.
     */
    public Insets getInsets()
    {
        if(insets == null) setInsets(new Insets());
        return insets;
    }




    public int getRippleColor()
    {
        return rippleColor;
    }




    public int getFillColor()
    {
        return fillColor;
    }




    public int getIconSize()
    {
        return iconSize;
    }




    public int getShadowColor()
    {
        return shadowColor;
    }




    public int getStrokeWidth()
    {
        return strokeWidth;
    }




    public boolean isEnabled()
    {
        return enabled;
    }




    /**
     * Setters return this so calls can be chained. For example, new
     * ViewStyleBuilder().setRadius(4).setMaxLines(2) leaves radius 4 and maxLines 2, with every
     * other field at its starting value.
     */
    public ViewStyleBuilder setEnabled(boolean enabled)
    {
        this.enabled = enabled;
        return this;
    }




    public ViewStyleBuilder setRadius(int radius)
    {
        this.radius = radius;
        return this;
    }




    public ViewStyleBuilder setMaxLines(int maxLines)
    {
        this.maxLines = maxLines;
        return this;
    }




    public ViewStyleBuilder setIconPadding(int iconPadding)
    {
        this.iconPadding = iconPadding;
        return this;
    }




    public ViewStyleBuilder setOffset(int offset)
    {
        this.offset = offset;
        return this;
    }




    public ViewStyleBuilder setGap(int gap)
    {
        this.gap = gap;
        return this;
    }




    /**
     * Stores the given reference as it is; passing null makes the next getInsets call rebuild the
     * defaults.
     */
    public ViewStyleBuilder setInsets(Insets insets)
    {
        this.insets = insets;
        return this;
    }




    public ViewStyleBuilder setRippleColor(int rippleColor)
    {
        this.rippleColor = rippleColor;
        return this;
    }




    public ViewStyleBuilder setFillColor(int fillColor)
    {
        this.fillColor = fillColor;
        return this;
    }




    public ViewStyleBuilder setIconSize(int iconSize)
    {
        this.iconSize = iconSize;
        return this;
    }




    public ViewStyleBuilder setShadowColor(int shadowColor)
    {
        this.shadowColor = shadowColor;
        return this;
    }




    public ViewStyleBuilder setStrokeWidth(int strokeWidth)
    {
        this.strokeWidth = strokeWidth;
        return this;
    }
}

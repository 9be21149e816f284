/*
 * A DataCharacter that also keeps the FinderPattern it was found with and a counter that increment
 * raises by one.
 */
package zxing.rss;

import com.google.zxing.oned.rss.DataCharacter;
import com.google.zxing.oned.rss.FinderPattern;

public final class ScannedCharacter extends DataCharacter
{
    public final FinderPattern finderPattern;
    /**
     * Starts at 0 and changes through increment, although the field is public and can also be
     * written directly.
     */
    public int count;

    public ScannedCharacter(int value, int checksumPortion, FinderPattern finderPattern)
    {
        super(value, checksumPortion);
        this.finderPattern = finderPattern;
    }

    public int getCount()
    {
        return count;
    }

    public void increment()
    {
        count++;
    }

    public FinderPattern getFinderPattern()
    {
        return finderPattern;
    }
}

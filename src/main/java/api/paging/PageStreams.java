/*
 * Turns a gax Page into sequential (non-parallel) streams of its items.
 */
package api.paging;

import com.google.api.gax.paging.Page;

import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public final class PageStreams
{
    /**
     * Covers this page and every page after it, because iterateAll keeps walking on through the
     * following pages.
     */
    public static Stream streamAll(Page page)
    {
        return StreamSupport.stream(page.iterateAll().spliterator(), false);
    }

    /**
     * Covers only the values held by this one page.
     */
    public static Stream streamValues(Page page)
    {
        return StreamSupport.stream(page.getValues().spliterator(), false);
    }
}

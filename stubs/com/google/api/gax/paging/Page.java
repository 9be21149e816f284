// Stand-in for Google API client (gax) Page: one page of a paged list result, able to walk on to later pages.
package com.google.api.gax.paging;

public interface Page<ResourceT> {
    Iterable<ResourceT> getValues();

    Iterable<ResourceT> iterateAll();
}

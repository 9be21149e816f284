/*
 * Callback contract that receives an H5 page's performance data as a JSON string.
 */
package com.talnero.easysdk.web.view;

public interface H5PerformanceListener {
    /**
     * For h5's performance
     */
    void onH5Performance(String performanceJson);
}

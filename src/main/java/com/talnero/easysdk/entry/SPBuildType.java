package com.talnero.easysdk.entry;

public interface SPBuildType {
    /**
     * Online formal version
     */
    String Prod = "Prod";
    /**
     * Pre release online debugging version
     */
    String Test = "Test";
}

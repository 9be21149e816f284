/*
 * Carries a JSON string and a return code, set through setters or the public fields, plus a native
 * pointer stored at construction that this class never reads.
 */
package com.tencent.tcmediax.tceffectplayer.parse;

public class ParseResult {
    public String jsonStr;
    public int retCode;

    private long mNativePtr;

    public ParseResult(long nativePtr) {
        mNativePtr = nativePtr;
    }

    public String getJsonStr() {
        return jsonStr;
    }

    public int getRetCode() {
        return retCode;
    }

    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

}

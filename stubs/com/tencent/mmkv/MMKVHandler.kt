// Stand-in for MMKV's MMKVHandler: receives MMKV's log output and decides what happens to a damaged store file.
package com.tencent.mmkv

interface MMKVHandler {
    fun onMMKVCRCCheckFail(mmapID: String?): MMKVRecoverStrategic

    fun onMMKVFileLengthError(mmapID: String?): MMKVRecoverStrategic

    fun wantLogRedirecting(): Boolean

    fun mmkvLog(level: MMKVLogLevel?, file: String?, line: Int, function: String?, message: String?)
}

package com.tencent.tcmediax.tceffectplayer.parse;

/**
 * The parser is implemented natively; its library must be loaded before _parse is called, or the
 * call throws UnsatisfiedLinkError.
 */
public class VpacParse {
    /**
     * Native parser.
     *
     * @return ParseResult holding the JSON string and return code
     */
    native public static ParseResult _parse(String path, String jsonPath);
}

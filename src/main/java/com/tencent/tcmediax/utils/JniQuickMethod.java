/*
 * Converts between Java maps and pairs of parallel key and value arrays, the form native callers
 * pass in and read back. Both methods keep their names through the Keep annotation.
 */
package com.tencent.tcmediax.utils;

import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class JniQuickMethod {
  private static final String TAG = "JniQuickMethod";

  /**
   * Null or empty arrays give an empty map, and arrays of different lengths log a warning and also
   * give one. A repeated key keeps its later value: keys {a, a} with values {1, 2} yield {a=2}.
   */
  @Keep
  public static HashMap getJavaHashMap(final Object[] keys, final Object[] values) {
    if (keys == null || keys.length == 0 || values == null || values.length == 0) {
      return new HashMap<>();
    }
    if (keys.length != values.length) {
      Log.w(TAG, "Invalid parameter, keys and values do not match.");
      return new HashMap<>();
    }
    HashMap map = new HashMap();
    for(int i = 0; i < keys.length; i++) {
      map.put(keys[i], values[i]);
    }
    return map;
  }

  /**
   * Builds a two-row array: row 0 holds the keys in key-set order and row 1 the matching values. A
   * null or empty map gives a 0-by-0 array.
   */
  @Keep
  public static Object[][] getMapContent(final Map<Object, Object> map) {
    if (map == null || map.isEmpty()) {
      return (Object[][]) Array.newInstance(Object.class, new int[]{0, 0});
    }
    Set<Object> set = map.keySet();
    Object[] keys = new Object[set.size()];
    set.toArray(keys);

    // Each value is looked up by its key, so values[i] always belongs to keys[i].
    Object[] values = new Object[keys.length];
    for (int i = 0; i < values.length; i++) {
      values[i] = map.get(keys[i]);
    }

    Object[][] objects = new Object[2][];
    objects[0] = keys;
    objects[1] = values;
    return objects;
  }
}

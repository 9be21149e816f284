package com.tencent.tcmediax.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 标记需要保留类名、方法名的类和成员（如 JNI 调用的方法）
 */
@Retention(RetentionPolicy.CLASS)
public @interface Keep {
}

package com.lanlatix.alrivio;

/**
 * Build constants of the app, as the Android build would generate them for the main product.
 */
public final class BuildConfig {
    public static final String FLAVOR = "lama";
}

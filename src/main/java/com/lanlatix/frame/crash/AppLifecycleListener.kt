package com.lanlatix.frame.crash

/**
 * The app's crash-module config, handed to CrashLauncher.start and on to the installers.
 */
interface AppLifecycleListener

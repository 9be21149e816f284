// Stand-in for Play Feature Delivery's SplitCompatApplication: an Application that would make installed
// feature modules loadable at once. There is no Play Store here and no split is ever installed, so it is a
// plain Application.
package com.google.android.play.core.splitcompat;

import android.app.Application;

public class SplitCompatApplication extends Application {
}

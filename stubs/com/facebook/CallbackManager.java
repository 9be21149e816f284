// Stand-in for the Facebook SDK's CallbackManager: routes activity results back to Facebook dialogs. No
// Facebook dialog ever opens an activity here, so no result is ever Facebook's.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}

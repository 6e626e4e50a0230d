// Plain stand-in for the Facebook SDK's CallbackManager (sign-in services are not rebuilt here). The
// app forwards its activity results here; the stand-in LoginManager opens no Facebook screen, so no
// result is ever its own and onActivityResult consumes nothing (it delivers sign-ins by posting to the
// registered callback instead, see LoginManager).
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    /** True when the result belonged to a Facebook screen; never the case with the stand-in. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {

        private Factory() {
        }

        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}

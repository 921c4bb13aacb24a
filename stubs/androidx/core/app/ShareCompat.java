// Stand-in for androidx.core's ShareCompat (its AAR is not served here); the shrunk method names
// the app calls stay. Builds an ACTION_SEND intent.
package androidx.core.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class ShareCompat {

    public static class IntentBuilder {
        private final Intent intent = new Intent(Intent.ACTION_SEND);

        public static IntentBuilder from(Activity activity) {
            return new IntentBuilder();
        }

        /** The stream. */
        public IntentBuilder a(Uri stream) {
            intent.putExtra(Intent.EXTRA_STREAM, stream);
            return this;
        }

        /** The text. */
        public IntentBuilder a(CharSequence text) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
            return this;
        }

        /** The type. */
        public IntentBuilder a(String type) {
            intent.setType(type);
            return this;
        }

        /** The send intent. */
        public Intent a() {
            return intent;
        }
    }
}

// Stand-in for androidx.core's ShareCompat (its AAR is not served here). Builds an ACTION_SEND
// intent.
package androidx.core.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class ShareCompat {

    public static class IntentBuilder {
        private final Intent intent = new Intent(Intent.ACTION_SEND);

        public static IntentBuilder from(Activity activity) {
            // Ignores the activity, which the androidx builder uses to record the calling package
            // and activity.
            return new IntentBuilder();
        }

        public IntentBuilder setStream(Uri stream) {
            intent.putExtra(Intent.EXTRA_STREAM, stream);
            return this;
        }

        public IntentBuilder setText(CharSequence text) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
            return this;
        }

        public IntentBuilder setType(String type) {
            intent.setType(type);
            return this;
        }

        public Intent getIntent() {
            return intent;
        }
    }
}

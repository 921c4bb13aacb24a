// Stand-in for androidx.core's NotificationCompat (its AAR is not served here); the shrunk method
// names the app calls stay. Builds through android.app.Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.content.Context;

public class NotificationCompat {

    public static class Builder {
        private final Notification.Builder builder;

        public Builder(Context context, String channelId) {
            builder = new Notification.Builder(context, channelId);
        }

        /** Ongoing. */
        public Builder c(boolean ongoing) {
            builder.setOngoing(ongoing);
            return this;
        }

        /** Small icon. */
        public Builder b(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        /** Title. */
        public Builder b(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /** Priority. */
        public Builder a(int priority) {
            builder.setPriority(priority);
            return this;
        }

        /** Category. */
        public Builder a(String category) {
            builder.setCategory(category);
            return this;
        }

        /** Build. */
        public Notification a() {
            return builder.build();
        }
    }
}

// Stand-in for Firebase Cloud Messaging's RemoteMessage (not served by any registry reachable
// here). Made from the message's Bundle as FCM delivers it: keys "gcm.n.title", "gcm.n.body" and
// "gcm.n.image" form the notification, "from" the sender, and keys not starting with "google." or
// "gcm." are the data.
package com.google.firebase.messaging;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) { this.bundle = new Bundle(bundle); }

    @Nullable
    public String getFrom() { return bundle.getString("from"); }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            if (key.startsWith("google.") || key.startsWith("gcm.") || key.equals("from")) continue;
            String value = bundle.getString(key);
            if (value != null) data.put(key, value);
        }
        return data;
    }

    @Nullable
    public Notification getNotification() {
        for (String key : bundle.keySet()) {
            if (key.startsWith("gcm.n.")) return new Notification(bundle);
        }
        return null;
    }

    public Intent toIntent() { return new Intent().putExtras(bundle); }

    public static class Notification {
        private final String title, body, image;

        Notification(Bundle b) {
            title = b.getString("gcm.n.title");
            body = b.getString("gcm.n.body");
            image = b.getString("gcm.n.image");
        }

        @Nullable
        public String getTitle() { return title; }

        @Nullable
        public String getBody() { return body; }

        @Nullable
        public Uri getImageUrl() { return image == null ? null : Uri.parse(image); }
    }

    /** Builds a message to the given address; setData entries go into its Bundle as given. */
    public static class Builder {
        private final Bundle bundle = new Bundle();

        public Builder(String to) { bundle.putString("google.to", to); }

        public Builder setData(Map<String, String> data) {
            for (Map.Entry<String, String> e : data.entrySet()) bundle.putString(e.getKey(), e.getValue());
            return this;
        }

        public RemoteMessage build() { return new RemoteMessage(bundle); }
    }
}

// Stand-in for Firebase Cloud Messaging (not served by any registry reachable here): a token made
// in the process, and topic subscriptions kept in memory.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final String token = UUID.randomUUID().toString().replace("-", "");
    private final Set<String> topics = new LinkedHashSet<>();

    public static FirebaseMessaging getInstance() { return INSTANCE; }

    public Task<String> getToken() { return TaskCompletionSource.done(token); }

    public synchronized Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        return TaskCompletionSource.done(null);
    }
}

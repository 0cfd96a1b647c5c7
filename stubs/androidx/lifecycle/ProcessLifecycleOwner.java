// Stand-in for androidx.lifecycle:lifecycle-process (not served by any registry reachable here):
// the lifecycle of the whole app. It counts the app's started and resumed activities (through
// Application.registerActivityLifecycleCallbacks) and reports ON_START/ON_RESUME when the first one
// starts/resumes, and ON_PAUSE/ON_STOP 700 ms after the last one pauses/stops, like the real one.
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ProcessLifecycleOwner implements LifecycleOwner {
    private static final long TIMEOUT_MS = 700;
    private static ProcessLifecycleOwner sInstance;

    private final Registry mRegistry = new Registry();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mDelayedPauseRunnable = () -> {
        dispatchPauseIfNeeded();
        dispatchStopIfNeeded();
    };
    private Application mApplication;
    private int mStartedCounter;
    private int mResumedCounter;
    private boolean mPauseSent = true;
    private boolean mStopSent = true;

    private ProcessLifecycleOwner() {
    }

    /** One per Application (a test host may create a new Application for each test). */
    public static LifecycleOwner get() {
        Application application = ActivityThread.currentApplication();
        if (sInstance == null || sInstance.mApplication != application) {
            sInstance = new ProcessLifecycleOwner();
            sInstance.attach(application);
        }
        return sInstance;
    }

    @Override
    public Lifecycle getLifecycle() {
        return mRegistry;
    }

    private void attach(Application application) {
        mApplication = application;
        mRegistry.handle(Lifecycle.Event.ON_CREATE);
        if (application == null) return;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (++mStartedCounter == 1 && mStopSent) {
                    mRegistry.handle(Lifecycle.Event.ON_START);
                    mStopSent = false;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (++mResumedCounter == 1) {
                    if (mPauseSent) {
                        mRegistry.handle(Lifecycle.Event.ON_RESUME);
                        mPauseSent = false;
                    } else {
                        mHandler.removeCallbacks(mDelayedPauseRunnable);
                    }
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (--mResumedCounter == 0) mHandler.postDelayed(mDelayedPauseRunnable, TIMEOUT_MS);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                mStartedCounter--;
                dispatchStopIfNeeded();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private void dispatchPauseIfNeeded() {
        if (mResumedCounter == 0) {
            mPauseSent = true;
            mRegistry.handle(Lifecycle.Event.ON_PAUSE);
        }
    }

    private void dispatchStopIfNeeded() {
        if (mStartedCounter == 0 && mPauseSent && !mStopSent) {
            mRegistry.handle(Lifecycle.Event.ON_STOP);
            mStopSent = true;
        }
    }

    /** A Lifecycle that brings each observer, one event at a time, to the current state. */
    private final class Registry extends Lifecycle {
        private final LinkedHashMap<LifecycleObserver, ObserverState> mObservers = new LinkedHashMap<>();
        private State mState = State.INITIALIZED;

        @Override
        public void addObserver(LifecycleObserver observer) {
            if (mObservers.containsKey(observer)) return;
            ObserverState entry = new ObserverState(Lifecycling.lifecycleEventObserver(observer),
                    mState == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
            mObservers.put(observer, entry);
            sync(entry);
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            mObservers.remove(observer);
        }

        @Override
        public State getCurrentState() {
            return mState;
        }

        void handle(Event event) {
            mState = event.getTargetState();
            for (ObserverState entry : new ArrayList<>(mObservers.values())) sync(entry);
        }

        private void sync(ObserverState entry) {
            while (entry.state != mState) {
                Event event = entry.state.compareTo(mState) < 0 ? Event.upFrom(entry.state) : Event.downFrom(entry.state);
                if (event == null) {
                    entry.state = mState;
                    return;
                }
                entry.state = event.getTargetState();
                entry.observer.onStateChanged(ProcessLifecycleOwner.this, event);
            }
        }
    }

    private static final class ObserverState {
        final LifecycleEventObserver observer;
        Lifecycle.State state;

        ObserverState(LifecycleEventObserver observer, Lifecycle.State state) {
            this.observer = observer;
            this.state = state;
        }
    }
}

// Stand-in for androidx.fragment (not served by any registry reachable here): the FragmentManager of
// a FragmentActivity. It keeps the added fragments, moves each one to the activity's lifecycle
// state, puts fragment views into their container view, and creates <fragment> tags of layouts.
package androidx.fragment.app;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a list of added fragments and steps each one state by state to the host's state, running
 * committed transactions either from a main-looper post or when executePendingTransactions is
 * called.
 */
public class FragmentManager {
    /** android:name, android:id, android:tag (sorted by id, as obtainStyledAttributes needs). */
    private static final int[] FRAGMENT_ATTRS = {android.R.attr.name, android.R.attr.id, android.R.attr.tag};

    private final FragmentActivity mHost;
    private final ArrayList<Fragment> mAdded = new ArrayList<>();
    private final ArrayList<Runnable> mPending = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mExecPending = this::executePendingTransactions;
    private int mState = Fragment.INITIALIZING;
    private boolean mDestroyed;

    FragmentManager(FragmentActivity host) {
        mHost = host;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentById(int id) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (mAdded.get(i).mFragmentId == id) return mAdded.get(i);
        }
        return null;
    }

    public Fragment findFragmentByTag(String tag) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (tag != null && tag.equals(mAdded.get(i).mTag)) return mAdded.get(i);
        }
        return null;
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(mAdded);
    }

    /** Runs the committed transactions now; returns whether there were any. */
    public boolean executePendingTransactions() {
        mHandler.removeCallbacks(mExecPending);
        boolean any = false;
        while (!mPending.isEmpty()) {
            any = true;
            mPending.remove(0).run();
        }
        return any;
    }

    void enqueue(Runnable transaction, boolean allowStateLoss) {
        // Only a destroyed manager refuses a commit here, whereas androidx also throws when a
        // commit comes after the activity has saved its state, a check this stub lacks.
        if (mDestroyed) {
            if (allowStateLoss) return;
            throw new IllegalStateException("FragmentManager has been destroyed");
        }
        mPending.add(transaction);
        mHandler.removeCallbacks(mExecPending);
        mHandler.post(mExecPending);
    }

    void addFragment(Fragment f, int containerId, String tag) {
        if (mAdded.contains(f)) throw new IllegalStateException("Fragment already added: " + f);
        f.mContainerId = containerId;
        f.mFragmentId = containerId;
        if (tag != null) f.mTag = tag;
        mAdded.add(f);
        moveToState(f, mState);
    }

    void replaceFragment(Fragment f, int containerId, String tag) {
        for (Fragment old : new ArrayList<>(mAdded)) {
            if (old != f && old.mContainerId == containerId) removeFragment(old);
        }
        if (!mAdded.contains(f)) addFragment(f, containerId, tag);
    }

    void removeFragment(Fragment f) {
        if (!mAdded.remove(f)) return;
        f.mRemoving = true;
        moveToState(f, Fragment.INITIALIZING);
        f.mRemoving = false;
    }

    void dispatchState(int state) {
        mState = state;
        for (Fragment f : new ArrayList<>(mAdded)) moveToState(f, state);
    }

    void dispatchDestroy() {
        mDestroyed = true;
        mPending.clear();
        mHandler.removeCallbacks(mExecPending);
        dispatchState(Fragment.INITIALIZING);
        mAdded.clear();
    }

    /** Creates the fragment of a layout's <fragment> tag with its view, as the activity inflates it. */
    View inflateFragment(View parent, Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, FRAGMENT_ATTRS);
        String className = attrs.getAttributeValue(null, "class");
        if (className == null) className = a.getString(0);
        int id = a.getResourceId(1, View.NO_ID);
        String tag = a.getString(2);
        a.recycle();
        int containerId = parent != null ? parent.getId() : View.NO_ID;
        Fragment f;
        try {
            f = (Fragment) Class.forName(className, true, context.getClassLoader())
                    .getConstructor().newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new IllegalStateException("Unable to instantiate fragment " + className, e);
        }
        f.mFromLayout = true;
        f.mFragmentId = id != View.NO_ID ? id : containerId;
        f.mContainerId = containerId;
        f.mTag = tag;
        mAdded.add(f);
        moveToState(f, Fragment.CREATED);
        f.mView = f.onCreateView(f.getLayoutInflater(), parent instanceof ViewGroup ? (ViewGroup) parent : null, null);
        if (f.mView == null) throw new IllegalStateException("Fragment " + className + " did not create a view.");
        if (id != View.NO_ID) f.mView.setId(id);
        if (f.mView.getTag() == null) f.mView.setTag(tag);
        f.onViewCreated(f.mView, null);
        if (mState > Fragment.CREATED) moveToState(f, mState);
        return f.mView;
    }

    /**
     * Every lifecycle callback here gets a null Bundle, whereas androidx passes saved state to
     * onCreate, onActivityCreated and onViewCreated when a fragment is re-created.
     */
    private void moveToState(Fragment f, int target) {
        while (f.mState < target) {
            switch (f.mState) {
                case Fragment.INITIALIZING:
                    f.mHost = mHost;
                    f.mFragmentManager = this;
                    f.onAttach(mHost);
                    f.onCreate(null);
                    break;
                case Fragment.CREATED:
                    if (!f.mFromLayout) createView(f);
                    f.onActivityCreated(null);
                    break;
                case Fragment.ACTIVITY_CREATED:
                    f.onStart();
                    break;
                default:
                    f.onResume();
                    break;
            }
            f.mState++;
        }
        while (f.mState > target) {
            switch (f.mState) {
                case Fragment.RESUMED:
                    f.onPause();
                    break;
                case Fragment.STARTED:
                    f.onStop();
                    break;
                case Fragment.ACTIVITY_CREATED:
                    f.onDestroyView();
                    if (f.mContainer != null && f.mView != null) f.mContainer.removeView(f.mView);
                    f.mContainer = null;
                    f.mView = null;
                    f.mLayoutInflater = null;
                    break;
                default:
                    f.onDestroy();
                    f.onDetach();
                    f.mHost = null;
                    f.mFragmentManager = null;
                    break;
            }
            f.mState--;
        }
    }

    private void createView(Fragment f) {
        ViewGroup container = null;
        if (f.mContainerId != 0 && f.mContainerId != View.NO_ID) {
            container = mHost.findViewById(f.mContainerId);
            if (container == null) {
                throw new IllegalArgumentException("No view found for id 0x"
                        + Integer.toHexString(f.mContainerId) + " for fragment " + f);
            }
        }
        f.mContainer = container;
        f.mView = f.onCreateView(f.getLayoutInflater(), container, null);
        if (f.mView != null) {
            if (container != null) container.addView(f.mView);
            f.onViewCreated(f.mView, null);
        }
    }
}

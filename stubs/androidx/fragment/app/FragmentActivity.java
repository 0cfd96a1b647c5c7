// Stand-in for androidx.fragment (not served by any registry reachable here): an Activity that hosts
// Fragments through getSupportFragmentManager(), moving them along with its own lifecycle, and
// creating the Fragment of a layout's <fragment> tag.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

/**
 * Hosts fragments through one FragmentManager, moves them through the activity's lifecycle, and
 * sends each activity result to the fragment that asked for it.
 */
public class FragmentActivity extends Activity {
    private final FragmentManager mFragments = new FragmentManager(this);
    private final HashMap<Integer, Fragment> mResultFragments = new HashMap<>();
    private boolean mFragmentsCreated;

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This stub never restores fragments from savedInstanceState; fragments come back only
        // through new transactions or layout tags, whereas androidx recreates the saved fragments
        // here.
        mFragments.dispatchState(Fragment.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!mFragmentsCreated) {
            mFragmentsCreated = true;
            mFragments.dispatchState(Fragment.ACTIVITY_CREATED);
        }
        mFragments.executePendingTransactions();
        mFragments.dispatchState(Fragment.STARTED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mFragments.executePendingTransactions();
        mFragments.dispatchState(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFragments.dispatchState(Fragment.STARTED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mFragments.dispatchState(Fragment.ACTIVITY_CREATED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFragments.dispatchDestroy();
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if (!"fragment".equals(name)) return super.onCreateView(parent, name, context, attrs);
        return mFragments.inflateFragment(parent, context, attrs);
    }

    void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        if (requestCode != -1) mResultFragments.put(requestCode, fragment);
        startActivityForResult(intent, requestCode);
    }

    /** A result for a request that a Fragment made goes to that Fragment. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Fragment fragment = mResultFragments.remove(requestCode);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}

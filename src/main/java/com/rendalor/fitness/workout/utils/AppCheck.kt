/*
 * Sets up Firebase and installs Play Integrity as the App Check provider on a background IO
 * coroutine, so the caller returns at once. A null context does nothing, and any exception is
 * logged through AppLog.e.
 */
package com.rendalor.fitness.workout.utils

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppCheck {

    companion object {

        const val TAG = "AppCheck"
        fun setAppCheck(context: Context?) {

            if(context == null){
                return
            }

            // A new scope is made on each call and not kept, so the job can't be cancelled from
            // here and setAppCheck gives no signal when it finishes.
            CoroutineScope(Dispatchers.IO).launch {
                // The try runs inside the coroutine, so what initializeApp or the provider throws
                // is logged here and does not reach the IO thread.
                try {
                    FirebaseApp.initializeApp(context)
                    val firebaseAppCheck: FirebaseAppCheck = FirebaseAppCheck.getInstance()
                    firebaseAppCheck.installAppCheckProviderFactory(
                        PlayIntegrityAppCheckProviderFactory.getInstance(),
                    )
                }catch (e:Exception){
                    AppLog.e(
                        "AppCheck PlayIntegrityAppCheckProviderFactory initializeApp "+ e
                    )
                }
            }

        }

    }

}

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

            // A null context skips App Check setup silently.
            if(context == null){
                return
            }

            try {
                // The try only covers launching; exceptions thrown inside the coroutine go to the
                // coroutine's handler instead.
                CoroutineScope(Dispatchers.IO).launch {
                    FirebaseApp.initializeApp(context)
                    val firebaseAppCheck: FirebaseAppCheck = FirebaseAppCheck.getInstance()
                    // initializeApp runs first so getInstance finds the default app.
                    firebaseAppCheck.installAppCheckProviderFactory(
                        PlayIntegrityAppCheckProviderFactory.getInstance(),
                    )
                }
            }catch (e:Exception){
                AppLog.e(
                    "AppCheck PlayIntegrityAppCheckProviderFactory initializeApp "+ e
                )
            }

        }

    }

}

/*
 * Shows short or long toasts at the bottom or centre of the screen, and callers may be on any
 * thread. Each of the four methods skips the call when the context is null or
 * AppTextUtils.isTextNullOrEmpty flags the message. Otherwise it posts the work to the main
 * looper, where the toast is built and shown.
 */
package com.fenbetor.sastasundar.widgets.sstoast

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast
import com.rendalor.fitness.workout.utils.AppTextUtils

/**
 * Custom Toast
 * Shown on the main thread with the application context of c
 */
object AppToast {
    @JvmStatic
    fun sBottom(c: Context?, toastMsg: String?) {
        if (c == null) return

        if (AppTextUtils.isTextNullOrEmpty(toastMsg)) return
        // The toast is created inside the posted block, not before it, so both makeText and show
        // run on the main thread even when called from a worker thread.
        Handler(Looper.getMainLooper()).post {
            val toast = Toast.makeText(c.applicationContext, toastMsg, Toast.LENGTH_SHORT)
            // Zero x and y offsets keep the toast flush against the chosen gravity edge.
            toast.setGravity(Gravity.BOTTOM, 0, 0)
            toast.show()
        }
    }

    fun lBottom(c: Context?, toastMsg: String?) {
        if (c == null) return
        if (AppTextUtils.isTextNullOrEmpty(toastMsg)) return
        Handler(Looper.getMainLooper()).post {
            val toast = Toast.makeText(c.applicationContext, toastMsg, Toast.LENGTH_LONG)
            toast.setGravity(Gravity.BOTTOM, 0, 0)
            toast.show()
        }
    }

    @JvmStatic
    fun lCenter(c: Context?, toastMsg: String?) {
        if (c == null) return

        if (AppTextUtils.isTextNullOrEmpty(toastMsg)) return
        Handler(Looper.getMainLooper()).post {
            val toast = Toast.makeText(c.applicationContext, toastMsg, Toast.LENGTH_LONG)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }

    @JvmStatic
    fun sCenter(c: Context?, toastMsg: String?) {
        if (c == null) return
        if (AppTextUtils.isTextNullOrEmpty(toastMsg)) return
        Handler(Looper.getMainLooper()).post {
            val toast = Toast.makeText(c.applicationContext, toastMsg, Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }
}

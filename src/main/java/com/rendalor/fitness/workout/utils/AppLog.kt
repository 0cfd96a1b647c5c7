/*
 * Logs through Android's Log under one TAG, and to standard output, but only when AppEnvironment's
 * flags allow it. With production on and debug and test debug off, nothing is written. e, l, i and
 * v differ only in Log level, and l also uses the error level. largeLog splits long text into
 * chunks, and logMap prints a map between separator lines.
 */
package com.rendalor.fitness.workout.utils

import android.util.Log

object AppLog {

    const val TAG = "RendaLor:"

    @JvmStatic
    fun e(msg: String?) {
        if (AppEnvironment.isDebug() || !AppEnvironment.isProduction()) {
            Log.e(TAG, msg ?: "")
        }

        if(AppEnvironment.isTestDebug()){
            println(msg)
        }
    }

    @JvmStatic
    fun l(msg: String?) {
        if (AppEnvironment.isDebug() || !AppEnvironment.isProduction()) {
            Log.e(TAG, msg ?: "")
        }

        if(AppEnvironment.isTestDebug()){
            println(msg)
        }
    }

    @JvmStatic
    fun i(msg: String?) {
        if (AppEnvironment.isDebug() || !AppEnvironment.isProduction()) {
            Log.i(TAG, msg ?: "")
        }

        if(AppEnvironment.isTestDebug()){
            println(msg)
        }
    }

    @JvmStatic
    fun v(msg: String?) {
        if (AppEnvironment.isDebug() || !AppEnvironment.isProduction()) {
            Log.v(TAG, msg ?: "")
        }

        if(AppEnvironment.isTestDebug()){
            println(msg)
        }
    }

    @JvmStatic
    fun largeLog(tag: String, content: String) {
        if (AppTextUtils.isTextNullOrEmpty(content)) return
        if (AppEnvironment.isDebug() || !AppEnvironment.isProduction()) {

            val contentLength = content.length
            // A string over 500,000 characters gets only a warning, and the return also skips the
            // println below.
            if(contentLength > 500_000){
                Log.w("===Warning===","====Ignoring Very Large String=== $contentLength")
                return
            }

            // Text goes out in pieces of at most 4000 characters through recursion: 9000
            // characters log as 4000, 4000, then 1000.
            if (contentLength > 4000) {
                Log.e(tag, content.substring(0, 4000))
                largeLog(tag, content.substring(4000))
            } else {
                Log.e(tag, content)
            }
        }


        if (AppEnvironment.isDebug() || !AppEnvironment.isProduction()) {
            println(content)
        }
    }

    @JvmStatic
    fun logMap(map: Map<String,String>){
        if(map.isNotEmpty() && (AppEnvironment.isDebug() || !AppEnvironment.isProduction() || AppEnvironment.isTestDebug())){
            e("---- ---- ---- ----")
            for (pair in map) {
                e(pair.key+":"+pair.value)
            }
            e("---- ---- ---- ----")
        }
    }
}

/*
 * Fixed build flags read by AppLog: production on, debug and test debug off.
 */
package com.rendalor.fitness.workout.utils

/**
 * Environment helper
 */
object AppEnvironment {

    @JvmStatic
    fun isProduction():Boolean{
        return true
    }

    fun isDebug():Boolean{
        return false
    }

    fun isTestDebug():Boolean{
        return false
    }
}

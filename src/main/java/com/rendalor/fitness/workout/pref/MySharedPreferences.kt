/*
 * Wraps one app-private SharedPreferences file, named by PREFERENCE_NAME, behind a single shared
 * object with typed put and get helpers and the key names the app stores under. The file handle
 * lives in the companion's lateinit field, so getInstance must run first with a non-null Context;
 * every other method reads that field. Each write opens its own editor and ends with apply, which
 * updates memory at once and saves to disk in the background.
 */
package com.rendalor.fitness.workout.pref

import android.content.Context
import android.content.SharedPreferences
import com.rendalor.fitness.workout.utils.AppConstants

class MySharedPreferences private constructor(){

    fun putString(key: String?, value: String?) {
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.putString(key, value)
        editor.apply()
    }

    fun putBoolean(key: String?, value: Boolean) {
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    /**
     * SharedPreferences has no double type, so this stores the double's raw IEEE 754 bits as a
     * long; read it back only with getDouble_to_Long.
     */
    fun putDouble_to_Long(key: String?, value: Double){
        val editor = preferences.edit()
        editor.putLong(key, java.lang.Double.doubleToLongBits(value))
        editor.apply()
    }


    /**
     * The default is turned into bits too, so a missing key gives back the given value exactly: a
     * default of 1.5 returns 1.5. A key that holds a value other than a long makes getLong throw
     * ClassCastException.
     */
    fun getDouble_to_Long(key: String?, value: Double):Double {
        return java.lang.Double.longBitsToDouble(preferences.getLong(key,java.lang.Double.doubleToLongBits(value)))
    }

    fun putLong(key: String?, value: Long) {
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.putLong(key, value)
        editor.apply()
    }

    fun putInt(key: String?, value: Int) {
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.putInt(key, value)
        editor.apply()
    }


    fun putStringSet(key: String?, value:MutableSet<String>?){
        val editor = preferences.edit()
        editor.putStringSet(key,value)
        editor.apply()
    }

    fun getString(key: String?, value: String?): String? {
        return preferences.getString(key, value)
    }

    /**
     * When the key is absent, these one-argument getters fall back to null, false or 0.
     */
    fun getString(key: String?): String? {
        return preferences.getString(key, null)
    }

    fun getBoolean(key: String?): Boolean {
        return preferences.getBoolean(key, false)
    }

    fun getLong(key: String?): Long {
        return preferences.getLong(key, 0)
    }

    fun getInt(key: String?): Int {
        return preferences.getInt(key, 0)
    }

    fun getInt(key: String,value : Int): Int {
        return preferences.getInt(key, value)
    }


    fun clearSharePreference(key: String?) {
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.remove(key)
        editor.apply()
    }

    /**
     * Resets the stored user to a logged-out state. Login type goes back to
     * AppConstants.login_type_SKIP and the flags go to false. Passing null to putString removes
     * the token, name, photo, user name and UUID keys. Other keys, such as language or station
     * data, stay. Each call is its own apply.
     */
    fun clearUserSharePreferences() {
        putString(KEY_Login_Type, AppConstants.login_type_SKIP)
        putBoolean(KEY_Is_Login, false)
        putBoolean(KEY_User_Profile_Updated, false)
        putString(KEY_Push_notify_Token, null)

        putString(KEY_Display_Name, null)
        putString(KEY_Photo_Url, null)
        putString(KEY_User_Name, null)
        putString(KEY_User_UUID, null)

        // Ad_Remove_Count is written here as a boolean, so it has to be read with getBoolean.
        putBoolean(KEY_Ad_Remove_Count, false)
    }

    /**
     * Wipes every key in the file, unlike clearUserSharePreferences, which keeps the settings that
     * are not about the user.
     */
    fun clearSharePreferences() {
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.clear()
        editor.apply()
    }


    companion object {
        /**
         * Set once by getInstance and shared by every method; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var preferences:SharedPreferences
        /**
         * Built eagerly and holds no state of its own, so every call ends up on preferences.
         */
        private val instance = MySharedPreferences()

        const val PREFERENCE_NAME = "yoga_Preference"

        const val KEY_Login_Type = "Login_Type"
        const val KEY_Is_Login = "Is_Login"
        const val KEY_User_Profile_Updated = "User_Profile_Updated"
        const val KEY_Login_help = "Login_help"
        const val KEY_Push_notify_Token = "Push_notify_Token"
        const val KEY_Display_Name = "name"
        const val KEY_USER_EMAIL_ID = "emailId"
        const val KEY_Photo_Url = "Photo Url"
        const val KEY_User_Name = "User_Name"
        const val KEY_User_UUID = "User_UUID"
        const val KEY_Curr_Timestamp = "Curr_Timestamp"
        const val KEY_Is_first_time_fetch_Data = "Is_first_time_fetch_Data"
        const val KEY_Latitude = "Latitude"
        const val KEY_Longitude = "Longitude"
        const val KEY_Is_first_time_welcome_Activity = "Is_first_time_welcome_Activity"
        const val KEY_LANGUEGE = "keu_laguege"
        const val KEY_Api_Data = "KEY_Api_Data"
        const val KEY_Api_Call_Data = "Api_Call_Data"
        const val KEY_Yoga_News_list = "KEY_yoga_News_list"
        const val KEY_FAST_COUNTRY_NAME = "FAST_COUNTRY_NAME"
        const val KEY_News_Date = "KEY_News_Date"

        const val KEY_THOUGHT_DATE = "thought_date"
        const val KEY_THOUGHT_NUMBER = "thought_number"
        const val KEY_Ad_Remove_Count = "Ad_Remove_Count"

        const val KEY_timeFormat = "timeFormat"
        const val KEY_set_alarm_on = "set_alarm_on"
        const val KEY_days_array_1 = "days_array"
        const val KEY_recording_min = "recording_min"
        const val KEY_station_array_possition = "station_array_possition"
        const val KEY_station_Id= "station_Id"
        const val KEY_station_name_set_alarm = "station_name_set_alarm"
        const val KEY_station_url_recording = "station_url_recording"
        const val KEY_station_list = "station_list"
        const val KEY_station_id_current = "station_id_current"
        const val KEY_station_id_alarm = "station_id_alr"
        const val KEY_station_url_alarm = "station_url_alr"
        const val KEY_station_name_alarm = "station_name_alr"
        const val KEY_station_url = "station_url"
        const val KEY_station_logo = "station_logo"
        const val KEY_station_name = "station_name"
        const val FIREBASE_TOKEN = "FIREBASE_TOKEN"

        const val KEY_Radio_station_list = "Radio_station_list"

        /*
     * Method to get instance of the Shared Preferences.
     * condition is to check for allow only one instance of
     * the Shared Preferences.
     * */
        fun getInstance(context: Context?): MySharedPreferences {
            //Check whether the instance is not created yet
            if (!Companion::preferences.isInitialized) {
                /*
                 * synchronized block is used to lock the class.
                 * */
                synchronized(MySharedPreferences::class.java) {
                    // Checked again inside the lock so that two threads racing past the outer
                    // check open the file only once. Only the first call's context is used, and
                    // later contexts, even null, are ignored. A null context on that first call
                    // fails at the !! operator.
                    if (!::preferences.isInitialized) {
                        preferences = context!!.getSharedPreferences(
                            PREFERENCE_NAME, Context.MODE_PRIVATE
                        )
                    }
                }
            }
            return instance
        }
    }
}

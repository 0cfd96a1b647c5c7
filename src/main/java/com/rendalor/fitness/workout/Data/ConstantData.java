/*
 * Static holder for values the whole app shares. These include event keys used as intent extras
 * and Firestore fields, login type strings and service values. There are also date formats and the
 * pose and mudra tables, whose parallel arrays line up index by index. It also keeps mutable
 * state: the open Realm, the last location, the ad flag and the places language. prefMemory copies
 * prefs into that state and prefrens_Realm opens Realm; until they run, those fields keep their
 * declared defaults. The other helpers show alert and progress dialogs, check connectivity, turn a
 * day flag string into names and hide the keyboard.
 */
package com.rendalor.fitness.workout.Data;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.rendalor.fitness.workout.R;
import com.rendalor.fitness.workout.pref.MySharedPreferences;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * App-wide keys, formats, content arrays and shared state, plus small helpers for dialogs,
 * connectivity and the keyboard.
 */
public final class ConstantData {

    /**
     * Private constructor: the class holds only statics and cannot be instantiated from outside.
     */
    private ConstantData() {
    }

    // ============================================================
    // Keys. The event keys name the fields of Model.Event / Model.Event_new: they are the intent
    // extra keys, the Firestore field names and (ID) the Realm field queried.
    // ============================================================

    public static final String ID = "id";
    /**
     * Like the other event keys, one value serves as extra key and Firestore field name, so
     * changing it here changes the name in every place at once.
     */
    public static final String TITLE = "title";
    public static final String DESCRIPTION = "description";
    public static final String DATE = "date";
    public static final String HOUR = "hour";
    public static final String MINUTE = "minute";
    public static final String YEAR = "year";
    public static final String MONTH = "month";
    public static final String DAY = "day";
    public static final String DAYS_OF_WEEK = "daysOfWeek";
    public static final String REPEAT = "repeat";
    public static final String DISPLAY_DATE = "displaydate";
    public static final String DISPLAY_MONTH = "displaymonth";
    public static final String DOCUMENT_ID = "document_id";
    /** Also the intent extra LoginActivity passes home under the literal "userid". */
    public static final String USER_ID = "userid";
    public static final String IS_SYNC = "isSync";
    /** The repeat choice of an event in the alarm extras. */
    public static final String SELECTED_TYPE = "selected_type";
    /** The id of the event to edit. */
    public static final String SELECTED_INDEX = "selected_index";
    public static final String YOGA_INDEX = "yoga_index";
    public static final String MUDRA_INDEX = "mudra_index";
    /** The article address News_List_Activity passes under the literal "news_url". */
    public static final String NEWS_URL = "news_url";

    /** Firestore collection of the calendar events. */
    public static final String CAL_EVENT_TABLE_FIREBASE = "calendar_events";

    public static final String DEVICE_TYPE_ANDROID = "android";

    /** Same values as AppConstants.login_type_*. */
    public static final String login_type_normal = "normal";
    /**
     * Together with login_type_normal, these values go into pref "Login_Type"; registration stores
     * login_type_normal there.
     */
    public static final String login_type_FACEBOOK = "facebook";
    public static final String login_type_Gmail = "gmail";

    // ============================================================
    // Console values: harmless local placeholders, not real keys.
    // ============================================================

    /** Places key; remote config replaces it (pref "place_api_key_android"). */
    public static String Android_google_api_key = "local-places-key";
    /** OAuth web client id for Google sign-in. */
    public static final String CLIENT_ID = "000000000000-local.apps.googleusercontent.com";
    /**
     * Base64 RSA public key of the billing console. This placeholder is not a valid key, so every
     * purchase signature check fails and purchases count as unverified.
     */
    public static final String base_public_key = "BILLING_PUBLIC_KEY_NOT_CONFIGURED";

    /**
     * Place details request. The one %s takes the place reference; the caller appends the key
     * and the language.
     */
    public static final String finderDetail_URL = "https://maps.googleapis.com/maps/api/place/details/json?reference=%s&key=";

    // ============================================================
    // Formats. dateFormat is the pattern of Date.toString(), so a date written either way parses
    // back with it.
    // ============================================================

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
    /**
     * Full month name then four-digit year, in US English whatever the device locale.
     */
    public static final SimpleDateFormat dateFormat_momth = new SimpleDateFormat("MMMM yyyy", Locale.US);

    /** Spinner order matters: 0 Never and 5 Days of Week set one alarm, the rest repeat. */
    public static final String[] repeat_Workout = {"Never", "Daily", "Weekly", "Monthly", "Yearly", "Days of Week"};

    /**
     * Index 0 is Sunday; getDaysString reads its input in this order.
     */
    private static final String[] DAY_NAMES = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

    /**
     * Fine and coarse location together, the pair a location permission request asks for.
     */
    public static final String[] LOCATION_REQUIRED_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /** Value of pref "Unit_Dist" meaning kilometres; it is also the default (unset) value. */
    public static final int Unit_Dist_KM = 0;

    /** Index of the place list child that hosts the native ad. */
    public static final int start_position_ads = 0;

    // ============================================================
    // Shared state
    // ============================================================

    public static Realm realm;
    /**
     * Null until location code stores a fix; the doubles below are 0.0 until assigned.
     */
    public static Location currentLocation;
    public static double currentLat, currentLng;
    /**
     * A second latitude and longitude pair, also 0.0 until written.
     */
    public static double dbl_value_Latitude, dbl_value_Longitude;
    /** Follows pref "Ad_Remove_Count" (read by prefMemory). */
    public static boolean adRemoveFlag = false;
    /** Places language code from pref "keu_laguege": 0 en, 1 hi, 2 gu. */
    public static String language = "en";

    /**
     * The single dialog progresbar_show keeps; mProgressDialog_dismiss sets it back to null, so a
     * dismiss without a show does nothing.
     */
    private static ProgressDialog mProgressDialog;

    // ============================================================
    // Content arrays
    // ============================================================

    /** Pose names in English, one per pose image (index N shows ic_pose_N). */
    public static final String[] posses_Image_Name = {
            "Mountain Pose", "Tree Pose", "Triangle Pose",
            "Warrior I Pose", "Warrior II Pose", "Warrior III Pose",
            "Chair Pose", "Downward-Facing Dog Pose", "Upward-Facing Dog Pose",
            "Cobra Pose", "Bow Pose", "Locust Pose",
            "Child's Pose", "Corpse Pose", "Lotus Pose",
            "Easy Pose", "Thunderbolt Pose", "Accomplished Pose",
            "Bound Angle Pose", "Seated Forward Bend", "Standing Forward Bend",
            "Half Standing Forward Bend", "Wide-Legged Forward Bend", "Intense Side Stretch Pose",
            "Extended Side Angle Pose", "Revolved Triangle Pose", "Revolved Side Angle Pose",
            "Half Moon Pose", "Eagle Pose", "Dancer's Pose",
            "Extended Hand-to-Big-Toe Pose", "Garland Pose", "Shoulder Stand",
            "Plough Pose", "Fish Pose", "Bridge Pose",
            "Wheel Pose", "Camel Pose", "Headstand",
            "Crow Pose", "Side Crow Pose", "Four-Limbed Staff Pose",
            "Plank Pose", "Side Plank Pose", "Upward Plank Pose",
            "Staff Pose", "Head-to-Knee Forward Bend", "Half Lord of the Fishes Pose",
            "Marichi's Pose", "Cow Face Pose", "Wide-Angle Seated Forward Bend",
            "Boat Pose", "Half Boat Pose", "One-Legged King Pigeon Pose",
            "Reclining Hero Pose", "Hero Pose", "Reclining Bound Angle Pose",
            "Reclining Hand-to-Big-Toe Pose", "Wind-Relieving Pose", "Happy Baby Pose",
            "Cow Pose", "Cat Pose", "Low Lunge",
            "Equestrian Pose", "Crocodile Pose", "Sphinx Pose",
            "Forearm Stand", "Peacock Pose", "Handstand",
            "Scale Pose", "Rooster Pose", "Embryo in Womb Pose",
            "Lion Pose", "Gracious Pose", "Frog Pose",
            "Hare Pose", "Psychic Union Pose", "Mountain Peak Pose",
            "Standing Half Wheel Pose", "Angle Pose", "Standing Spinal Twist",
            "Swaying Palm Tree Pose", "Upward Salute", "Hand-to-Foot Pose",
            "Extended Puppy Pose", "Cowherd Pose", "Horse Face Pose",
            "Bharadvaja's Twist", "Gate Pose", "Monkey Pose",
            "Side Split", "Heron Pose", "Half Lotus Pose",
            "Bound Lotus Pose", "Raised Legs Pose", "Legs-Up-the-Wall Pose",
            "Ear Pressure Pose", "Supine Spinal Twist", "Revolved Abdomen Pose",
            "Revolved Head-to-Knee Pose", "Half Bound Lotus Forward Bend", "Sage Koundinya Pose",
            "Eight-Angle Pose", "Foot-Behind-the-Head Pose", "Firefly Pose",
            "Shoulder-Pressing Pose", "Scorpion Pose", "Tortoise Pose",
            "Yogic Sleep Pose", "Full Lord of the Fishes Pose", "Full Boat Pose",
            "Side Lunge Pose", "Reverse Warrior Pose", "Goddess Pose",
            "Inverted Staff Pose", "Three-Legged Downward Dog", "Bird Dog Pose",
            "Rabbit Pose", "Half Plough Pose", "Tiger Pose",
            "Prayer Pose",
    };

    /** Pose names in Hindi, same order. */
    public static final String[] posses_Image_Name_hin = {
            "ताड़ासन", "वृक्षासन", "त्रिकोणासन",
            "वीरभद्रासन 1", "वीरभद्रासन 2", "वीरभद्रासन 3",
            "उत्कटासन", "अधोमुख श्वानासन", "ऊर्ध्वमुख श्वानासन",
            "भुजंगासन", "धनुरासन", "शलभासन",
            "बालासन", "शवासन", "पद्मासन",
            "सुखासन", "वज्रासन", "सिद्धासन",
            "बद्ध कोणासन", "पश्चिमोत्तानासन", "उत्तानासन",
            "अर्ध उत्तानासन", "प्रसारित पादोत्तानासन", "पार्श्वोत्तानासन",
            "उत्थित पार्श्वकोणासन", "परिवृत्त त्रिकोणासन", "परिवृत्त पार्श्वकोणासन",
            "अर्ध चन्द्रासन", "गरुड़ासन", "नटराजासन",
            "उत्थित हस्त पादांगुष्ठासन", "मालासन", "सर्वांगासन",
            "हलासन", "मत्स्यासन", "सेतु बंध सर्वांगासन",
            "ऊर्ध्व धनुरासन", "उष्ट्रासन", "शीर्षासन",
            "बकासन", "पार्श्व बकासन", "चतुरंग दंडासन",
            "कुंभकासन", "वसिष्ठासन", "पूर्वोत्तानासन",
            "दंडासन", "जानु शीर्षासन", "अर्ध मत्स्येन्द्रासन",
            "मरीच्यासन", "गोमुखासन", "उपविष्ठ कोणासन",
            "नौकासन", "अर्ध नावासन", "एक पाद राजकपोतासन",
            "सुप्त वीरासन", "वीरासन", "सुप्त बद्ध कोणासन",
            "सुप्त पादांगुष्ठासन", "पवनमुक्तासन", "आनंद बालासन",
            "बितिलासन", "मार्जरासन", "अंजनेयासन",
            "अश्व संचालनासन", "मकरासन", "सालंब भुजंगासन",
            "पिंच मयूरासन", "मयूरासन", "अधोमुख वृक्षासन",
            "तोलासन", "कुक्कुटासन", "गर्भ पिंडासन",
            "सिंहासन", "भद्रासन", "मंडूकासन",
            "शशांकासन", "योग मुद्रासन", "पर्वतासन",
            "अर्ध चक्रासन", "कोणासन", "कटिचक्रासन",
            "तिर्यक ताड़ासन", "ऊर्ध्व हस्तासन", "पादहस्तासन",
            "उत्तान शिशोसन", "गोरक्षासन", "वातायनासन",
            "भरद्वाजासन", "परिघासन", "हनुमानासन",
            "समकोणासन", "क्रौंचासन", "अर्ध पद्मासन",
            "बद्ध पद्मासन", "उत्तानपादासन", "विपरीत करणी",
            "कर्णपीड़ासन", "सुप्त मत्स्येन्द्रासन", "जठर परिवर्तनासन",
            "परिवृत्त जानु शीर्षासन", "अर्ध बद्ध पद्मोत्तानासन", "एक पाद कौंडिन्यासन",
            "अष्टावक्रासन", "एक पाद शीर्षासन", "टिट्टिभासन",
            "भुजपीड़ासन", "वृश्चिकासन", "कूर्मासन",
            "योगनिद्रासन", "परिपूर्ण मत्स्येन्द्रासन", "परिपूर्ण नावासन",
            "स्कंदासन", "विपरीत वीरभद्रासन", "उत्कट कोणासन",
            "द्वि पाद विपरीत दंडासन", "एक पाद अधोमुख श्वानासन", "चक्रवाकासन",
            "ससांगासन", "अर्ध हलासन", "व्याघ्रासन",
            "प्रणामासन",
    };

    /** Pose names in Gujarati, same order. */
    public static final String[] posses_Image_Name_guj = {
            "તાડાસન", "વૃક્ષાસન", "ત્રિકોણાસન",
            "વીરભદ્રાસન 1", "વીરભદ્રાસન 2", "વીરભદ્રાસન 3",
            "ઉત્કટાસન", "અધોમુખ શ્વાનાસન", "ઊર્ધ્વમુખ શ્વાનાસન",
            "ભુજંગાસન", "ધનુરાસન", "શલભાસન",
            "બાલાસન", "શવાસન", "પદ્માસન",
            "સુખાસન", "વજ્રાસન", "સિદ્ધાસન",
            "બદ્ધ કોણાસન", "પશ્ચિમોત્તાનાસન", "ઉત્તાનાસન",
            "અર્ધ ઉત્તાનાસન", "પ્રસારિત પાદોત્તાનાસન", "પાર્શ્વોત્તાનાસન",
            "ઉત્થિત પાર્શ્વકોણાસન", "પરિવૃત્ત ત્રિકોણાસન", "પરિવૃત્ત પાર્શ્વકોણાસન",
            "અર્ધ ચન્દ્રાસન", "ગરુડાસન", "નટરાજાસન",
            "ઉત્થિત હસ્ત પાદાંગુષ્ઠાસન", "માલાસન", "સર્વાંગાસન",
            "હલાસન", "મત્સ્યાસન", "સેતુ બંધ સર્વાંગાસન",
            "ઊર્ધ્વ ધનુરાસન", "ઉષ્ટ્રાસન", "શીર્ષાસન",
            "બકાસન", "પાર્શ્વ બકાસન", "ચતુરંગ દંડાસન",
            "કુંભકાસન", "વસિષ્ઠાસન", "પૂર્વોત્તાનાસન",
            "દંડાસન", "જાનુ શીર્ષાસન", "અર્ધ મત્સ્યેન્દ્રાસન",
            "મરીચ્યાસન", "ગોમુખાસન", "ઉપવિષ્ઠ કોણાસન",
            "નૌકાસન", "અર્ધ નાવાસન", "એક પાદ રાજકપોતાસન",
            "સુપ્ત વીરાસન", "વીરાસન", "સુપ્ત બદ્ધ કોણાસન",
            "સુપ્ત પાદાંગુષ્ઠાસન", "પવનમુક્તાસન", "આનંદ બાલાસન",
            "બિતિલાસન", "માર્જરાસન", "અંજનેયાસન",
            "અશ્વ સંચાલનાસન", "મકરાસન", "સાલંબ ભુજંગાસન",
            "પિંચ મયૂરાસન", "મયૂરાસન", "અધોમુખ વૃક્ષાસન",
            "તોલાસન", "કુક્કુટાસન", "ગર્ભ પિંડાસન",
            "સિંહાસન", "ભદ્રાસન", "મંડૂકાસન",
            "શશાંકાસન", "યોગ મુદ્રાસન", "પર્વતાસન",
            "અર્ધ ચક્રાસન", "કોણાસન", "કટિચક્રાસન",
            "તિર્યક તાડાસન", "ઊર્ધ્વ હસ્તાસન", "પાદહસ્તાસન",
            "ઉત્તાન શિશોસન", "ગોરક્ષાસન", "વાતાયનાસન",
            "ભરદ્વાજાસન", "પરિઘાસન", "હનુમાનાસન",
            "સમકોણાસન", "ક્રૌંચાસન", "અર્ધ પદ્માસન",
            "બદ્ધ પદ્માસન", "ઉત્તાનપાદાસન", "વિપરીત કરણી",
            "કર્ણપીડાસન", "સુપ્ત મત્સ્યેન્દ્રાસન", "જઠર પરિવર્તનાસન",
            "પરિવૃત્ત જાનુ શીર્ષાસન", "અર્ધ બદ્ધ પદ્મોત્તાનાસન", "એક પાદ કૌંડિન્યાસન",
            "અષ્ટાવક્રાસન", "એક પાદ શીર્ષાસન", "ટિટ્ટિભાસન",
            "ભુજપીડાસન", "વૃશ્ચિકાસન", "કૂર્માસન",
            "યોગનિદ્રાસન", "પરિપૂર્ણ મત્સ્યેન્દ્રાસન", "પરિપૂર્ણ નાવાસન",
            "સ્કંદાસન", "વિપરીત વીરભદ્રાસન", "ઉત્કટ કોણાસન",
            "દ્વિ પાદ વિપરીત દંડાસન", "એક પાદ અધોમુખ શ્વાનાસન", "ચક્રવાકાસન",
            "સસાંગાસન", "અર્ધ હલાસન", "વ્યાઘ્રાસન",
            "પ્રણામાસન",
    };

    /** Keys of the poses in assets yoga.json, yoga_hin.json and yoga_guj.json: the English name, same order. */
    public static final String[] posses_String = posses_Image_Name;

    /** Full-size pose images, ic_pose_0 to ic_pose_120 in number order. */
    public static final int[] mThumbIds = {
            R.drawable.ic_pose_0, R.drawable.ic_pose_1, R.drawable.ic_pose_2, R.drawable.ic_pose_3, R.drawable.ic_pose_4, R.drawable.ic_pose_5,
            R.drawable.ic_pose_6, R.drawable.ic_pose_7, R.drawable.ic_pose_8, R.drawable.ic_pose_9, R.drawable.ic_pose_10, R.drawable.ic_pose_11,
            R.drawable.ic_pose_12, R.drawable.ic_pose_13, R.drawable.ic_pose_14, R.drawable.ic_pose_15, R.drawable.ic_pose_16, R.drawable.ic_pose_17,
            R.drawable.ic_pose_18, R.drawable.ic_pose_19, R.drawable.ic_pose_20, R.drawable.ic_pose_21, R.drawable.ic_pose_22, R.drawable.ic_pose_23,
            R.drawable.ic_pose_24, R.drawable.ic_pose_25, R.drawable.ic_pose_26, R.drawable.ic_pose_27, R.drawable.ic_pose_28, R.drawable.ic_pose_29,
            R.drawable.ic_pose_30, R.drawable.ic_pose_31, R.drawable.ic_pose_32, R.drawable.ic_pose_33, R.drawable.ic_pose_34, R.drawable.ic_pose_35,
            R.drawable.ic_pose_36, R.drawable.ic_pose_37, R.drawable.ic_pose_38, R.drawable.ic_pose_39, R.drawable.ic_pose_40, R.drawable.ic_pose_41,
            R.drawable.ic_pose_42, R.drawable.ic_pose_43, R.drawable.ic_pose_44, R.drawable.ic_pose_45, R.drawable.ic_pose_46, R.drawable.ic_pose_47,
            R.drawable.ic_pose_48, R.drawable.ic_pose_49, R.drawable.ic_pose_50, R.drawable.ic_pose_51, R.drawable.ic_pose_52, R.drawable.ic_pose_53,
            R.drawable.ic_pose_54, R.drawable.ic_pose_55, R.drawable.ic_pose_56, R.drawable.ic_pose_57, R.drawable.ic_pose_58, R.drawable.ic_pose_59,
            R.drawable.ic_pose_60, R.drawable.ic_pose_61, R.drawable.ic_pose_62, R.drawable.ic_pose_63, R.drawable.ic_pose_64, R.drawable.ic_pose_65,
            R.drawable.ic_pose_66, R.drawable.ic_pose_67, R.drawable.ic_pose_68, R.drawable.ic_pose_69, R.drawable.ic_pose_70, R.drawable.ic_pose_71,
            R.drawable.ic_pose_72, R.drawable.ic_pose_73, R.drawable.ic_pose_74, R.drawable.ic_pose_75, R.drawable.ic_pose_76, R.drawable.ic_pose_77,
            R.drawable.ic_pose_78, R.drawable.ic_pose_79, R.drawable.ic_pose_80, R.drawable.ic_pose_81, R.drawable.ic_pose_82, R.drawable.ic_pose_83,
            R.drawable.ic_pose_84, R.drawable.ic_pose_85, R.drawable.ic_pose_86, R.drawable.ic_pose_87, R.drawable.ic_pose_88, R.drawable.ic_pose_89,
            R.drawable.ic_pose_90, R.drawable.ic_pose_91, R.drawable.ic_pose_92, R.drawable.ic_pose_93, R.drawable.ic_pose_94, R.drawable.ic_pose_95,
            R.drawable.ic_pose_96, R.drawable.ic_pose_97, R.drawable.ic_pose_98, R.drawable.ic_pose_99, R.drawable.ic_pose_100, R.drawable.ic_pose_101,
            R.drawable.ic_pose_102, R.drawable.ic_pose_103, R.drawable.ic_pose_104, R.drawable.ic_pose_105, R.drawable.ic_pose_106, R.drawable.ic_pose_107,
            R.drawable.ic_pose_108, R.drawable.ic_pose_109, R.drawable.ic_pose_110, R.drawable.ic_pose_111, R.drawable.ic_pose_112, R.drawable.ic_pose_113,
            R.drawable.ic_pose_114, R.drawable.ic_pose_115, R.drawable.ic_pose_116, R.drawable.ic_pose_117, R.drawable.ic_pose_118, R.drawable.ic_pose_119,
            R.drawable.ic_pose_120,
    };

    /** Grid pose images, ic_pose_0 to ic_pose_120 in number order. */
    public static final int[] mThumbIds_mipmap = {
            R.mipmap.ic_pose_0, R.mipmap.ic_pose_1, R.mipmap.ic_pose_2, R.mipmap.ic_pose_3, R.mipmap.ic_pose_4, R.mipmap.ic_pose_5,
            R.mipmap.ic_pose_6, R.mipmap.ic_pose_7, R.mipmap.ic_pose_8, R.mipmap.ic_pose_9, R.mipmap.ic_pose_10, R.mipmap.ic_pose_11,
            R.mipmap.ic_pose_12, R.mipmap.ic_pose_13, R.mipmap.ic_pose_14, R.mipmap.ic_pose_15, R.mipmap.ic_pose_16, R.mipmap.ic_pose_17,
            R.mipmap.ic_pose_18, R.mipmap.ic_pose_19, R.mipmap.ic_pose_20, R.mipmap.ic_pose_21, R.mipmap.ic_pose_22, R.mipmap.ic_pose_23,
            R.mipmap.ic_pose_24, R.mipmap.ic_pose_25, R.mipmap.ic_pose_26, R.mipmap.ic_pose_27, R.mipmap.ic_pose_28, R.mipmap.ic_pose_29,
            R.mipmap.ic_pose_30, R.mipmap.ic_pose_31, R.mipmap.ic_pose_32, R.mipmap.ic_pose_33, R.mipmap.ic_pose_34, R.mipmap.ic_pose_35,
            R.mipmap.ic_pose_36, R.mipmap.ic_pose_37, R.mipmap.ic_pose_38, R.mipmap.ic_pose_39, R.mipmap.ic_pose_40, R.mipmap.ic_pose_41,
            R.mipmap.ic_pose_42, R.mipmap.ic_pose_43, R.mipmap.ic_pose_44, R.mipmap.ic_pose_45, R.mipmap.ic_pose_46, R.mipmap.ic_pose_47,
            R.mipmap.ic_pose_48, R.mipmap.ic_pose_49, R.mipmap.ic_pose_50, R.mipmap.ic_pose_51, R.mipmap.ic_pose_52, R.mipmap.ic_pose_53,
            R.mipmap.ic_pose_54, R.mipmap.ic_pose_55, R.mipmap.ic_pose_56, R.mipmap.ic_pose_57, R.mipmap.ic_pose_58, R.mipmap.ic_pose_59,
            R.mipmap.ic_pose_60, R.mipmap.ic_pose_61, R.mipmap.ic_pose_62, R.mipmap.ic_pose_63, R.mipmap.ic_pose_64, R.mipmap.ic_pose_65,
            R.mipmap.ic_pose_66, R.mipmap.ic_pose_67, R.mipmap.ic_pose_68, R.mipmap.ic_pose_69, R.mipmap.ic_pose_70, R.mipmap.ic_pose_71,
            R.mipmap.ic_pose_72, R.mipmap.ic_pose_73, R.mipmap.ic_pose_74, R.mipmap.ic_pose_75, R.mipmap.ic_pose_76, R.mipmap.ic_pose_77,
            R.mipmap.ic_pose_78, R.mipmap.ic_pose_79, R.mipmap.ic_pose_80, R.mipmap.ic_pose_81, R.mipmap.ic_pose_82, R.mipmap.ic_pose_83,
            R.mipmap.ic_pose_84, R.mipmap.ic_pose_85, R.mipmap.ic_pose_86, R.mipmap.ic_pose_87, R.mipmap.ic_pose_88, R.mipmap.ic_pose_89,
            R.mipmap.ic_pose_90, R.mipmap.ic_pose_91, R.mipmap.ic_pose_92, R.mipmap.ic_pose_93, R.mipmap.ic_pose_94, R.mipmap.ic_pose_95,
            R.mipmap.ic_pose_96, R.mipmap.ic_pose_97, R.mipmap.ic_pose_98, R.mipmap.ic_pose_99, R.mipmap.ic_pose_100, R.mipmap.ic_pose_101,
            R.mipmap.ic_pose_102, R.mipmap.ic_pose_103, R.mipmap.ic_pose_104, R.mipmap.ic_pose_105, R.mipmap.ic_pose_106, R.mipmap.ic_pose_107,
            R.mipmap.ic_pose_108, R.mipmap.ic_pose_109, R.mipmap.ic_pose_110, R.mipmap.ic_pose_111, R.mipmap.ic_pose_112, R.mipmap.ic_pose_113,
            R.mipmap.ic_pose_114, R.mipmap.ic_pose_115, R.mipmap.ic_pose_116, R.mipmap.ic_pose_117, R.mipmap.ic_pose_118, R.mipmap.ic_pose_119,
            R.mipmap.ic_pose_120,
    };

    /** The 42 mudra images, numbered 01 to 42. */
    public static final int[] mudraIds_draweble = {
            R.drawable.adi_mudra_01, R.drawable.aditi_mudra_02, R.drawable.akasha_mudra_03,
            R.drawable.apana_mudra_04, R.drawable.apan_vayu_mudra_05, R.drawable.back_mudra_06,
            R.drawable.bronchial_mudra_07, R.drawable.chakra_mudra_08, R.drawable.chin_mudra_09,
            R.drawable.dhyana_mudra_10, R.drawable.ganesh_mudra_11, R.drawable.garuda_mudra_12,
            R.drawable.gyan_mudra_13, R.drawable.hakini_mudra_14, R.drawable.jalodara_nashaka_mudra_15,
            R.drawable.kidney_mudra_16, R.drawable.kubera_mudre_17, R.drawable.kundalini_mudra_18,
            R.drawable.linga_mudra_19, R.drawable.maha_mudra_20, R.drawable.mandala_mudra_21,
            R.drawable.merudanda_mudra_22, R.drawable.mushthi_mudra_23, R.drawable.naga_mudra_24,
            R.drawable.pankaj_mudra_25, R.drawable.pooshana_mudra_26, R.drawable.prana_mudra_27,
            R.drawable.prithvi_mudra_28, R.drawable.rudra_mudra_29, R.drawable.sahaja_shankha_mudra_30,
            R.drawable.samana_mukula_mudra_31, R.drawable.shakti_mudra_32, R.drawable.shankh_mudra_33,
            R.drawable.shanmukhi_mudra_34, R.drawable.shoonya_mudra_35, R.drawable.shoonya_vayu_mudra_36,
            R.drawable.surabhi_mudra_37, R.drawable.surya_mudra_38, R.drawable.varun_mudra_39,
            R.drawable.vayu_mudra1_40, R.drawable.vyana_mudra_41, R.drawable.yoni_mudra_42,
    };

    /** Mudra names in English, same order as mudraIds_draweble. */
    public static final String[] mudra_Name = {
            "Adi Mudra", "Aditi Mudra", "Akasha Mudra",
            "Apana Mudra", "Apana Vayu Mudra", "Back Mudra",
            "Bronchial Mudra", "Chakra Mudra", "Chin Mudra",
            "Dhyana Mudra", "Ganesha Mudra", "Garuda Mudra",
            "Gyan Mudra", "Hakini Mudra", "Jalodara Nashaka Mudra",
            "Kidney Mudra", "Kubera Mudra", "Kundalini Mudra",
            "Linga Mudra", "Maha Mudra", "Mandala Mudra",
            "Merudanda Mudra", "Mushti Mudra", "Naga Mudra",
            "Pankaj Mudra", "Pushan Mudra", "Prana Mudra",
            "Prithvi Mudra", "Rudra Mudra", "Sahaja Shankha Mudra",
            "Samana Mukula Mudra", "Shakti Mudra", "Shankh Mudra",
            "Shanmukhi Mudra", "Shunya Mudra", "Shunya Vayu Mudra",
            "Surabhi Mudra", "Surya Mudra", "Varun Mudra",
            "Vayu Mudra", "Vyana Mudra", "Yoni Mudra",
    };

    /** Mudra names in Hindi, same order. */
    public static final String[] mudra_Name_hin = {
            "आदि मुद्रा", "अदिति मुद्रा", "आकाश मुद्रा",
            "अपान मुद्रा", "अपान वायु मुद्रा", "बैक मुद्रा",
            "ब्रोंकियल मुद्रा", "चक्र मुद्रा", "चिन मुद्रा",
            "ध्यान मुद्रा", "गणेश मुद्रा", "गरुड़ मुद्रा",
            "ज्ञान मुद्रा", "हाकिनी मुद्रा", "जलोदर नाशक मुद्रा",
            "किडनी मुद्रा", "कुबेर मुद्रा", "कुंडलिनी मुद्रा",
            "लिंग मुद्रा", "महा मुद्रा", "मंडल मुद्रा",
            "मेरुदंड मुद्रा", "मुष्टि मुद्रा", "नाग मुद्रा",
            "पंकज मुद्रा", "पूषन मुद्रा", "प्राण मुद्रा",
            "पृथ्वी मुद्रा", "रुद्र मुद्रा", "सहज शंख मुद्रा",
            "समान मुकुल मुद्रा", "शक्ति मुद्रा", "शंख मुद्रा",
            "षण्मुखी मुद्रा", "शून्य मुद्रा", "शून्य वायु मुद्रा",
            "सुरभि मुद्रा", "सूर्य मुद्रा", "वरुण मुद्रा",
            "वायु मुद्रा", "व्यान मुद्रा", "योनि मुद्रा",
    };

    /** Mudra names in Gujarati, same order. */
    public static final String[] mudra_Name_guj = {
            "આદિ મુદ્રા", "અદિતિ મુદ્રા", "આકાશ મુદ્રા",
            "અપાન મુદ્રા", "અપાન વાયુ મુદ્રા", "બેક મુદ્રા",
            "બ્રોંકિયલ મુદ્રા", "ચક્ર મુદ્રા", "ચિન મુદ્રા",
            "ધ્યાન મુદ્રા", "ગણેશ મુદ્રા", "ગરુડ મુદ્રા",
            "જ્ઞાન મુદ્રા", "હાકિની મુદ્રા", "જલોદર નાશક મુદ્રા",
            "કિડની મુદ્રા", "કુબેર મુદ્રા", "કુંડલિની મુદ્રા",
            "લિંગ મુદ્રા", "મહા મુદ્રા", "મંડલ મુદ્રા",
            "મેરુદંડ મુદ્રા", "મુષ્ટિ મુદ્રા", "નાગ મુદ્રા",
            "પંકજ મુદ્રા", "પૂષન મુદ્રા", "પ્રાણ મુદ્રા",
            "પૃથ્વી મુદ્રા", "રુદ્ર મુદ્રા", "સહજ શંખ મુદ્રા",
            "સમાન મુકુલ મુદ્રા", "શક્તિ મુદ્રા", "શંખ મુદ્રા",
            "ષણ્મુખી મુદ્રા", "શૂન્ય મુદ્રા", "શૂન્ય વાયુ મુદ્રા",
            "સુરભિ મુદ્રા", "સૂર્ય મુદ્રા", "વરુણ મુદ્રા",
            "વાયુ મુદ્રા", "વ્યાન મુદ્રા", "યોનિ મુદ્રા",
    };

    /** Keys of the mudras in assets mudra.json, mudra_hin.json and mudra_guj.json: the English name, same order. */
    public static final String[] mudras_String = mudra_Name;

    // ============================================================
    // Helpers
    // ============================================================

    /** Reads the app's preferences into the statics above. */
    public static void prefMemory(Context context) {
        // A null context leaves every static at its current value.
        if (context == null) return;
        // One try covers all the reads, so an exception logs and leaves the fields after it
        // unread, keeping their earlier values.
        try {
            MySharedPreferences pref = MySharedPreferences.Companion.getInstance(context);
            adRemoveFlag = pref.getBoolean(MySharedPreferences.KEY_Ad_Remove_Count);
            int lan = pref.getInt(MySharedPreferences.KEY_LANGUEGE);
            // Worked values: 1 gives "hi", 2 gives "gu", and 0 or any other stored number gives
            // "en".
            language = lan == 1 ? "hi" : lan == 2 ? "gu" : "en";
            // The last non-empty key fetched by remote config survives a restart.
            String key = pref.getString("place_api_key_android");
            // An empty stored value keeps the key already in the field, which on a fresh start is
            // the declared one.
            if (!TextUtils.isEmpty(key)) {
                Android_google_api_key = key;
            }
        } catch (Exception e) {
            // Errors are logged, not thrown, so a bad pref value does not stop the caller.
            Log.e("prefMemory", "" + e);
        }
    }

    /**
     * Opens the default Realm into {@link #realm} when it is not open. AppApplication sets the
     * default configuration at start.
     */
    public static void prefrens_Realm() {
        try {
            // Reopens only when unset or closed, so repeated calls reuse one instance; like any
            // Realm instance it is bound to the thread that opened it.
            if (realm == null || realm.isClosed()) {
                // Fails when Realm was not initialised; the catch logs it and leaves realm null or
                // closed, so readers of realm cannot assume it is open.
                realm = Realm.getDefaultInstance();
            }
        } catch (Exception e) {
            Log.e("prefrens_Realm", "" + e);
        }
    }

    /** "1001000" (Sunday first) gives "Sun, Wed"; no day gives "". */
    public static String getDaysString(String days) {
        // Names are added in day order, with ", " between them.
        StringBuilder result = new StringBuilder();
        if (days != null) {
            // Bounded by both lengths: characters after the seventh are ignored, and a shorter
            // string only covers its first days. For example, "0100010" gives "Mon, Fri" and "11"
            // gives "Sun, Mon".
            for (int i = 0; i < days.length() && i < DAY_NAMES.length; i++) {
                // Only '1' counts; '0' or any other character leaves that day out.
                if (days.charAt(i) == '1') {
                    // The separator goes before every name but the first, so "1000001" gives "Sun,
                    // Sat" with no trailing comma.
                    if (result.length() > 0) result.append(", ");
                    result.append(DAY_NAMES[i]);
                }
            }
        }
        // Null input or a string with no '1' gives the empty string, never null.
        return result.toString();
    }

    public static boolean isInternetConnectionAvailable(Context context) {
        // A null context or a missing service counts as offline.
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        // Looks only at the active network, which is null when there is none.
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Connected means the network can carry traffic now, not that any given server answers.
        return info != null && info.isConnected();
    }

    public static void showAlertDialogInterNet(Context context) {
        if (context == null) return;
        // Fixed title and body from resources; the OK button has no listener, so it only closes
        // the dialog.
        showDialog(context, context.getString(R.string.dialog_Title_No_InternetConncetion),
                context.getString(R.string.dialog_check_internet_connection));
    }

    /** Shows a server error message, for example a request quota that was exceeded. */
    public static void showAlertDialogexceeded(Context context, String message) {
        if (context == null) return;
        // The caller's text is shown as given, under a generic error title.
        showDialog(context, context.getString(R.string.error_title), message);
    }

    /** Callable from any thread: the dialog is built on the main thread. */
    private static void showDialog(Context context, String title, String message) {
        // The builder runs inside the runnable, so it can run in place or be posted. The context
        // must be able to host a dialog window, such as an Activity; otherwise show() throws and
        // the catch logs it.
        Runnable show = () -> {
            try {
                new AlertDialog.Builder(context)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(context.getString(R.string.str_dialog_ok), null)
                        .show();
            } catch (Exception e) {
                Log.e("showDialog", "" + e);
            }
        };
        // On the main thread the dialog shows at once; from any other thread it is posted and
        // appears after this call returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            // A new main-looper Handler each call; the posted runnable holds the context until it
            // runs.
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    /** Shows one progress dialog at a time; a new call replaces the one showing. */
    public static void progresbar_show(Context context, String message) {
        // Closing the previous dialog first keeps at most one progress dialog referenced by the
        // static.
        mProgressDialog_dismiss();
        try {
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setMessage(message);
            // Outside touches do not close it, but the back key still can, because cancelable is
            // left at its default.
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.show();
        } catch (Exception e) {
            // If creation or show fails, the error is logged and the caller carries on; a later
            // dismiss still works.
            Log.e("progresbar_show", "" + e);
        }
    }

    public static void mProgressDialog_dismiss() {
        try {
            // isShowing skips a dialog already closed, for example by the back key.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            Log.e("mProgressDialog_dismiss", "" + e);
        }
        // Cleared outside the try, so the reference, and with it the dialog's context, is dropped
        // even when dismiss throws.
        mProgressDialog = null;
    }

    public static void hideKeyboardFrom(Context context, View view) {
        // A null context or view does nothing.
        if (context == null || view == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 hides the keyboard unconditionally; the view only supplies the window token
            // of the window to act on.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}

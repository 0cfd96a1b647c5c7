/*
 * Checks under Robolectric what the yoga-pose and mudra screens show, from the grid to the detail
 * page. A test either opens a grid by clicking a home card through fromHome, or builds a screen
 * straight from an intent through start. start turns the intent's component into an Activity
 * class, sets it up and then empties the queue of started activities, so the next intent read
 * comes only from a later tap. cell inflates grid cells from the adapter, and image names the
 * resource a drawable came from as "type/entry". The language index under "keu_laguege" is reset
 * to 0 before each test, and a test that needs another language sets it before opening any screen.
 */
package com.rendalor.fitness.workout;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendalor.fitness.workout.Activities.Mudra.MudraDetail;
import com.rendalor.fitness.workout.Activities.Mudra.Mudra_Posses;
import com.rendalor.fitness.workout.Activities.YogaPosses.YogaDetail;
import com.rendalor.fitness.workout.Activities.YogaPosses.Yoga_Posses;
import com.rendalor.fitness.workout.Data.ConstantData;
import com.rendalor.fitness.workout.pref.MySharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pose and mudra grids from home, their detail screens, in three languages. */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {
    /**
     * The application's shadow holds the queue of started activities that fromHome, start and tap
     * read and then clear.
     */
    private Application app;

    @Before
    public void setUp() {
        // Host.install runs before the application is read and before any activity is built in
        // every test.
        Host.install();
        app = RuntimeEnvironment.getApplication();
        // Index 0 is the starting language of every test; the later tests switch to 1 and 2 before
        // opening a screen.
        language(0);
    }

    private void language(int which) {
        // The key must keep this exact spelling, because the Hindi and Gujarati assertions depend
        // on screens following this value.
        MySharedPreferences.Companion.getInstance(app).putInt("keu_laguege", which);
    }

    /** Opens the screen that a home card starts, as the user does from home. */
    private Activity fromHome(int card) {
        // setup() takes home through create, start and resume before Host.idle, so its views exist
        // when the card is clicked.
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        Host.idle();
        // Drops any activity that home started while it was opening, so the intent read after the
        // click is the card's own.
        shadowOf(app).clearNextStartedActivities();
        home.findViewById(card).performClick();
        // If the click starts nothing, the intent is null and start fails on getComponent(), which
        // fails the test.
        return start(shadowOf(app).getNextStartedActivity());
    }

    private Activity start(Intent intent) {
        Class<? extends Activity> type;
        try {
            // A missing class becomes an AssertionError, and a class that is not an Activity makes
            // asSubclass throw ClassCastException, so both fail the test.
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // The intent goes to buildActivity so the screen sees its extras, for example YOGA_INDEX 3
        // in the pose detail test.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        Host.idle();
        // Clearing here means a later getNextStartedActivity returns what a tap started, not
        // anything this screen launched while opening.
        shadowOf(app).clearNextStartedActivities();
        return activity;
    }

    private static View cell(Activity grid, int position) {
        GridView view = grid.findViewById(R.id.grid_pose);
        // With a null convertView the adapter inflates a fresh cell, so any position can be
        // checked even if the grid never laid it out, for example all 42 mudras.
        return view.getAdapter().getView(position, null, view);
    }

    private static String name(View cell) {
        return ((TextView) cell.findViewById(R.id.txt_yoga_posses)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String image(Activity a, View image) {
        // The drawable shadow records the resource id it was loaded from, and joining its type and
        // entry name also checks the folder, such as "mipmap/ic_pose_5".
        int id = shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
        return a.getResources().getResourceTypeName(id) + "/" + a.getResources().getResourceEntryName(id);
    }

    private Activity tap(View cell) {
        // The click goes to the cell's image view, and the intent it starts is opened through
        // start.
        cell.findViewById(R.id.grid_item_yoga_posses_image).performClick();
        return start(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void poseGridFromHomeShowsEveryPoseAndOpensTheTappedOne() {
        Activity grid = fromHome(R.id.card_yoga_posses);
        assertTrue(grid instanceof Yoga_Posses);
        assertEquals("Yoga Poses", text(grid, R.id.txt_actionbar_title));
        // The grid has 121 entries, one for each pose.
        assertEquals(121, ((GridView) grid.findViewById(R.id.grid_pose)).getCount());
        View cell = cell(grid, 5);
        assertEquals("Warrior III Pose", name(cell));
        // The grid cell uses the mipmap icon, while the detail test expects drawable/ic_pose_3, so
        // the two screens take images from different resource types.
        assertEquals("mipmap/ic_pose_5", image(grid, cell.findViewById(R.id.grid_item_yoga_posses_image)));
        Activity detail = tap(cell);
        assertTrue(detail instanceof YogaDetail);
        // The tapped position reaches the detail screen unchanged as YOGA_INDEX: position 5 gives
        // 5.
        assertEquals(5, detail.getIntent().getIntExtra(ConstantData.YOGA_INDEX, -1));
    }

    @Test
    public void poseDetailShowsTitleImageAndThreeNumberedSections() {
        Activity detail = start(new Intent(app, YogaDetail.class).putExtra(ConstantData.YOGA_INDEX, 3));
        assertEquals("Warrior I Pose", text(detail, R.id.txt_actionbar_title));
        assertEquals("drawable/ic_pose_3", image(detail, detail.findViewById(R.id.img_yoga_detail)));
        assertEquals("How to do", text(detail, R.id.txt_how_to_do));
        // Each section is numbered "1.", "2.", and so on, with a blank line after each entry, so
        // the third step follows "\n\n".
        assertTrue(text(detail, R.id.txt_yoga_detail_points).startsWith("1.Step the left foot back"));
        assertTrue(text(detail, R.id.txt_yoga_detail_points).contains("\n\n3.Hold for 5 breaths"));
        assertEquals("Benefits", text(detail, R.id.txt_benefits));
        assertTrue(text(detail, R.id.txt_yoga_benefits_points).startsWith("1.Strengthens the legs"));
        assertEquals("Contraindications", text(detail, R.id.txt_Contraindications));
        // isShown confirms that this pose keeps its contraindications section visible, unlike the
        // two-section entry tested at the end.
        assertTrue(detail.findViewById(R.id.txt_yoga_txt_Contraindications_points).isShown());
        assertTrue(text(detail, R.id.txt_yoga_txt_Contraindications_points).startsWith("1.Avoid with high blood pressure."));
    }

    @Test
    public void mudraGridFromHomeShowsTheMudrasInNumberOrderAndOpensTheTappedOne() {
        Activity grid = fromHome(R.id.card_mudra);
        assertTrue(grid instanceof Mudra_Posses);
        assertEquals("Mudras", text(grid, R.id.txt_actionbar_title));
        assertEquals(42, ((GridView) grid.findViewById(R.id.grid_pose)).getCount());
        for (int i = 0; i < 42; i++) {
            String shown = image(grid, cell(grid, i).findViewById(R.id.grid_item_yoga_posses_image));
            // %02d zero-pads the number, so i = 0 expects "_01" and i = 41 expects "_42". The
            // images therefore follow grid order with one-based numbers, and the message names the
            // resource that failed.
            assertTrue(shown, shown.startsWith("drawable/") && shown.endsWith(String.format("_%02d", i + 1)));
        }
        View cell = cell(grid, 12);
        assertEquals("Gyan Mudra", name(cell));
        Activity detail = tap(cell);
        assertTrue(detail instanceof MudraDetail);
        // The extra stays zero-based: position 12 gives MUDRA_INDEX 12, while its image carries
        // the number 13.
        assertEquals(12, detail.getIntent().getIntExtra(ConstantData.MUDRA_INDEX, -1));
    }

    @Test
    public void mudraDetailShowsTitleImageStepsAndBenefits() {
        // 41 is the last index of the 42 mudras, and its image ends in _42, matching the grid's
        // one-based numbering.
        Activity detail = start(new Intent(app, MudraDetail.class).putExtra(ConstantData.MUDRA_INDEX, 41));
        assertEquals("Yoni Mudra", text(detail, R.id.txt_actionbar_title));
        assertEquals("drawable/yoni_mudra_42", image(detail, detail.findViewById(R.id.img_yoga_detail)));
        assertEquals("How to do", text(detail, R.id.txt_how_to_do));
        assertTrue(text(detail, R.id.txt_yoga_detail_points).startsWith("1.Sit comfortably with a straight spine.\n\n2."));
        assertEquals("Benefits", text(detail, R.id.txt_benefits));
        assertTrue(text(detail, R.id.txt_yoga_benefits_points).startsWith("1.Calms the mind."));
    }

    @Test
    public void hindiAndGujaratiPickTheirNamesAndFiles() {
        String[][] expected = {
                // pose 0 name, its benefits heading, mudra 0 name, its first step
                {"ताड़ासन", "लाभ", "आदि मुद्रा", "1.रीढ़ सीधी रखकर आराम से बैठें।"},
                {"તાડાસન", "ફાયદા", "આદિ મુદ્રા", "1.કરોડ સીધી રાખીને આરામથી બેસો."},
        };
        for (int lang = 1; lang <= 2; lang++) {
            // Row lang - 1 holds the expected strings, so language 1 reads row 0 and language 2
            // reads row 1.
            String[] want = expected[lang - 1];
            language(lang);
            Activity poses = start(new Intent(app, Yoga_Posses.class));
            assertEquals(want[0], name(cell(poses, 0)));
            // The detail starts without YOGA_INDEX, yet its title must equal pose 0's name, so a
            // missing index shows the first entry.
            Activity pose = start(new Intent(app, YogaDetail.class));
            assertEquals(want[0], text(pose, R.id.txt_actionbar_title));
            assertEquals(want[1], text(pose, R.id.txt_benefits));
            Activity mudras = start(new Intent(app, Mudra_Posses.class));
            assertEquals(want[2], name(cell(mudras, 0)));
            Activity mudra = start(new Intent(app, MudraDetail.class));
            assertEquals(want[2], text(mudra, R.id.txt_actionbar_title));
            assertTrue(text(mudra, R.id.txt_yoga_detail_points).startsWith(want[3]));
        }
    }

    @Test
    public void everyPoseAndMudraHasItsNameAndTextInEachLanguage() {
        // Covers languages 0 to 2, and in each one every index of the pose and mudra image arrays
        // must have a name and both text sections.
        for (int lang = 0; lang <= 2; lang++) {
            language(lang);
            Activity poses = start(new Intent(app, Yoga_Posses.class));
            Activity mudras = start(new Intent(app, Mudra_Posses.class));
            // Casting gives direct access to getData, so each index is loaded into one screen
            // without starting a new activity each time.
            YogaDetail pose = (YogaDetail) start(new Intent(app, YogaDetail.class));
            MudraDetail mudra = (MudraDetail) start(new Intent(app, MudraDetail.class));
            for (int i = 0; i < ConstantData.mThumbIds_mipmap.length; i++) {
                // The message "lang/i", for example "2/57", names the entry that has no text.
                assertTrue(lang + "/" + i, name(cell(poses, i)).length() > 0);
                // Clearing first makes the "1." check reflect this call of getData, not text left
                // over from the previous index.
                clear(pose);
                pose.getData(i);
                assertFilled(pose, lang + "/" + i);
            }
            for (int i = 0; i < ConstantData.mudraIds_draweble.length; i++) {
                assertTrue(lang + "/" + i, name(cell(mudras, i)).length() > 0);
                clear(mudra);
                mudra.getData(i);
                assertFilled(mudra, lang + "/" + i);
            }
        }
    }

    /**
     * Empties the how-to and benefits views so a getData call that fills nothing shows up as a
     * failed prefix check.
     */
    private static void clear(Activity detail) {
        ((TextView) detail.findViewById(R.id.txt_yoga_detail_points)).setText("");
        ((TextView) detail.findViewById(R.id.txt_yoga_benefits_points)).setText("");
    }

    private static void assertFilled(Activity detail, String which) {
        // Only these two sections are checked, because the contraindications section may be
        // absent, as the last test shows.
        assertTrue(which, text(detail, R.id.txt_yoga_detail_points).startsWith("1."));
        assertTrue(which, text(detail, R.id.txt_yoga_benefits_points).startsWith("1."));
    }

    /** A pose entry with only how-to and benefits, as the asset shape allows. */
    public static class TwoSectionDetail extends YogaDetail {
        @Override
        public String loadJSONFromAsset() {
            // Holds one pose whose array has two objects: the first has no "name" and the second
            // is named Benefits, so no third section exists.
            return "{\"Mountain Pose\":[{\"data\":[\"Stand\"]},{\"name\":\"Benefits\",\"data\":[\"Posture\"]}]}";
        }
    }

    @Test
    public void aPoseWithoutContraindicationsHidesThatSection() {
        // Built without extras, so the single entry in the overridden asset is the one shown.
        Activity detail = Robolectric.buildActivity(TwoSectionDetail.class).setup().get();
        // Each entry becomes "1.<text>" followed by a blank line, and this holds for the last
        // entry too.
        assertEquals("1.Stand\n\n", text(detail, R.id.txt_yoga_detail_points));
        assertEquals("1.Posture\n\n", text(detail, R.id.txt_yoga_benefits_points));
        // INVISIBLE rather than GONE, so the hidden section still takes up its space in the
        // layout.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.txt_Contraindications).getVisibility());
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.txt_yoga_txt_Contraindications_points).getVisibility());
    }
}

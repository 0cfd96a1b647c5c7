/*
 * Drives the yoga news list, the news article screen and the shop screen under Robolectric against
 * the replacement server, checking both the rows drawn and the requests the server logged. setUp
 * installs the host pieces, clears the app's stored preferences and the static ad flag, and
 * empties the server's request log, so each test's requests(false) read lists only its own
 * traffic. Screens are opened through open, which runs the activity up to resumed and then waits
 * in Host.settle until network replies have reached the main looper. Location outcomes come either
 * from a permission result handed straight to the activity or from locatedByNetwork, which grants
 * permission and plants a last-known network fix.
 */
package com.rendalor.fitness.workout;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.rendalor.fitness.workout.Activities.Shop.Product_Activity;
import com.rendalor.fitness.workout.Activities.Yoga_News.News_Details_Activity;
import com.rendalor.fitness.workout.Activities.Yoga_News.News_List_Activity;
import com.rendalor.fitness.workout.Data.ConstantData;
import com.rendalor.fitness.workout.pref.MySharedPreferences;

import localserver.ReplacementServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Yoga news list, news article and shop, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class NewsShopJobsTest {
    /**
     * Both location permissions, in the order used when granting them and when handing the
     * activity a permission result.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private Application app;

    @Before
    public void setUp() throws Exception {
        Host.install();
        app = RuntimeEnvironment.getApplication();
        // the app's statics outlive a test in the same sandbox
        MySharedPreferences.Companion.getInstance(app).clearSharePreferences();
        ConstantData.adRemoveFlag = false;
        // Passing true returns the log and empties it, so the count after the next page load
        // starts from zero; the tests call requests(false) when they only want to read it.
        ReplacementServer.requests(true);
    }

    /**
     * setup() takes the activity through create, start, resume and visible before settle lets
     * background loads deliver, so the returned screen already holds its fetched rows.
     */
    private <T extends android.app.Activity> T open(Class<T> type) throws Exception {
        T activity = Robolectric.buildActivity(type, new Intent(app, type)).setup().get();
        Host.settle();
        return activity;
    }

    /**
     * Children of the returned group are the rows as laid out, so a child index is a row position
     * on screen.
     */
    private static ViewGroup rows(android.app.Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Throws ClassCastException if the id inside the row is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The user denies location on the system's dialog: the shop loads with the India list. */
    private static void denyLocation(Product_Activity shop) throws Exception {
        // Hands the activity request code 101 with both permissions denied, as the system dialog
        // does; settle then waits for the feed that loads on denial.
        shop.onRequestPermissionsResult(101, LOCATION, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Host.settle();
    }

    @Test
    public void newsListShowsFeedRowsWithThumbnailAdRowAndLastArticle() throws Exception {
        News_List_Activity news = open(News_List_Activity.class);
        List<String> requests = ReplacementServer.requests(false);
        // The query carries the default English locale as hl, gl and ceid; the German test checks
        // the same query with de and DE.
        assertTrue(requests.toString(), requests.contains("GET /news.google.com/rss/search?q=yoga+mudra&hl=en&gl=US&ceid=us"));

        ViewGroup list = rows(news, R.id.lst_news);
        assertTrue(list.isShown());
        // 7 matching articles, an ad row after the fifth (frequency 5), then the footer
        assertEquals(9, list.getChildCount());
        View first = list.getChildAt(0);
        assertEquals("Five hand mudras to try before your morning yoga practice - Yoga Daily", text(first, R.id.txt_title));
        assertEquals("Mon, 06 May 2024 06:30:00 GMT", text(first, R.id.txt_date));
        // the preview read the article page's og:image and the picture was drawn in the row
        assertTrue(requests.toString(), requests.contains("GET /yoga-daily.example/2024/05/five-hand-mudras-morning"));
        ImageView thumb = first.findViewById(R.id.img_news);
        // A drawable not made from a resource reports -1, so the thumbnail is a downloaded picture
        // rather than a placeholder.
        assertEquals(-1, shadowOf(thumb.getDrawable()).getCreatedFromResId());

        // Articles fill indexes 0 to 4, so the ad row sits at index 5.
        assertTrue(list.getChildAt(5).findViewById(R.id.medium_rectangle_view) != null);
        // the last article has its own row above the footer (it used to be drawn as the footer)
        assertEquals("Chair yoga with mudras for older adults - Yoga Daily", text(list.getChildAt(7), R.id.txt_title));
        assertTrue(list.getChildAt(8).findViewById(R.id.powered_by_google) != null);
    }

    @Test
    public void tappingNewsRowOpensArticleInWebView() throws Exception {
        News_List_Activity news = open(News_List_Activity.class);
        // Child 1 is the second article, whose link is checked against the intent's extra.
        rows(news, R.id.lst_news).getChildAt(1).findViewById(R.id.linearMain_RowNews).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(News_Details_Activity.class.getName(), intent.getComponent().getClassName());
        String link = "https://wellness-journal.example/stories/week-of-prana-mudra";
        assertEquals(link, intent.getStringExtra(ConstantData.NEWS_URL));

        // Built from the intent the list started, so the screen receives the extra exactly as the
        // list sent it.
        News_Details_Activity details = Robolectric.buildActivity(News_Details_Activity.class, intent).setup().get();
        Host.idle();
        WebView web = details.findViewById(R.id.webview);
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        assertTrue(details.findViewById(R.id.progressBar1).isShown());
        // The WebView does not really load the page, so the captured client is told the page
        // finished to trigger the progress bar's hiding.
        shadowOf(web).getWebViewClient().onPageFinished(web, link); // the page has loaded
        assertFalse(details.findViewById(R.id.progressBar1).isShown());
        assertEquals(details.getString(R.string.str_news_detail), text(details.getWindow().getDecorView(), R.id.txt_actionbar_title));

        // extras without the article link keep the default page (the null link crashed the screen)
        Intent other = new Intent(app, News_Details_Activity.class).putExtra("type", "news");
        News_Details_Activity plain = Robolectric.buildActivity(News_Details_Activity.class, other).setup().get();
        assertEquals("https://www.google.co.in", shadowOf((WebView) plain.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void shopShowsGridTogglesToListAndShopNowOpensProductAndLogsClick() throws Exception {
        Product_Activity shop = open(Product_Activity.class);
        denyLocation(shop);
        // The -in category is fetched when location is denied.
        assertTrue(ReplacementServer.requests(false).contains(
                "GET /shop-feed.example/wp-json/WP/v2/products/rendalor/categories/dailyfitnessyoga-in?posts_per_page=-1"));
        ViewGroup grid = rows(shop, R.id.view_product);
        assertEquals(6, grid.getChildCount());
        assertEquals("Cork Yoga Block (Pair)", text(grid.getChildAt(0), R.id.txt_product_title));
        // Equal tops for the first two children mean they share a row, i.e. the grid has at least
        // two columns.
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(1).getTop());

        shop.findViewById(R.id.id_audio).performClick();
        // Lets the relayout after the toggle run before the children's positions are read.
        Host.idle();
        ViewGroup list = rows(shop, R.id.view_product);
        assertEquals(6, list.getChildCount());
        // The second product now sits below the first, so the list has one column.
        assertTrue(list.getChildAt(1).getTop() > list.getChildAt(0).getTop());

        // The count is taken before the click so the check below counts only the event the click
        // adds.
        int logged = FirebaseAnalytics.getLoggedEvents().size();
        list.getChildAt(1).findViewById(R.id.btn_shop_now).performClick();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://shop-feed.example/product/non-slip-yoga-mat-6mm/", view.getDataString());
        // logged without a location fix too (the analytics instance was only made on a fix)
        List<Pair<String, Bundle>> events = FirebaseAnalytics.getLoggedEvents();
        assertEquals(logged + 1, events.size());
        assertEquals("Shop_Product_Click", events.get(logged).first);
    }

    @Test
    public void shopLoadsOnALocationFixWithoutACountryAndReusesProductsForADay() throws Exception {
        // GPS and network both enabled with a network fix; the geocoder finds no address for it.
        locatedByNetwork(true, 19.0760, 72.8777);
        MySharedPreferences prefs = MySharedPreferences.Companion.getInstance(app);
        String feed = "GET /shop-feed.example/wp-json/WP/v2/products/rendalor/categories/dailyfitnessyoga-in?posts_per_page=-1";

        // the geocoder finds no address and no country was saved before: the India category loads
        Product_Activity first = open(Product_Activity.class);
        // No country was saved, so the shop falls back to the India category.
        assertEquals(null, prefs.getString("FAST_COUNTRY_NAME"));
        assertEquals(6, rows(first, R.id.view_product).getChildCount());
        // Exactly one India feed request on the first visit; requests(true) also empties the log
        // for the next visit.
        assertEquals(1, ReplacementServer.requests(true).stream().filter(feed::equals).count());
        // The fetch time in milliseconds, stored as a string.
        String fetchedAt = prefs.getString("Api_Call_Data");

        Product_Activity again = open(Product_Activity.class);
        assertEquals(6, rows(again, R.id.view_product).getChildCount());
        // The second visit shows the same 6 products with no feed request, so they came from the
        // stored data.
        assertEquals(0, ReplacementServer.requests(true).stream().filter(feed::equals).count());

        // 25 × 3600 × 1000 = 90,000,000 ms, moving the stored fetch time 25 hours back, past the
        // one-day reuse window.
        prefs.putString("Api_Call_Data", "" + (Long.parseLong(fetchedAt) - 25 * 3600 * 1000L));
        open(Product_Activity.class);
        assertEquals(1, ReplacementServer.requests(true).stream().filter(feed::equals).count());
        // The refetch stores a new fetch time.
        assertNotEquals(fetchedAt, prefs.getString("Api_Call_Data"));
    }

    @Test
    public void cancelledLocationDialogLoadsTheIndiaList() throws Exception {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Providers are on but the permission is not granted, since setUp grants nothing.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Product_Activity shop = open(Product_Activity.class);
        // Empty permission and result arrays are what the activity gets when the dialog is
        // dismissed.
        shop.onRequestPermissionsResult(101, new String[0], new int[0]); // the user dismissed the dialog
        Host.settle();
        // no location is asked for without the permission (a device refuses it and nothing loaded)
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
        assertEquals(6, rows(shop, R.id.view_product).getChildCount());
    }

    @Test
    public void shopOnANetworkFixLoadsTheCountryFeedOnceKeepsItemsLackingAFieldAndStopsUpdatesAtDestroy() throws Exception {
        // GPS off, network on with a fix the geocoder cannot resolve.
        LocationManager manager = locatedByNetwork(false, 24.8607, 67.0011);
        // the country found on an earlier visit (the geocoder finds no address now)
        MySharedPreferences.Companion.getInstance(app).putString("FAST_COUNTRY_NAME", "Pakistan");

        // The controller is kept so the test can later pause, stop and destroy the same activity.
        ActivityController<Product_Activity> controller = Robolectric.buildActivity(Product_Activity.class, new Intent(app, Product_Activity.class)).setup();
        Host.settle();
        // one fetch, of Pakistan's category (the India feed was always loaded, and loaded twice)
        assertEquals(List.of("GET /shop-feed.example/wp-json/WP/v2/products/rendalor/categories/dailyfitnessyoga-pk?posts_per_page=-1"),
                ReplacementServer.requests(true).stream().filter(r -> r.contains("/categories/")).collect(Collectors.toList()));
        ViewGroup grid = rows(controller.get(), R.id.view_product);
        // the product without a picture shows the placeholder and the one after it still loads
        assertEquals(3, grid.getChildCount());
        assertEquals("Yoga Mat Carry Bag", text(grid.getChildAt(1), R.id.txt_product_title));
        // The second product has no picture, so its image is the placeholder resource.
        assertEquals(R.mipmap.placeholder_square, shadowOf(((ImageView) grid.getChildAt(1).findViewById(R.id.img_product)).getDrawable()).getCreatedFromResId());
        assertEquals("Foam Yoga Block", text(grid.getChildAt(2), R.id.txt_product_title));

        // While the screen runs a location listener is registered; destroy must remove it.
        assertFalse(shadowOf(manager).getLocationUpdateListeners().isEmpty());
        controller.pause().stop().destroy();
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void offlineNewsAndShopShowTheNoInternetDialog() throws Exception {
        // A null active network makes the device offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        String message = app.getString(R.string.dialog_check_internet_connection);

        open(News_List_Activity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        // Dismissed so the next getLatestAlertDialog returns the shop's dialog, not this one.
        dialog.dismiss();

        denyLocation(open(Product_Activity.class));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The log was emptied in setUp, so an empty log means neither screen sent a request while
        // offline.
        assertTrue(ReplacementServer.requests(false).isEmpty());
    }

    @Test
    public void feedWithoutArticlesInTheDeviceLanguageShowsNoDataText() throws Exception {
        // The German locale changes the query to hl=de, gl=DE, ceid=de, and no article in that
        // feed matches.
        RuntimeEnvironment.setQualifiers("de-rDE");
        News_List_Activity news = open(News_List_Activity.class);
        assertTrue(ReplacementServer.requests(false).contains("GET /news.google.com/rss/search?q=yoga+mudra&hl=de&gl=DE&ceid=de"));
        assertTrue(news.findViewById(R.id.txtNoData).isShown());
        assertFalse(news.findViewById(R.id.lst_news).isShown());
    }

    /** Location allowed, the network provider on with a last-known fix there, GPS on or off. */
    private LocationManager locatedByNetwork(boolean gps, double latitude, double longitude) {
        // Granted before the activity starts, so no permission dialog is raised.
        shadowOf(app).grantPermissions(LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // Only the network provider has a last-known fix; GPS has none.
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        return manager;
    }
}

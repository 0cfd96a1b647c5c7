/*
 * Shows a list of yoga news headlines taken from the Google News RSS search feed. On creation, the
 * activity works out language and region codes from the SIM or the system locale. It requests the
 * feed through the app's Volley queue, parses the XML into RssFeedModel records, caches them as
 * JSON in shared preferences and hands them to the inner adapter. display_list builds the
 * adapter's list by inserting null entries for native ad rows and one trailing null for the
 * footer, and the adapter chooses each row type from those nulls and their positions. A shimmer
 * placeholder is shown from the start of the request until the list or the no-data text appears,
 * and tapping a news row opens News_Details_Activity with the article link.
 */
package com.rendalor.fitness.workout.Activities.Yoga_News;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.rendalor.fitness.workout.AppApplication;
import com.rendalor.fitness.workout.Data.ConstantData;
import com.rendalor.fitness.workout.Model.RssFeedModel;
import com.rendalor.fitness.workout.R;
import com.rendalor.fitness.workout.databinding.NewsListBinding;
import com.rendalor.fitness.workout.pref.MySharedPreferences;
import com.rendalor.fitness.workout.utils.AppAdmob;
import com.rendalor.fitness.workout.utils.AppConstants;
import com.rendalor.fitness.workout.utils.NetworkUtils;
import com.google.gson.Gson;
import com.nguyencse.URLEmbeddedData;
import com.nguyencse.URLEmbeddedTask;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;

public class News_List_Activity extends AppCompatActivity {

    /**
     * Today's date as formatted in callAPI, saved beside the cached list under KEY_News_Date.
     */
    private String str_today_date;
    /**
     * Articles from the latest response. The response handler replaces this with a new list each
     * time, and display_list reads it to build the adapter's list.
     */
    private ArrayList<RssFeedModel> rssFeed_list = new ArrayList<>();
    private News_List_Adapter news_list_adapter;
    /**
     * These three hold the channel-level title, link and description, filled when those three
     * fields complete outside any item element.
     */
    private String mFeedTitle;
    private String mFeedLink;
    private String mFeedDescription;
    /**
     * Holds the text of the last url element the parser met; it is only logged.
     */
    private String imageURL = null;//Feed image
    private final Gson gson = new Gson();
    /**
     * These three are the query codes for the feed URL: ceid is the lower-cased country, gl the
     * upper-cased country and hl the language.
     */
    private String str_ceid;
    private String str_gl;
    private String str_hl;
    private String str_country;

    private NewsListBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before init, setActionBar and callAPI run, since every view
        // access below goes through it.
        binding = NewsListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        init();
        setActionBar();
        callAPI();

        AppAdmob.Companion.checkInterstitialAdTimer(this, News_List_Activity.this);
    }

    private void init() {
        ConstantData.prefMemory(this);
        // Kept as a string with a default of "5"; display_list parses it to an int each time it
        // places ad slots.
        AppAdmob.nativeAdFrequency = MySharedPreferences.Companion.getInstance(this).getString("android_admob_native_frequency", String.valueOf(5));
    }

    private void setActionBar() {
        binding.viewHeader.txtActionbarTitle.setText("" + getResources().getString(R.string.str_yoga_news));
        binding.viewHeader.imgBack.setOnClickListener(view -> {
            finish();
        });
    }

    private void callAPI() {

        try {
            // A device without a SIM can return an empty ISO code. An exception here leaves
            // str_country null. Either case falls through to the locale fallback below.
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            str_country = tm.getSimCountryIso();
        } catch (Exception e) {
            Log.e("str_hl:- ", e.toString());
        }

        // From API 24 on, the configuration holds a locale list and the first entry is taken;
        // older versions expose a single locale field.
        Locale sysloc = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? getResources().getConfiguration().getLocales().get(0) : getResources().getConfiguration().locale;

        String language = sysloc.getLanguage();

        if (TextUtils.isEmpty(language)) {
            language = "en";
        }

        // The country comes from the SIM code, then the locale's country, then "US". For example,
        // a device without a SIM and with locale en_GB ends with ceid "gb", gl "GB" and hl "en".
        if (TextUtils.isEmpty(str_country)) {
            str_country = sysloc.getCountry();
            if (TextUtils.isEmpty(str_country)) {
                str_country = "US";
            }
        }
        str_ceid = str_country.toLowerCase();
        str_gl = str_country.toUpperCase();
        str_hl = language;

        Log.e("str_ceid:- ", str_ceid);
        Log.e("str_gl:- ", str_gl);
        Log.e("str_hl:- ", str_hl);

        Calendar calendar = Calendar.getInstance();
        str_today_date = AppConstants.DATE_TIME_FORMAT_dd_MM_yyyy.format(calendar.getTime());

        // Clears the cached list before the fetch, so an offline or failed request leaves an empty
        // string under this key rather than an older list.
        MySharedPreferences.Companion.getInstance(this).putString("KEY_yoga_News_list", "");

        Call_API_get_News_list();
    }

    private void Call_API_get_News_list() {

        // The shimmer starts before the network check, and both branches below stop it again.
        show_shimmer_view();

        if (NetworkUtils.isNetworkAvailable(this)) {
            get_API_get_News_list();
        } else {
            // Offline: no request is sent, the shimmer stops and the dialog is shown, so neither
            // the list nor the no-data text is switched on.
            hide_shimmer_view();

            //Offline Dialog
            ConstantData.showAlertDialogInterNet(this);
        }
    }

    private void get_API_get_News_list() {

        try {
            // The codes fill the placeholders in the order hl, gl, ceid, for example "en", "US",
            // "us".
            String url = String.format("https://news.google.com/rss/search?q=yoga+mudra&hl=%s&gl=%s&ceid=%s", str_hl, str_gl, str_ceid);

            Log.e("Call_API_get_News_list " + "url", "" + url);

            // Request a string response
            StringRequest stringRequest = new StringRequest(Request.Method.GET,
                    url,
                    response -> {
                        try {
                            Log.e("Call_API_get_News_list " + "response", "" + response);

                            try {
                                InputStream stream;
                                XmlPullParser parser;
                                int eventType;

                                // Each response starts from a new list, so loading again does not
                                // append the same articles twice.
                                rssFeed_list = new ArrayList<>();

                                // Parser state: isItem is true while inside an item element, and
                                // title, link and description collect until all three are
                                // non-null, when they form one record.
                                boolean isItem = false;
                                List<RssFeedModel> items = new ArrayList<>();
                                String title= null;
                                String link= null;
                                String description= null;
                                String image= "";
                                String pubDate= "";

                                // An empty body skips parsing, but the empty list is still cached
                                // below, and display_list then shows the no-data text.
                                if (TextUtils.isEmpty(response)) {

                                } else {
                                    stream = new ByteArrayInputStream(response.getBytes(StandardCharsets.UTF_8));

                                    try {
                                        parser = Xml.newPullParser();
                                        // With namespace processing off, getName returns the raw
                                        // tag text, and the comparisons below match against that.
                                        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                                        parser.setInput(stream, null);
                                        // Moves to the root element, so the loop starts with the
                                        // events inside it.
                                        parser.nextTag();

                                        // Text and other events without a name, and every end tag,
                                        // are skipped by the first check. Only start tags reach
                                        // the code below.
                                        while (parser.next() != XmlPullParser.END_DOCUMENT) {
                                            eventType = parser.getEventType();

                                            String name = parser.getName();
                                            if (name == null || eventType == XmlPullParser.END_TAG) {
                                                continue;
                                            } else if (eventType == XmlPullParser.START_TAG) {
                                                // The image element's own start tag is passed over.
                                                // Its child url element is read as a normal field
                                                // below.
                                                if (name.equalsIgnoreCase("image")) {
                                                    continue;
                                                }
                                            }

                                            if (eventType == XmlPullParser.END_TAG) {
                                                if (name.equalsIgnoreCase("item")) {
                                                    isItem = false;
                                                }
                                                continue;
                                            }

                                            // The item start tag only sets the flag. Its child
                                            // elements arrive as start tags in later iterations.
                                            if (eventType == XmlPullParser.START_TAG && name.equalsIgnoreCase("item")) {
                                                isItem = true;
                                                continue;
                                            }

                                            Log.d("MyXmlParser", "Parsing name ==> " + name);
                                            String result = "";

                                            // Reads the element's content. If the next event is
                                            // text, it is kept and the parser advances to the
                                            // closing tag, so the loop does not see that text
                                            // again. An element that is empty or holds child
                                            // elements gives "".
                                            int next = parser.next();
                                            if (next == XmlPullParser.TEXT) {
                                                result = parser.getText();

                                                parser.nextTag();
                                            }
                                            if (name.equalsIgnoreCase("url")) {
                                                imageURL = result;
                                            }

                                            if (name.equalsIgnoreCase("title")) {
                                                title = result;
                                            } else if (name.equalsIgnoreCase("link")) {
                                                link = result;
                                            } else if (name.equalsIgnoreCase("description")) {
                                                description = result;

                                                // The thumbnail is cut from the first img src
                                                // attribute in the description HTML. For a
                                                // description holding <img src="P" alt="">, the code
                                                // takes the substring from "img src", skips past the
                                                // first quote and cuts at the next quote, giving P.
                                                // Any failure leaves image as "".
                                                image = "";
                                                if (description.contains("img src")) {
                                                    try {
                                                        int index = description.indexOf("img src");
                                                        String str_all_remaining_data = description.substring(index);

                                                        String img_url_all = str_all_remaining_data.substring(str_all_remaining_data.indexOf('"') + 1);
                                                        String img_url = img_url_all.substring(0, img_url_all.indexOf('"'));
                                                        image = img_url;

                                                        Log.e("str_all_remaining_data", " " + str_all_remaining_data);
                                                        Log.e("img_url_all", " " + img_url_all);
                                                        Log.e("img_url", " " + img_url);
                                                    } catch (Exception e) {
                                                        Log.e("img src ", " " + e);
                                                    }
                                                }
                                            } else if (name.equalsIgnoreCase("pubDate")) {
                                                pubDate = result;
                                            }
                                            // A record completes when the last of title, link and
                                            // description arrives. It takes whatever pubDate and
                                            // image have been seen by then. Inside an item it
                                            // becomes an RssFeedModel; otherwise it fills the
                                            // channel fields.
                                            if (title != null && link != null && description != null) {
                                                if (isItem) {
                                                    items.add(new RssFeedModel(title, link, description, pubDate,image));
                                                } else {
                                                    mFeedTitle = title;
                                                    mFeedLink = link;
                                                    mFeedDescription = description;
                                                }

                                                // Everything is reset, including isItem, so the next
                                                // record starts empty and counts as an item only
                                                // after another item start tag.
                                                title = null;
                                                link = null;
                                                description = null;
                                                isItem = false;
                                                image = null;
                                                pubDate = null;
                                            }
                                        }
                                    } finally {
                                        // The stream is closed even when parsing throws.
                                        stream.close();
                                    }

                                    Log.e("RssFeedModel items", ""+items.size());

                                    // Copies the parsed items into rssFeed_list, logging each
                                    // field on the way.
                                    if (items.size() > 0) {
                                        for (int i_feed = 0; i_feed < items.size(); i_feed++) {

                                            RssFeedModel rssFeed_item = items.get(i_feed);
                                            Log.e("i ", "" + i_feed);
                                            Log.e("title ", "" + rssFeed_item.title);
                                            Log.e("link ", "" + rssFeed_item.link);
                                            Log.e("pubDate ", "" + rssFeed_item.pubDate);
                                            Log.e("description ", "" + rssFeed_item.description);
                                            Log.e("img_url ", "" + rssFeed_item.img_url);
                                            rssFeed_list.add(rssFeed_item);
                                        }
                                    }
                                    Log.e("Google imageURL", "" + imageURL);
                                }

                                // The list and today's date are cached even when the list is
                                // empty.
                                String str_json = gson.toJson(rssFeed_list);
                                MySharedPreferences.Companion.getInstance(News_List_Activity.this).putString("KEY_yoga_News_list", str_json);
                                MySharedPreferences.Companion.getInstance(News_List_Activity.this).putString("KEY_News_Date", str_today_date);

                                display_list();

                            } catch (Exception e) {
                                // If parsing or caching fails, the exception is logged here,
                                // display_list is not called, and the shimmer is still stopped
                                // just below.
                                Log.e("Call_API_get_News_list " + "RssFeedModel ", "" + e);
                            }

                            // Runs after both success and a caught failure, so the shimmer never
                            // stays on once a response has arrived.
                            hide_shimmer_view();
                        }catch (Throwable th){
                            throw th;
                        }

                    },
                    error -> {
                        Log.e("Call_API_get_News_list " + "error", "" + error.getMessage());

                        // On a request error, the list is shown as it stands. On a first load that
                        // list is empty, so the no-data text appears.
                        display_list();
                    });
            // Add the request to the RequestQueue.
            stringRequest.setShouldCache(false);
            // With caching turned off, Volley does not store the response, so every visit asks the
            // network again.
            AppApplication.Companion.getInstance().addToRequestQueue(stringRequest);

        } catch (Exception ex) {
            // Runs when building or queueing the request throws. No callback will come, so the
            // shimmer is stopped here.
            Log.e("Call_API_get_News_list " + "addToRequestQueue", "" + ex);

            hide_shimmer_view();
        }
    }

    private void display_list() {

        hide_shimmer_view();

        if (rssFeed_list.size() > 0) {

            ArrayList<RssFeedModel> newsWithAds = new ArrayList<>();
            //Add Native Ads
            for (int i = 0; i < rssFeed_list.size(); i++) {
                RssFeedModel news_item = rssFeed_list.get(i);
                //Add a native ad slot every nativeAdFrequency items
                if (!ConstantData.adRemoveFlag) {
                    // Example with frequency "5" and 12 articles: a null goes in before indexes 5
                    // and 10. That gives 5 articles, an ad, 5 articles, an ad, 2 articles and then
                    // the footer null, 15 entries in all.
                    if (i > 0 && i % Integer.parseInt(AppAdmob.nativeAdFrequency) == 0) {
                        newsWithAds.add(null);
                        newsWithAds.add(news_item);
                    } else {
                        newsWithAds.add(news_item);
                    }
                } else {
                    newsWithAds.add(news_item);
                }
            }
            newsWithAds.add(null); // footer row: the adapter draws the last entry as the footer

            binding.lstNews.setVisibility(View.VISIBLE);
            binding.txtNoData.setVisibility(View.GONE);

            // The adapter gets newsWithAds, not rssFeed_list, so adapter positions count the ad
            // and footer rows too.
            news_list_adapter = new News_List_Adapter(News_List_Activity.this, newsWithAds);
            binding.lstNews.setHasFixedSize(true);
            binding.lstNews.setLayoutManager(new LinearLayoutManager(News_List_Activity.this));
            binding.lstNews.setItemAnimator(new DefaultItemAnimator());
            binding.lstNews.setAdapter(news_list_adapter);
        } else {
            binding.lstNews.setVisibility(View.GONE);
            binding.txtNoData.setVisibility(View.VISIBLE);
        }

        // This also runs when the list is empty. An adapter made by an earlier call keeps its own
        // list and is only refreshed.
        if (news_list_adapter != null) {
            news_list_adapter.notifyDataSetChanged();//Refresh List
        }
    }

    /**
     * Stops the animation, removes the shimmer overlay and hides the container, so the views
     * underneath show.
     */
    private void hide_shimmer_view(){
        binding.shimmerViewContainer.stopShimmer();
        binding.shimmerViewContainer.hideShimmer();
        binding.shimmerViewContainer.showShimmer(false);
        binding.shimmerViewContainer.setVisibility(View.GONE);
    }

    /**
     * Makes the container visible before starting the animation, so the loading placeholder is on
     * screen during the request.
     */
    private void show_shimmer_view(){
        binding.shimmerViewContainer.setVisibility(View.VISIBLE);
        binding.shimmerViewContainer.showShimmer(true);
        binding.shimmerViewContainer.startShimmer();
    }

    /**
     * Renders the list built by display_list. Null entries are ad rows, except the last entry,
     * which is always the footer whatever it holds.
     */
    public class News_List_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * These view-type ids only need to be distinct and to match what getItemViewType returns.
         */
        private final int VIEW_TYPE_ITEM = 0;
        private final int VIEW_TYPE_NATIVE_ADS = 2; //Native ads
        private final int VIEW_TYPE_FOOTER = 1;
        private final ArrayList<RssFeedModel> rssFeed_list_adpt;
        /**
         * Used by Glide and to start the detail activity. Only the two-argument constructor sets
         * it.
         */
        private Context my_context;

        private News_List_Adapter(ArrayList<RssFeedModel> rssFeed_list_adpt) {
            this.rssFeed_list_adpt = rssFeed_list_adpt;
        }

        private News_List_Adapter(Context my_context, ArrayList<RssFeedModel> rssFeed_list_adpt) {
            this.rssFeed_list_adpt = rssFeed_list_adpt;
            this.my_context = my_context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view;

            switch (viewType) {
                case VIEW_TYPE_ITEM:
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.row_news_list, parent, false);

                    return new MyViewHolder(view);
                case VIEW_TYPE_FOOTER:
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.row_news_list_footer, parent, false);

                    return new MyFooterViewHolder(view);
                case VIEW_TYPE_NATIVE_ADS:
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.medium_rectangle_ad, parent, false);

                    return new MyViewHolderAds(view);
            }
            return null;
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return rssFeed_list_adpt == null ? 0 : rssFeed_list_adpt.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case VIEW_TYPE_ITEM:
                    MyViewHolder rowHolder = (MyViewHolder) holder;

                    try {

                        // The position is stored as a string tag. The thumbnail callback compares
                        // the title tag, and the click listener parses the row tag.
                        rowHolder.txt_title.setTag(position + "");
                        rowHolder.linearMain_RowNews.setTag(position + "");
                        rowHolder.img_news.setImageResource(R.mipmap.news_placeholder);//Reset while Scrolling

                        // Fetches the preview for the article link on every bind. Glide loads the
                        // thumbnail only when the holder still shows this position and both the
                        // thumbnail URL and the title are non-empty. Otherwise the placeholder stays.
                        URLEmbeddedTask mURLEmbeddedTask = new URLEmbeddedTask((URLEmbeddedData data) -> {
                            try {
                                if ((position + "").equals(rowHolder.txt_title.getTag()) && !(TextUtils.isEmpty(data.getThumbnailURL()) || TextUtils.isEmpty(data.getTitle()))) {
                                    Log.e("onLoadURLCompleted ", "data.getThumbnailURL() " + data.getThumbnailURL());
                                    Log.e("onLoadURLCompleted ", "data.getTitle() " + data.getTitle());

                                    RequestOptions requestOptions = new RequestOptions();
                                    requestOptions = requestOptions.centerCrop().placeholder(R.mipmap.news_placeholder).error(R.mipmap.news_placeholder);

                                    Glide.with(my_context).load(data.getThumbnailURL()).apply(requestOptions).into(rowHolder.img_news);
                                }else {
                                    Log.e("onLoadURLCompleted ", "data.getThumbnailURL() ");
                                }
                            }catch (Exception e){
                                Log.e("onLoadURLCompleted ", "data.getThumbnailURL() "+e);
                            }
                        });
                        // The article link is the task's only argument.
                        mURLEmbeddedTask.execute(new String[]{rssFeed_list_adpt.get(position).link});

                        rowHolder.txt_title.setText(rssFeed_list_adpt.get(position).title);
                        rowHolder.txt_date.setText(rssFeed_list_adpt.get(position).pubDate);

                        rowHolder.linearMain_RowNews.setOnClickListener(view -> {
                            // The position comes from the tag set at bind time, so the listener
                            // reads the row's current tag rather than a captured index.
                            int itemPosition = Integer.parseInt(view.getTag().toString());

                            if (itemPosition >= 0) {
                                // Only articles with a non-empty title open the detail screen,
                                // with the link under "news_url".
                                if (rssFeed_list_adpt.get(itemPosition).title != null && rssFeed_list_adpt.get(itemPosition).title.length() > 0) {
                                    try {
                                        String news_url = rssFeed_list_adpt.get(itemPosition).link;

                                        Bundle bundle = new Bundle();
                                        bundle.putString("news_url", news_url);

                                        Intent intent = new Intent(my_context, News_Details_Activity.class);
                                        intent.putExtras(bundle);
                                        my_context.startActivity(intent);
                                    } catch (Exception e) {
                                        Log.e("Exception ", " " + e);
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        Log.e("MyViewHolder ", " " + e);
                    }
                    break;
                case VIEW_TYPE_FOOTER:
                    MyFooterViewHolder footerHolder = (MyFooterViewHolder) holder;
                    // The footer hides its load-more text. The powered-by image stays as inflated.
                    footerHolder.txtLoadMoreData.setVisibility(View.GONE);
                    break;

                case VIEW_TYPE_NATIVE_ADS:
                    MyViewHolderAds myViewHolderAds = (MyViewHolderAds) holder;
                    try {

                        // The ad is filled only while the Ad_Remove_Count preference is false. Ad
                        // slot placement in display_list checks ConstantData.adRemoveFlag instead.
                        if (!MySharedPreferences.Companion.getInstance(News_List_Activity.this).getBoolean("Ad_Remove_Count")) {
                            // Native Ads
                            AppAdmob.Companion.populateNativeAdFullView(News_List_Activity.this,News_List_Activity.this, myViewHolderAds.medium_rectangle_view, R.layout.native_ad_news_list);
                        }

                    } catch (Exception e) {
                        Log.e("NativeAd Exception ", "" + e);
                    }
                    break;
            }
        }

        @Override
        public int getItemViewType(int position) {
            Log.e("rssFeed_list_adpt", "" + rssFeed_list_adpt.size());
            // The footer check comes before the null check, so the trailing null becomes the
            // footer rather than an ad. For the 15-entry example, position 14 is the footer and
            // positions 5 and 11 are ads.
            if (position == rssFeed_list_adpt.size() - 1) {
                return VIEW_TYPE_FOOTER;
            } else if (position < rssFeed_list_adpt.size() && rssFeed_list_adpt.get(position) == null) {
                return VIEW_TYPE_NATIVE_ADS;
            } else {
                return VIEW_TYPE_ITEM;
            }
        }
        /**
         * Holds the title, date, thumbnail and clickable container of one news row.
         */
        private class MyViewHolder extends RecyclerView.ViewHolder {

            private final LinearLayout linearMain_RowNews;
            private final AppCompatTextView txt_date;
            private final AppCompatTextView txt_title;
            private final AppCompatImageView img_news;

            MyViewHolder(View view) {
                super(view);

                linearMain_RowNews = view.findViewById(R.id.linearMain_RowNews);
                txt_date = view.findViewById(R.id.txt_date);
                txt_title = view.findViewById(R.id.txt_title);
                img_news = view.findViewById(R.id.img_news);
            }
        }

        /*App Ads Viewholder*/
        private class MyViewHolderAds extends RecyclerView.ViewHolder {

            private final LinearLayout medium_rectangle_view;

            MyViewHolderAds(View view) {
                super(view);

                medium_rectangle_view = view.findViewById(R.id.medium_rectangle_view);
            }
        }

        /**
         * Holds the footer's powered-by image and load-more text. Binding hides the text.
         */
        private class MyFooterViewHolder extends RecyclerView.ViewHolder {

            private final AppCompatImageView powered_by_google;
            private final AppCompatTextView txtLoadMoreData;

            MyFooterViewHolder(View view) {
                super(view);

                powered_by_google = view.findViewById(R.id.powered_by_google);
                txtLoadMoreData = view.findViewById(R.id.txtLoadMoreData);
            }
        }
    }
}

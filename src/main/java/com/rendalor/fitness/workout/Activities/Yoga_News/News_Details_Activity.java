/*
 * Shows one news article in a WebView inside the app. onCreate runs ConstantData.prefMemory, sets
 * a yoga-news header whose back arrow finishes the activity, then loads the address passed under
 * ConstantData.NEWS_URL, or the default. NewsWebViewClient keeps each followed link inside the
 * same WebView, and after each page finishes it switches the title to the news-detail label and
 * hides the progress bar.
 */
package com.rendalor.fitness.workout.Activities.Yoga_News;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.rendalor.fitness.workout.Data.ConstantData;
import com.rendalor.fitness.workout.R;
import com.rendalor.fitness.workout.databinding.ActivityNewsDetailsBinding;

public class News_Details_Activity extends AppCompatActivity {

    /**
     * Loaded when the intent carries no news URL.
     */
    private String url = "https://www.google.co.in";
    /**
     * Besides the outer setup, the inner client writes through this field when a page finishes.
     */
    private ActivityNewsDetailsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNewsDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        init();
        setActionBar();
        loadNewsPage();
    }

    /**
     * The webview's client: every link loads inside it, and a finished page hides the spinner.
     */
    public class NewsWebViewClient extends android.webkit.WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.e("url onPageStarted ", url);
            super.onPageStarted(view, url, favicon);

        }

        /**
         * Returning true tells the WebView that the load is already handled, so it does not also
         * load the address on its own.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view,
                                                String url) {
            view.loadUrl(url);
            Log.e("url shouldOverrideUrlLoading change ", url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            Log.e("url onPageFinished ", url);
            super.onPageFinished(view, url);

            // The title changes from the yoga-news label set in setActionBar to the detail label
            // only once a page has finished.
            binding.viewHeader.txtActionbarTitle.setText("" + getResources().getString(R.string.str_news_detail));
            binding.progressBar1.setVisibility(View.GONE);
        }
    }

    private void init() {
        ConstantData.prefMemory(this);
    }

    private void setActionBar() {
        binding.viewHeader.txtActionbarTitle.setText("" + getResources().getString(R.string.str_yoga_news));
        binding.viewHeader.imgBack.setVisibility(View.VISIBLE);
        binding.viewHeader.imgBack.setOnClickListener(view -> finish());
    }

    private void loadNewsPage() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Extras without NEWS_URL keep the default address.
            url = bundle.getString(ConstantData.NEWS_URL, url);
            Log.e("str_url", url);
        }
        try {
            // The spinner is tinted with colorPrimary and shown before loading starts; only
            // onPageFinished hides it.
            binding.progressBar1.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
            binding.progressBar1.setVisibility(View.VISIBLE);
            // JavaScript is turned on, and overview mode with a wide viewport fits the page to the
            // screen width.
            binding.webview.getSettings().setJavaScriptEnabled(true);
            binding.webview.getSettings().setLoadWithOverviewMode(true);
            binding.webview.getSettings().setUseWideViewPort(true);

            binding.webview.setWebChromeClient(new WebChromeClient());
            binding.webview.setWebViewClient(new NewsWebViewClient());
            binding.webview.loadUrl(url);
        } catch (Exception webErr) {
            Log.e("News Detail webview err", webErr + "");
        }
    }
}

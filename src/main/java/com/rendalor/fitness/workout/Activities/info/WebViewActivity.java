package com.rendalor.fitness.workout.Activities.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.rendalor.fitness.workout.databinding.WebviewActicityBinding;

/**
 * Shows the page of the "URL" extra inside the app, for links that no browser can open.
 */
public class WebViewActivity extends AppCompatActivity {

    private WebviewActicityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebviewActicityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Links inside the page stay in this view instead of leaving for a browser.
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (!TextUtils.isEmpty(view.getTitle())) {
                    setTitle(view.getTitle());
                }
            }
        });
        binding.webview.getSettings().setJavaScriptEnabled(true);

        String url = getIntent().getStringExtra("URL");
        if (!TextUtils.isEmpty(url)) {
            binding.webview.loadUrl(url);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (binding.webview.canGoBack()) {
            binding.webview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}

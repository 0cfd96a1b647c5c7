// Stand-in for Glide (com.bumptech.glide, not served by any reachable registry): one image load.
package com.bumptech.glide;

import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.squareup.picasso.Picasso;

/** Loads through Picasso; when Picasso is not set up (its provider not installed) the placeholder is shown. */
public class RequestBuilder {
    private final RequestOptions options = new RequestOptions();
    private String url;

    RequestBuilder() {
    }

    public RequestBuilder load(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder apply(RequestOptions requestOptions) {
        options.apply(requestOptions);
        return this;
    }

    public RequestBuilder circleCrop() {
        options.circleCrop();
        return this;
    }

    public void into(ImageView view) {
        Picasso picasso;
        try {
            picasso = Picasso.get();
        } catch (IllegalStateException e) {
            Log.e("Glide", "Picasso unavailable: " + e.getMessage());
            if (options.getPlaceholderId() != 0) view.setImageResource(options.getPlaceholderId());
            return;
        }
        options.applyTo(picasso.load(TextUtils.isEmpty(url) ? null : url)).into(view);
    }
}

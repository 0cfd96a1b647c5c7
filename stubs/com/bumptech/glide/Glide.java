// Stand-in for Glide (com.bumptech.glide, not served by any reachable registry): entry point handing on to Picasso.
package com.bumptech.glide;

import android.content.Context;

public final class Glide {
    private Glide() {
    }

    public static RequestBuilder with(Context context) {
        return new RequestBuilder();
    }
}

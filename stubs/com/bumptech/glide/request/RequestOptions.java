// Stand-in for Glide (com.bumptech.glide, not served by any reachable registry): image request options.
package com.bumptech.glide.request;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/** Placeholder, error image and crop; handed on to a Picasso request by applyTo. */
public class RequestOptions {
    private int placeholderId, errorId;
    private boolean centerCrop, circleCrop;

    public RequestOptions centerCrop() {
        centerCrop = true;
        return this;
    }

    public RequestOptions circleCrop() {
        circleCrop = true;
        return this;
    }

    public RequestOptions placeholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    public RequestOptions error(int resourceId) {
        errorId = resourceId;
        return this;
    }

    public int getPlaceholderId() {
        return placeholderId;
    }

    /** Copies the options set on other onto this one. */
    public RequestOptions apply(RequestOptions other) {
        if (other.placeholderId != 0) placeholderId = other.placeholderId;
        if (other.errorId != 0) errorId = other.errorId;
        centerCrop |= other.centerCrop;
        circleCrop |= other.circleCrop;
        return this;
    }

    public RequestCreator applyTo(RequestCreator request) {
        if (placeholderId != 0) request.placeholder(placeholderId);
        if (errorId != 0) request.error(errorId);
        if (centerCrop) request.fit().centerCrop();
        // With centerCrop also set, both crops run here; in Glide the crop set last replaces the
        // other.
        if (circleCrop) request.transform(new CircleCrop());
        return request;
    }

    /** Crops the middle square of the image to a circle. */
    private static class CircleCrop implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {
            int size = Math.min(source.getWidth(), source.getHeight());
            // Keeps the source's own size; Glide's circle crop scales to the target view.
            Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
            Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint);
            if (square != source) square.recycle();
            source.recycle();
            return out;
        }

        @Override
        public String key() {
            return "circleCrop";
        }
    }
}

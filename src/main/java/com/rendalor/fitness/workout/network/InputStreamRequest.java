/*
 * Volley request whose parsed result is the raw response body as a byte array:
 * parseNetworkResponse wraps the bytes with cache headers, and deliverResponse hands them to the
 * listener.
 */
package com.rendalor.fitness.workout.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

public class InputStreamRequest extends Request<byte[]> {

    private final Response.Listener<byte[]> mListener;

    public InputStreamRequest(String url, Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
        this(Method.GET, url, listener, errorListener);
    }

    public InputStreamRequest(int method, String url, Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        // Volley's response cache is turned off, so every dispatch goes to the network instead of
        // returning a stored body.
        setShouldCache(false);
        mListener = listener;
    }


    @Override
    protected void deliverResponse(byte[] response) {
        mListener.onResponse(response);
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        // Both branches return the same success result, so an InputStreamNetworkResponse is
        // handled like any other response and only its buffered data bytes reach the listener.
        if (response instanceof InputStreamNetworkResponse){
            return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
        }
        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
    }
}

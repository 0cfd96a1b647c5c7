/*
 * Volley network response that carries an InputStream next to the usual status, body bytes,
 * headers and not-modified flag, so that a request can reach the raw stream as well as the
 * buffered data.
 */
package com.rendalor.fitness.workout.network;

import com.android.volley.NetworkResponse;

import java.io.InputStream;
import java.util.Map;

public class InputStreamNetworkResponse extends NetworkResponse {
    /**
     * Stored exactly as passed in; none of the constructors read or close it.
     */
    public final InputStream ins;

    public InputStreamNetworkResponse(int statusCode, byte[] data, InputStream inputStream, Map<String, String> headers, boolean notModified) {
        super(statusCode, data, headers, notModified);
        this.ins = inputStream;
    }

    public InputStreamNetworkResponse(byte[] data, InputStream ins) {
        super(data);
        this.ins = ins;
    }

    public InputStreamNetworkResponse(byte[] data, InputStream ins, Map<String, String> headers) {
        super(data, headers);
        this.ins = ins;
    }
}

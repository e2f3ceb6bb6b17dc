/*
 * Sends a blocking POST of the given body to the URL and returns the whole response body as a
 * string; SplashScreen calls it from a background task.
 */
package com.telteza.musicinstruments.network;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.IOException;

public class WebClient {
    public static String fetchBody(OkHttpClient client, final HttpUrl url, final RequestBody body) throws
            IOException {
        Request request = new Request.Builder().url(url).post(body).build();
        return client.newCall(request).execute().body().string();
    }
}

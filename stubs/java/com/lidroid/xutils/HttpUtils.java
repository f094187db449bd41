/*
 * Posts the form body on a new thread and hands the reply or the failure to the callback on the
 * main looper.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for xUtils 2's HttpUtils (not served by any registry): sends the request's form
 * fields over HttpURLConnection on a background thread and hands the answer to the callback on
 * the main looper.
 */
public class HttpUtils {

    /**
     * Returns nothing, whereas xUtils 2 returns an HttpHandler, and onStart is never called here.
     */
    public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                     final RequestCallBack<String> callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod(method.name());
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(params.getBody().getBytes(StandardCharsets.UTF_8));
                    }
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException(connection.getResponseCode() + " " + connection.getResponseMessage());
                    }
                    final String result = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                    main.post(() -> callBack.onSuccess(new ResponseInfo<>(result)));
                } catch (IOException e) {
                    main.post(() -> callBack.onFailure(new HttpException(e.toString()), e.toString()));
                }
            }
        }.start();
    }
}

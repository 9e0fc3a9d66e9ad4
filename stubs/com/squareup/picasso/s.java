// Stand-in for com.squareup.picasso.OkHttp3Downloader under its shrunk name com.squareup.picasso.s; hands every
// call on to a real OkHttp3Downloader (which is final) over the okhttp3.OkHttpClient it is given.
package com.squareup.picasso;

import java.io.IOException;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class s implements Downloader {
    private final OkHttp3Downloader downloader;

    public s(OkHttpClient client) {
        downloader = new OkHttp3Downloader(client);
    }

    @Override
    public Response load(Request request) throws IOException {
        return downloader.load(request);
    }

    @Override
    public void shutdown() {
        downloader.shutdown();
    }
}

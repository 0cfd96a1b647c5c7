// Stand-in for the network route to the outside HTTP hosts for OkHttp clients (Picasso's), which open their own sockets instead of java.net.URL connections.
package localserver;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Sends requests for the hosts listed in hosts.txt to the local server, as {@link Hosts} does for java.net.URL. */
public final class OkHttpRedirect implements Interceptor {

    /** A client with this interceptor, e.g. for {@code new OkHttp3Downloader(OkHttpRedirect.client())}. */
    public static OkHttpClient client() {
        return new OkHttpClient.Builder().addInterceptor(new OkHttpRedirect()).build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        if (Hosts.isListed(url.host())) {
            HttpUrl local = url.newBuilder()
                    .scheme("http")
                    .host("127.0.0.1")
                    .port(ReplacementServer.port())
                    .encodedPath("/" + url.host() + url.encodedPath())
                    .build();
            request = request.newBuilder().url(local).build();
        }
        return chain.proceed(request);
    }
}

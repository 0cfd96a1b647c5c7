// Stand-in for the com.nguyencse link preview library (not served by any reachable registry): fetches a page's preview.
package com.nguyencse;

import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * execute(url) downloads the page on a background thread, reads its og:title (falling back to
 * &lt;title&gt;), og:description and og:image (resolved against the page address) and hands the
 * result to the listener on the main thread; a page that cannot be read gives empty fields.
 */
public class URLEmbeddedTask extends AsyncTask<String, Void, URLEmbeddedData> {
    private static final int MAX_BYTES = 512 * 1024;
    private static final Pattern META = Pattern.compile("<meta\\s[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern TITLE = Pattern.compile("<title[^>]*>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern CHARSET = Pattern.compile("charset=([\\w-]+)", Pattern.CASE_INSENSITIVE);

    public interface OnLoadURLListener {
        void onLoadURLCompleted(URLEmbeddedData data);
    }

    private final OnLoadURLListener listener;

    public URLEmbeddedTask(OnLoadURLListener listener) {
        this.listener = listener;
    }

    @Override
    protected URLEmbeddedData doInBackground(String... urls) {
        String title = "", description = "", image = "";
        try {
            URL url = new URL(urls[0]);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setInstanceFollowRedirects(true);
            String html;
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; out.size() < MAX_BYTES && (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                String type = connection.getContentType();
                Matcher cs = CHARSET.matcher(type != null ? type : "");
                html = out.toString(cs.find() && Charset.isSupported(cs.group(1)) ? cs.group(1) : "UTF-8");
            } finally {
                connection.disconnect();
            }
            Matcher meta = META.matcher(html);
            while (meta.find()) {
                String tag = meta.group();
                String key = attribute(tag, "property");
                if (key.isEmpty()) key = attribute(tag, "name");
                String content = attribute(tag, "content");
                if (key.equalsIgnoreCase("og:title") && title.isEmpty()) title = content;
                else if (key.equalsIgnoreCase("og:description") && description.isEmpty()) description = content;
                else if (key.equalsIgnoreCase("og:image") && image.isEmpty()) image = content;
            }
            Matcher t = TITLE.matcher(html);
            if (title.isEmpty() && t.find()) title = Html.fromHtml(t.group(1).trim(), Html.FROM_HTML_MODE_LEGACY).toString();
            if (!image.isEmpty()) image = new URL(connection.getURL(), image).toString();
        } catch (Exception e) {
            Log.e("URLEmbeddedTask", "" + e);
        }
        return new URLEmbeddedData(title, description, image);
    }

    @Override
    protected void onPostExecute(URLEmbeddedData data) {
        if (listener != null) listener.onLoadURLCompleted(data);
    }

    private static String attribute(String tag, String name) {
        Matcher m = Pattern.compile("\\s" + name + "\\s*=\\s*(\"([^\"]*)\"|'([^']*)')", Pattern.CASE_INSENSITIVE).matcher(tag);
        if (!m.find()) return "";
        String value = m.group(2) != null ? m.group(2) : m.group(3);
        return Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }
}

// Stand-in for the outside HTTP hosts the app calls (news feed, article pages, shop feed, places API, radio directory and streams): one local server answering from stubs/localserver/data.
package localserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;

/**
 * Requests arrive as /&lt;original-host&gt;/&lt;original-path&gt;?&lt;query&gt; (see {@link Hosts}).
 * Answers are built from the data files and the request's parameters:
 * <ul>
 * <li>news.google.com/rss/search?q=..&amp;hl=..&amp;gl=..: RSS of the news items in hl's language matching every word of q;</li>
 * <li>each news item's link: an HTML page with og:title, og:description, og:image; its image: a PNG;</li>
 * <li>shop-feed.example/wp-json/WP/v2/products/&lt;vendor&gt;/categories/&lt;category&gt;: that category's products;</li>
 * <li>maps.googleapis.com/maps/api/place/textsearch/json, details/json, photo: Places-shaped answers;</li>
 * <li>yp.shoutcast.com/sbin/tunein-station.pls?id=..: a playlist whose File1 is the station's stream;</li>
 * <li>each station's stream address: a few seconds of MP3 silence at the station's bit rate.</li>
 * </ul>
 * GET /__requests lists the requests received so far ("?clear=1" also empties the list).
 */
public final class ReplacementServer {
    /** System property holding the port, shared by every class loader of the JVM. */
    public static final String PORT_PROPERTY = "localserver.port";
    /** System property naming the folder of hosts.txt and data/ (default stubs/localserver). */
    public static final String DIR_PROPERTY = "localserver.dir";
    /** System property giving "now" in epoch milliseconds for open_now (default: the clock). */
    public static final String NOW_PROPERTY = "localserver.now";

    private static final int PAGE_SIZE = 20;
    private static final int STREAM_SECONDS = 8;
    private static final int SEARCH_LIMIT_METRES = 50000;
    private static final int PLACE_UTC_OFFSET = 330;
    private static final String[] DAYS = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();

    private static JsonArray news, places, stations;
    private static JsonObject products;
    private static final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private ReplacementServer() {
    }

    /** Starts the server once per JVM (later calls, from any class loader, return the same port). */
    public static synchronized int start() {
        synchronized (URL.class) {
            String known = System.getProperty(PORT_PROPERTY);
            if (known != null) return Integer.parseInt(known);
            try {
                loadData();
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
                server.createContext("/", ReplacementServer::handle);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "localserver");
                    t.setDaemon(true);
                    return t;
                }));
                // Started from a daemon thread so that the server's dispatcher thread is a daemon
                // too and never keeps the JVM alive.
                Thread starter = new Thread(server::start, "localserver-start");
                starter.setDaemon(true);
                starter.start();
                starter.join();
                int port = server.getAddress().getPort();
                System.setProperty(PORT_PROPERTY, String.valueOf(port));
                return port;
            } catch (IOException e) {
                throw new IllegalStateException("local server did not start", e);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
    }

    /** The server's port (starting it if needed). */
    public static int port() {
        return start();
    }

    /** http://127.0.0.1:&lt;port&gt; */
    public static String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The requests received so far, oldest first, as "GET /host/path?query"; clear empties the list. */
    public static List<String> requests(boolean clear) throws IOException {
        URL url = new URL(baseUrl() + "/__requests" + (clear ? "?clear=1" : ""));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
        try (InputStream in = connection.getInputStream()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            List<String> lines = new ArrayList<>();
            for (String line : text.split("\n")) if (!line.isEmpty()) lines.add(line);
            return lines;
        } finally {
            connection.disconnect();
        }
    }

    /** The folder of hosts.txt and data/. */
    static Path dir() {
        return Paths.get(System.getProperty(DIR_PROPERTY, "stubs/localserver"));
    }

    private static void loadData() throws IOException {
        Path data = dir().resolve("data");
        news = read(data.resolve("news.json")).getAsJsonArray();
        products = read(data.resolve("products.json")).getAsJsonObject();
        places = read(data.resolve("places.json")).getAsJsonArray();
        stations = read(data.resolve("stations.json")).getAsJsonArray();
    }

    private static JsonElement read(Path file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- dispatch

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        Reply(int status, String type, String body) {
            this(status, type, body.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String raw = uri.getRawPath();
            String query = uri.getRawQuery();
            String method = exchange.getRequestMethod();
            int slash = raw.indexOf('/', 1);
            String host = (slash < 0 ? raw.substring(1) : raw.substring(1, slash)).toLowerCase(Locale.ROOT);
            String path = slash < 0 ? "/" : raw.substring(slash);
            Map<String, String> params = parseQuery(query);
            Reply reply;
            if (host.equals("__requests")) {
                synchronized (requests) {
                    reply = new Reply(200, "text/plain; charset=utf-8", String.join("\n", requests) + "\n");
                    if (params.containsKey("clear")) requests.clear();
                }
            } else {
                requests.add(method + " /" + host + path + (query != null ? "?" + query : ""));
                if (!method.equals("GET") && !method.equals("HEAD")) {
                    reply = new Reply(405, "text/plain", "Method Not Allowed");
                } else {
                    reply = route(host, path, params);
                }
            }
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            for (Map.Entry<String, String> h : reply.headers.entrySet()) {
                exchange.getResponseHeaders().set(h.getKey(), h.getValue());
            }
            if (method.equals("HEAD")) {
                exchange.getResponseHeaders().set("Content-Length", String.valueOf(reply.body.length));
                exchange.sendResponseHeaders(reply.status, -1);
            } else {
                exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } catch (Exception e) {
            byte[] body = ("Internal Server Error: " + e).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    private static Reply route(String host, String path, Map<String, String> q) {
        switch (host) {
            case "news.google.com":
                if (path.equals("/rss/search")) return rss(q);
                break;
            case "maps.googleapis.com":
                if (path.equals("/maps/api/place/textsearch/json")) return textSearch(q);
                if (path.equals("/maps/api/place/details/json")) return details(q);
                if (path.equals("/maps/api/place/photo")) return photo(q);
                break;
            case "yp.shoutcast.com":
                if (path.equals("/sbin/tunein-station.pls")) return playlist(q);
                break;
            case "shop-feed.example":
                if (path.startsWith("/wp-json/")) return productFeed(path, q);
                break;
            default:
                break;
        }
        String target = host + path;
        for (JsonElement e : news) {
            JsonObject item = e.getAsJsonObject();
            if (target.equals(hostAndPath(str(item, "link")))) return article(item);
            if (target.equals(hostAndPath(str(item, "image")))) return image(320, 180, target);
        }
        for (Map.Entry<String, JsonElement> category : products.entrySet()) {
            for (JsonElement e : category.getValue().getAsJsonArray()) {
                if (target.equals(hostAndPath(str(e.getAsJsonObject(), "featured_image_thumbnail")))) {
                    return image(300, 300, target);
                }
            }
        }
        for (JsonElement e : stations) {
            JsonObject station = e.getAsJsonObject();
            if (target.equals(hostAndPath(str(station, "stream")))) return stream(station);
        }
        return notFound();
    }

    private static Reply notFound() {
        return new Reply(404, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><title>404 Not Found</title></head><body><h1>Not Found</h1></body></html>");
    }

    // ---------------------------------------------------------------- news

    private static Reply rss(Map<String, String> q) {
        String query = q.getOrDefault("q", "");
        String hl = q.getOrDefault("hl", "en-US");
        String gl = q.getOrDefault("gl", "US");
        String ceid = q.getOrDefault("ceid", gl + ":" + hl);
        List<String> words = words(query);
        // Written without whitespace between elements, like the real feed; the generator element
        // comes first, as there.
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
        sb.append("<rss version=\"2.0\" xmlns:media=\"http://search.yahoo.com/mrss/\"><channel>");
        sb.append("<generator>NFE/5.0</generator>");
        sb.append("<title>").append(xml("\"" + query + "\" - Google News")).append("</title>");
        sb.append("<link>").append(xml("https://news.google.com/search?q=" + enc(query) + "&hl=" + enc(hl) + "&gl=" + enc(gl) + "&ceid=" + enc(ceid))).append("</link>");
        sb.append("<language>").append(xml(hl.contains("-") ? hl : hl + "-" + gl)).append("</language>");
        sb.append("<webMaster>news-webmaster@google.com</webMaster>");
        sb.append("<copyright>").append(Calendar.getInstance().get(Calendar.YEAR)).append(" Google LLC</copyright>");
        sb.append("<lastBuildDate>").append(httpDate(new Date())).append("</lastBuildDate>");
        sb.append("<description>Google News</description>");
        for (JsonElement e : news) {
            JsonObject item = e.getAsJsonObject();
            if (words.isEmpty() || !matches(words, str(item, "title") + " " + str(item, "description"))) continue;
            // Items are in English unless they say otherwise; the feed holds those in hl's language.
            String language = item.has("language") ? str(item, "language") : "en";
            if (!language.equalsIgnoreCase(hl.split("-")[0])) continue;
            String link = str(item, "link");
            String source = str(item, "source");
            String summary = "<a href=\"" + link + "\" target=\"_blank\">" + str(item, "title") + "</a>&nbsp;&nbsp;<font color=\"#6f6f6f\">" + source + "</font>";
            sb.append("<item>");
            sb.append("<title>").append(xml(str(item, "title") + " - " + source)).append("</title>");
            sb.append("<link>").append(xml(link)).append("</link>");
            sb.append("<guid isPermaLink=\"false\">").append(xml(sha1(link).substring(0, 24))).append("</guid>");
            sb.append("<pubDate>").append(xml(str(item, "pubDate"))).append("</pubDate>");
            sb.append("<description>").append(xml(summary)).append("</description>");
            sb.append("<source url=\"").append(xml(origin(link))).append("\">").append(xml(source)).append("</source>");
            sb.append("</item>");
        }
        sb.append("</channel></rss>");
        return new Reply(200, "application/xml; charset=utf-8", sb.toString());
    }

    private static Reply article(JsonObject item) {
        String title = html(str(item, "title"));
        String html = "<!DOCTYPE html><html lang=\"en\"><head><meta charset=\"utf-8\">"
                + "<title>" + title + " | " + html(str(item, "source")) + "</title>"
                + "<meta property=\"og:type\" content=\"article\">"
                + "<meta property=\"og:site_name\" content=\"" + html(str(item, "source")) + "\">"
                + "<meta property=\"og:title\" content=\"" + title + "\">"
                + "<meta property=\"og:description\" content=\"" + html(str(item, "description")) + "\">"
                + "<meta property=\"og:image\" content=\"" + html(str(item, "image")) + "\">"
                + "<meta property=\"og:url\" content=\"" + html(str(item, "link")) + "\">"
                + "</head><body><article><h1>" + title + "</h1><p><time>" + html(str(item, "pubDate")) + "</time></p>"
                + "<p>" + html(str(item, "description")) + "</p><p>" + html(str(item, "body")) + "</p></article></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html);
    }

    // ---------------------------------------------------------------- shop

    private static Reply productFeed(String path, Map<String, String> q) {
        String[] parts = path.split("/");
        // /wp-json/WP/v2/products/<vendor>/categories/<category>
        if (parts.length != 8 || !parts[2].equalsIgnoreCase("wp") || !parts[3].equals("v2")
                || !parts[4].equals("products") || !parts[6].equals("categories")) {
            JsonObject error = new JsonObject();
            error.addProperty("code", "rest_no_route");
            error.addProperty("message", "No route was found matching the URL and request method.");
            JsonObject data = new JsonObject();
            data.addProperty("status", 404);
            error.add("data", data);
            return json(404, error);
        }
        JsonElement found = products.get(parts[7].toLowerCase(Locale.ROOT));
        JsonArray all = found != null ? found.getAsJsonArray() : new JsonArray();
        int perPage = parseInt(q.get("posts_per_page"), 10);
        int page = Math.max(1, parseInt(q.get("page"), 1));
        JsonArray out = new JsonArray();
        for (int i = 0; i < all.size(); i++) {
            if (perPage < 0 || (i >= (page - 1) * perPage && i < page * perPage)) out.add(all.get(i));
        }
        Reply reply = json(200, out);
        reply.headers.put("X-WP-Total", String.valueOf(all.size()));
        return reply;
    }

    // ---------------------------------------------------------------- places

    private static Reply textSearch(Map<String, String> q) {
        JsonObject denied = checkKey(q, true);
        if (denied != null) return json(200, denied);
        int offset = 0;
        String query = q.get("query");
        String location = q.get("location");
        String token = q.get("pagetoken");
        if (token != null) {
            // The token carries the search it continues; the other parameters are then ignored.
            try {
                String[] t = new String(Base64.getUrlDecoder().decode(token), StandardCharsets.UTF_8).split("\n", -1);
                offset = Integer.parseInt(t[0]);
                query = t[1];
                location = t[2].isEmpty() ? null : t[2];
            } catch (RuntimeException e) {
                return json(200, status("INVALID_REQUEST", true));
            }
        }
        if (query == null || query.trim().isEmpty()) return json(200, status("INVALID_REQUEST", true));
        double[] at = latLng(location);
        if (location != null && at == null) return json(200, status("INVALID_REQUEST", true));

        List<String> words = words(query);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : places) {
            JsonObject p = e.getAsJsonObject();
            String text = str(p, "name") + " " + str(p, "keywords") + " " + p.get("types").toString().replace('_', ' ');
            if (!matches(words, text)) continue;
            // Location and radius only bias a text search: places far off (over 50 km) are left
            // out and the rest come nearest first.
            if (at != null && metres(at, p) > SEARCH_LIMIT_METRES) continue;
            found.add(p);
        }
        if (at != null) {
            found.sort(Comparator.comparingDouble(p -> metres(at, p)));
        } else {
            found.sort(Comparator.comparingDouble(p -> -p.get("rating").getAsDouble()));
        }
        JsonObject body = new JsonObject();
        body.add("html_attributions", new JsonArray());
        // Tokens here work at once, and pages go on until the list runs out, unlike the Places
        // text search, which stops at 60 results in all and answers INVALID_REQUEST when a new
        // token is used before it has become valid.
        if (offset + PAGE_SIZE < found.size()) {
            String next = (offset + PAGE_SIZE) + "\n" + query + "\n" + (location != null ? location : "");
            body.addProperty("next_page_token", Base64.getUrlEncoder().withoutPadding().encodeToString(next.getBytes(StandardCharsets.UTF_8)));
        }
        JsonArray results = new JsonArray();
        for (int i = offset; i < Math.min(found.size(), offset + PAGE_SIZE); i++) {
            JsonObject p = found.get(i);
            JsonObject r = new JsonObject();
            // Every result here is OPERATIONAL, whatever the place, while the Places service
            // reports each place's own status, such as CLOSED_TEMPORARILY.
            r.addProperty("business_status", "OPERATIONAL");
            r.addProperty("formatted_address", str(p, "address"));
            r.add("geometry", geometry(p));
            r.addProperty("icon", "https://maps.gstatic.com/mapfiles/place_api/icons/v1/png_71/generic_business-71.png");
            r.addProperty("id", sha1(str(p, "place_id")));
            r.addProperty("name", str(p, "name"));
            if (p.has("hours")) {
                JsonObject hours = new JsonObject();
                hours.addProperty("open_now", openNow(str(p, "hours")));
                r.add("opening_hours", hours);
            }
            r.add("photos", photos(p));
            r.addProperty("place_id", str(p, "place_id"));
            r.addProperty("rating", p.get("rating").getAsDouble());
            r.addProperty("reference", str(p, "reference"));
            r.add("types", p.get("types"));
            r.addProperty("user_ratings_total", p.get("ratings").getAsInt());
            results.add(r);
        }
        body.add("results", results);
        body.addProperty("status", found.isEmpty() ? "ZERO_RESULTS" : "OK");
        return json(200, body);
    }

    private static Reply details(Map<String, String> q) {
        JsonObject denied = checkKey(q, false);
        if (denied != null) return json(200, denied);
        String reference = q.get("reference");
        String placeId = q.get("place_id");
        if ((reference == null || reference.isEmpty()) && (placeId == null || placeId.isEmpty())) {
            return json(200, status("INVALID_REQUEST", false));
        }
        JsonObject p = null;
        for (JsonElement e : places) {
            JsonObject candidate = e.getAsJsonObject();
            if (str(candidate, "reference").equals(reference) || str(candidate, "place_id").equals(placeId)) {
                p = candidate;
                break;
            }
        }
        if (p == null) return json(200, status("NOT_FOUND", false));
        String phone = str(p, "phone");
        JsonObject r = new JsonObject();
        r.addProperty("business_status", "OPERATIONAL");
        r.addProperty("formatted_address", str(p, "address"));
        r.addProperty("formatted_phone_number", phone);
        r.add("geometry", geometry(p));
        r.addProperty("icon", "https://maps.gstatic.com/mapfiles/place_api/icons/v1/png_71/generic_business-71.png");
        r.addProperty("id", sha1(str(p, "place_id")));
        r.addProperty("international_phone_number", "+91 " + phone.substring(1));
        r.addProperty("name", str(p, "name"));
        if (p.has("hours")) r.add("opening_hours", openingHours(str(p, "hours")));
        r.add("photos", photos(p));
        r.addProperty("place_id", str(p, "place_id"));
        r.addProperty("rating", p.get("rating").getAsDouble());
        r.addProperty("reference", str(p, "reference"));
        JsonArray reviews = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("reviews")) {
            JsonObject review = e.getAsJsonObject();
            JsonObject out = new JsonObject();
            out.addProperty("author_name", str(review, "author"));
            // Every review is marked "en" here, whatever its text, while the Places service gives
            // each review's own language.
            out.addProperty("language", "en");
            out.addProperty("rating", review.get("rating").getAsInt());
            out.addProperty("text", str(review, "text"));
            out.addProperty("time", review.get("time").getAsLong());
            reviews.add(out);
        }
        r.add("reviews", reviews);
        r.add("types", p.get("types"));
        r.addProperty("url", "https://maps.google.com/?cid=" + Long.parseUnsignedLong(sha1(str(p, "place_id")).substring(0, 15), 16));
        r.addProperty("user_ratings_total", p.get("ratings").getAsInt());
        // Every place gets the same fixed offset of 330 minutes here, and openNow reckons open_now
        // in that offset too. The Places service gives each place the offset of its own time zone.
        r.addProperty("utc_offset", PLACE_UTC_OFFSET);
        r.addProperty("vicinity", str(p, "vicinity"));
        r.addProperty("website", str(p, "website"));
        JsonObject body = new JsonObject();
        body.add("html_attributions", new JsonArray());
        body.add("result", r);
        body.addProperty("status", "OK");
        return json(200, body);
    }

    private static Reply photo(Map<String, String> q) {
        if (q.getOrDefault("key", "").isEmpty()) return new Reply(403, "text/plain", "The provided API key is invalid.");
        String reference = q.containsKey("photoreference") ? q.get("photoreference") : q.get("photo_reference");
        int maxWidth = parseInt(q.get("maxwidth"), 0);
        int maxHeight = parseInt(q.get("maxheight"), 0);
        if (reference == null || (maxWidth == 0 && maxHeight == 0) || maxWidth < 0 || maxHeight < 0 || maxWidth > 1600 || maxHeight > 1600) {
            return new Reply(400, "text/plain", "Bad Request");
        }
        for (JsonElement e : places) {
            for (JsonElement ph : e.getAsJsonObject().getAsJsonArray("photos")) {
                JsonObject photo = ph.getAsJsonObject();
                if (!str(photo, "ref").equals(reference)) continue;
                int w = photo.get("w").getAsInt();
                int h = photo.get("h").getAsInt();
                // Scaled down, keeping the aspect ratio, to fit maxwidth and maxheight; never up.
                double scale = 1;
                if (maxWidth > 0) scale = Math.min(scale, (double) maxWidth / w);
                if (maxHeight > 0) scale = Math.min(scale, (double) maxHeight / h);
                // The PNG goes back in this answer with status 200. The Places photo service
                // instead answers with a 302 redirect to the image, so only a client that follows
                // redirects sees the two the same way.
                return image(Math.max(1, (int) Math.round(w * scale)), Math.max(1, (int) Math.round(h * scale)), reference);
            }
        }
        return new Reply(404, "text/plain", "Not Found");
    }

    private static JsonObject checkKey(Map<String, String> q, boolean search) {
        if (!q.getOrDefault("key", "").isEmpty()) return null;
        JsonObject body = status("REQUEST_DENIED", search);
        body.addProperty("error_message", "You must use an API key to authenticate each request to Google Maps Platform APIs.");
        return body;
    }

    /** An answer without places; a search answer also carries an empty results list. */
    private static JsonObject status(String status, boolean search) {
        JsonObject body = new JsonObject();
        body.add("html_attributions", new JsonArray());
        if (search) body.add("results", new JsonArray());
        body.addProperty("status", status);
        return body;
    }

    private static JsonObject geometry(JsonObject p) {
        double lat = p.get("lat").getAsDouble(), lng = p.get("lng").getAsDouble();
        JsonObject geometry = new JsonObject();
        geometry.add("location", point(lat, lng));
        JsonObject viewport = new JsonObject();
        viewport.add("northeast", point(lat + 0.0013, lng + 0.0013));
        viewport.add("southwest", point(lat - 0.0013, lng - 0.0013));
        geometry.add("viewport", viewport);
        return geometry;
    }

    private static JsonObject point(double lat, double lng) {
        JsonObject o = new JsonObject();
        o.addProperty("lat", Math.round(lat * 1e7) / 1e7);
        o.addProperty("lng", Math.round(lng * 1e7) / 1e7);
        return o;
    }

    private static JsonArray photos(JsonObject p) {
        JsonArray out = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("photos")) {
            JsonObject photo = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("height", photo.get("h").getAsInt());
            o.add("html_attributions", new JsonArray());
            o.addProperty("photo_reference", str(photo, "ref"));
            o.addProperty("width", photo.get("w").getAsInt());
            out.add(o);
        }
        return out;
    }

    /** hours is "24h" or "&lt;day&gt;[-&lt;day&gt;] &lt;open hhmm&gt; &lt;close hhmm&gt;", days 0 (Sunday) to 6. */
    private static JsonObject openingHours(String hours) {
        JsonObject o = new JsonObject();
        o.addProperty("open_now", openNow(hours));
        JsonArray periods = new JsonArray();
        JsonArray text = new JsonArray();
        if (hours.equals("24h")) {
            JsonObject period = new JsonObject();
            period.add("open", dayTime(0, "0000"));
            periods.add(period);
            for (int d = 1; d <= 7; d++) text.add(DAYS[d % 7] + ": Open 24 hours");
        } else {
            String[] h = hours.split(" ");
            for (int d : days(h[0])) {
                JsonObject period = new JsonObject();
                period.add("close", dayTime(d, h[2]));
                period.add("open", dayTime(d, h[1]));
                periods.add(period);
            }
            for (int d = 1; d <= 7; d++) {
                text.add(DAYS[d % 7] + ": " + (days(h[0]).contains(d % 7) ? clock(h[1]) + " \u2013 " + clock(h[2]) : "Closed"));
            }
        }
        o.add("periods", periods);
        o.add("weekday_text", text);
        return o;
    }

    private static boolean openNow(String hours) {
        if (hours.equals("24h")) return true;
        String[] h = hours.split(" ");
        // new Date() rather than System.currentTimeMillis(): under Robolectric the latter is
        // rewritten to the device's paused clock, while this server keeps real time.
        long now = Long.getLong(NOW_PROPERTY, new Date().getTime());
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        c.setTimeInMillis(now + PLACE_UTC_OFFSET * 60000L);
        int day = c.get(Calendar.DAY_OF_WEEK) - 1;
        int hhmm = c.get(Calendar.HOUR_OF_DAY) * 100 + c.get(Calendar.MINUTE);
        return days(h[0]).contains(day) && hhmm >= Integer.parseInt(h[1]) && hhmm < Integer.parseInt(h[2]);
    }

    private static List<Integer> days(String spec) {
        String[] range = spec.split("-");
        List<Integer> out = new ArrayList<>();
        for (int d = Integer.parseInt(range[0]); d <= Integer.parseInt(range[range.length - 1]); d++) out.add(d);
        return out;
    }

    private static JsonObject dayTime(int day, String time) {
        JsonObject o = new JsonObject();
        o.addProperty("day", day);
        o.addProperty("time", time);
        return o;
    }

    private static String clock(String hhmm) {
        int h = Integer.parseInt(hhmm.substring(0, 2));
        return (h % 12 == 0 ? 12 : h % 12) + ":" + hhmm.substring(2) + (h < 12 ? " AM" : " PM");
    }

    private static double[] latLng(String location) {
        if (location == null) return null;
        try {
            String[] parts = location.split(",");
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static double metres(double[] from, JsonObject p) {
        double lat1 = Math.toRadians(from[0]), lat2 = Math.toRadians(p.get("lat").getAsDouble());
        double dLat = lat2 - lat1, dLng = Math.toRadians(p.get("lng").getAsDouble() - from[1]);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---------------------------------------------------------------- radio

    private static Reply playlist(Map<String, String> q) {
        String id = q.getOrDefault("id", "");
        for (JsonElement e : stations) {
            JsonObject station = e.getAsJsonObject();
            if (!station.get("id").getAsString().equals(id)) continue;
            String pls = "[playlist]\nnumberofentries=1\n"
                    + "File1=" + str(station, "stream") + "\n"
                    + "Title1=(#1 - " + station.get("listeners").getAsInt() + "/500) " + str(station, "name") + "\n"
                    + "Length1=-1\nVersion=2\n";
            return new Reply(200, "audio/x-scpls", pls);
        }
        return new Reply(404, "text/plain", "Station not found");
    }

    private static Reply stream(JsonObject station) {
        int bitrate = station.get("bitrate").getAsInt();
        // Only eight seconds of silence are sent here, and then the answer ends. A live station's
        // stream goes on with no set length.
        Reply reply = new Reply(200, "audio/mpeg", Media.mp3Silence(bitrate, STREAM_SECONDS));
        reply.headers.put("icy-name", str(station, "name"));
        reply.headers.put("icy-genre", str(station, "genre"));
        reply.headers.put("icy-br", String.valueOf(bitrate));
        reply.headers.put("Cache-Control", "no-cache");
        return reply;
    }

    // ---------------------------------------------------------------- helpers

    private static Reply image(int width, int height, String seed) {
        Reply reply = new Reply(200, "image/png", Media.png(width, height, seed));
        reply.headers.put("Cache-Control", "public, max-age=86400");
        return reply;
    }

    private static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=UTF-8", GSON.toJson(body));
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                out.putIfAbsent(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                out.putIfAbsent(key, value);
            }
        }
        return out;
    }

    /** Lower-case words of letters and digits. */
    private static List<String> words(String text) {
        List<String> out = new ArrayList<>();
        for (String w : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{Nd}]+")) if (!w.isEmpty()) out.add(w);
        return out;
    }

    /** True when every query word begins some word of the text ("mudra" matches "mudras"). */
    private static boolean matches(List<String> query, String text) {
        List<String> have = words(text);
        for (String w : query) {
            boolean found = false;
            for (String h : have) {
                if (h.startsWith(w)) {
                    found = true;
                    break;
                }
            }
            if (!found) return false;
        }
        return true;
    }

    private static String hostAndPath(String url) {
        if (url == null || url.isEmpty()) return "";
        URI uri = URI.create(url);
        return uri.getHost().toLowerCase(Locale.ROOT) + (uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath());
    }

    private static String origin(String url) {
        URI uri = URI.create(url);
        return uri.getScheme() + "://" + uri.getHost();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int parseInt(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String html(String s) {
        return xml(s).replace("'", "&#39;");
    }

    private static String httpDate(Date date) {
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(date);
    }

    private static String sha1(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

// Stand-in for the network route to the outside HTTP hosts the app calls: the hosts listed in stubs/localserver/hosts.txt are sent to the local ReplacementServer.
package localserver;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * install() starts the server and sets, once per JVM, a URL stream handler factory: an http or https
 * URL whose host is listed opens http://127.0.0.1:&lt;port&gt;/&lt;host&gt;&lt;path&gt;?&lt;query&gt; instead; every other
 * URL opens as usual. The app's URLs stay as written.
 */
public final class Hosts {
    /** System property set once the factory is in place, so later class loaders skip it. */
    public static final String INSTALLED_PROPERTY = "localserver.installed";

    private static Set<String> names;

    private Hosts() {
    }

    /** Starts the server and routes the listed hosts to it; later calls do nothing. */
    public static void install() {
        synchronized (URL.class) {
            int port = ReplacementServer.start();
            if (System.getProperty(INSTALLED_PROPERTY) != null) return;
            try {
                URL.setURLStreamHandlerFactory(new Factory(names(), port));
            } catch (MalformedURLException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(INSTALLED_PROPERTY, "true");
        }
    }

    /** The listed host names, lower case, read from hosts.txt. */
    public static synchronized Set<String> names() {
        if (names == null) {
            Set<String> read = new LinkedHashSet<>();
            try {
                for (String line : Files.readAllLines(ReplacementServer.dir().resolve("hosts.txt"), StandardCharsets.UTF_8)) {
                    line = line.trim().toLowerCase(Locale.ROOT);
                    if (!line.isEmpty() && !line.startsWith("#")) read.add(line);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            names = Collections.unmodifiableSet(read);
        }
        return names;
    }

    public static boolean isListed(String host) {
        return host != null && names().contains(host.toLowerCase(Locale.ROOT));
    }

    /** The address a URL is sent to: the local server's for a listed host, otherwise the URL itself. */
    public static String localUrl(String url) {
        try {
            URL u = new URL(url);
            if (!isListed(u.getHost()) || !(u.getProtocol().equals("http") || u.getProtocol().equals("https"))) return url;
            return local(ReplacementServer.port(), u);
        } catch (MalformedURLException e) {
            return url;
        }
    }

    private static String local(int port, URL u) {
        String file = u.getFile();
        if (!file.startsWith("/")) file = "/" + file;
        return "http://127.0.0.1:" + port + "/" + u.getHost().toLowerCase(Locale.ROOT) + file;
    }

    private static final class Factory implements URLStreamHandlerFactory {
        private final Set<String> hosts;
        private final int port;
        // Made before the factory is set, so they keep the JDK's own handlers; a URL made against
        // one of them with the same protocol reuses its handler instead of asking this factory.
        private final URL httpBase = new URL("http://127.0.0.1/");
        private final URL httpsBase = new URL("https://127.0.0.1/");

        Factory(Set<String> hosts, int port) throws MalformedURLException {
            this.hosts = hosts;
            this.port = port;
        }

        @Override
        public URLStreamHandler createURLStreamHandler(String protocol) {
            if (!protocol.equals("http") && !protocol.equals("https")) return null;
            final URL base = protocol.equals("http") ? httpBase : httpsBase;
            return new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    return openConnection(u, null);
                }

                @Override
                protected URLConnection openConnection(URL u, Proxy proxy) throws IOException {
                    if (hosts.contains(u.getHost().toLowerCase(Locale.ROOT))) {
                        return new URL(httpBase, local(port, u)).openConnection(Proxy.NO_PROXY);
                    }
                    URL same = new URL(base, u.toExternalForm());
                    return proxy == null ? same.openConnection() : same.openConnection(proxy);
                }

                @Override
                protected int getDefaultPort() {
                    return base.getDefaultPort();
                }
            };
        }
    }
}

package cookie;

import java.io.IOException;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

/**
 * Copies cookies between a CookieManager and single HttpURLConnections: the stored cookies for the
 * URL go into the request, and the response's Set-Cookie headers go back into the manager.
 */
public class CookieConnectionHandler {
    private final CookieManager cookieManager;

    public CookieConnectionHandler(CookieManager cookieManager) {
        this.cookieManager = cookieManager;
    }

    /**
     * Must be called before the connection is opened.
     */
    public void applyCookies(HttpURLConnection connection) {
        URI uri = toUri(connection);
        if (uri == null) {
            return;
        }
        List<HttpCookie> cookies = cookieManager.getCookieStore().get(uri);
        if (cookies.isEmpty()) {
            return;
        }
        StringBuilder header = new StringBuilder();
        for (HttpCookie cookie : cookies) {
            if (header.length() > 0) {
                header.append("; ");
            }
            header.append(cookie.toString());
        }
        connection.setRequestProperty("Cookie", header.toString());
    }

    public void storeCookies(HttpURLConnection connection) throws IOException {
        URI uri = toUri(connection);
        if (uri != null) {
            cookieManager.put(uri, connection.getHeaderFields());
        }
    }

    private static URI toUri(HttpURLConnection connection) {
        try {
            return connection.getURL().toURI();
        } catch (URISyntaxException e) {
            return null;
        }
    }
}

package network;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import bb.ConnectionHelper;

public class HttpConnection implements Connection {

    public URLConnection connection;

    /**
     * A malformed string throws MalformedURLException, an IOException. openConnection does not
     * connect yet.
     */
    public HttpConnection(String str) throws IOException {
        this.connection = new URL(str).openConnection();
    }

    /**
     * HTTP connections are disconnected, which releases their streams without connecting. For
     * other connections, getting the input stream connects first if needed. An IOException is
     * swallowed, so closing never throws.
     */
    @Override
    public void close2() {
        if (this.connection instanceof HttpURLConnection) {
            ((HttpURLConnection) this.connection).disconnect();
            return;
        }
        try {
            this.connection.getInputStream().close();
        } catch (IOException unused) {
        }
    }

    @Override
    public int getResponseCode2() throws IOException {
        URLConnection uRLConnection = this.connection;
        if (uRLConnection instanceof HttpURLConnection) {
            return ((HttpURLConnection) uRLConnection).getResponseCode();
        }
        // Non-HTTP connections, such as file URLs, report 0.
        return 0;
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        return this.connection.getHeaderFields();
    }

    public static class Creator implements ConnectionHelper.ConnectionCreator {
    }
}

// Stand-in for Volley's RequestQueue (obfuscated as b.a.a.r): runs requests over HttpURLConnection
// on a small background pool and calls the listeners on the main thread.
package b.a.a;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class r {

    private static final int TIMEOUT_MS = 5000;

    private final ExecutorService executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "request-queue");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * Runs the request in the background.
     */
    public void a(final p<?> request) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                perform(request);
            }
        });
    }

    private <T> void perform(final p<T> request) {
        try {
            String body = fetch(request);
            final T response;
            try {
                response = request.parseResponse(body);
            } catch (Exception e) {
                throw new x("Cannot parse the answer from " + request.getUrl(), e);
            }
            postToMain(new Runnable() {
                @Override
                public void run() {
                    request.deliverResponse(response);
                }
            });
        } catch (final x error) {
            postToMain(new Runnable() {
                @Override
                public void run() {
                    request.deliverError(error);
                }
            });
        }
    }

    private String fetch(p<?> request) throws x {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setUseCaches(false);
            connection.setDoInput(true);

            if (request.getMethod() == p.GET) {
                connection.setRequestMethod("GET");
                setHeaders(connection, request.e());
            } else if (request.getMethod() == p.POST) {
                connection.setRequestMethod("POST");
                byte[] body = request.getBody();
                if (body != null) {
                    connection.setRequestProperty("Content-Type", request.getBodyContentType());
                }
                setHeaders(connection, request.e());
                connection.setDoOutput(true);
                if (body == null) {
                    body = new byte[0];
                }
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            } else {
                throw new x("Unsupported request method " + request.getMethod());
            }

            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                throw new x("HTTP " + status + " from " + request.getUrl());
            }
            return readAll(connection.getInputStream());
        } catch (IOException e) {
            throw new x("Request to " + request.getUrl() + " failed", e);
        } catch (RuntimeException e) {
            throw new x("Request to " + request.getUrl() + " failed", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void setHeaders(HttpURLConnection connection, Map<String, String> headers) {
        if (headers == null) {
            return;
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            connection.setRequestProperty(entry.getKey(), entry.getValue());
        }
    }

    private static String readAll(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return new String(bytes.toByteArray(), "UTF-8");
        } finally {
            in.close();
        }
    }

    private static void postToMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

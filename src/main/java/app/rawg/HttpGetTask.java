/*
 * Runs the GET on the AsyncTask's worker thread and reads the body as UTF-8, line by line, ending
 * each line with '\n', so a body "a\r\nb" comes back as "a\nb\n". Any IOException is logged and
 * yields null, including the one getInputStream throws for an HTTP error status. The connection is
 * released in finally on both paths.
 */
package app.rawg;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GETs the given url and returns the response body, or null when the request fails.
 */
public class HttpGetTask extends AsyncTask<String, Void, String> {
    @Override
    protected String doInBackground(String... urls) {
        HttpURLConnection connection = null;
        try {
            // Only the first argument is fetched; any further urls are ignored.
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder body = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                body.append(line).append('\n');
            }
            reader.close();
            return body.toString();
        } catch (IOException e) {
            Log.e("HTTP", "GET failed: " + e.getMessage());
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

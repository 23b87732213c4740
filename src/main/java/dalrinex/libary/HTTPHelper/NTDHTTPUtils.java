/*
 * Fetches a URL's body on an AsyncTask and hands it to a callback on the UI thread as an in-memory
 * stream, and can turn such a stream into a UTF-8 string. Both paths use read(), which drains a
 * stream and always closes it. No failure reaches the caller as an exception: a non-2xx status, a
 * network error or a timeout gives the callback null, and convertStreamToString turns null input
 * or a read error into null.
 */
package dalrinex.libary.HTTPHelper;

import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NTDHTTPUtils {
	public interface IOnTransportCallbackData {
		void onResult(InputStream stream);
	}

	/** Fetches url off the UI thread; hands the whole body (null on any failure) to callback on the UI thread. */
	public static void getSourceFromUrl(Context context, final String url, final IOnTransportCallbackData callback,
			final long timeoutMillis) {
		new AsyncTask<Void, Void, InputStream>() {
			@Override
			protected InputStream doInBackground(Void... params) {
				try {
					HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
					// setConnectTimeout takes an int, so the long is capped first; for example,
					// Long.MAX_VALUE becomes 2147483647 ms instead of the -1 that a plain cast
					// would give, which the connection would reject.
					int t = (int) Math.min(timeoutMillis, Integer.MAX_VALUE);
					c.setConnectTimeout(t);
					c.setReadTimeout(t);
					try {
						// Dividing by 100 accepts 200 through 299; for example, 404/100 is 4,
						// which gives null. The body is fully buffered before the finally block
						// disconnects, so the returned stream stays readable.
						return c.getResponseCode() / 100 == 2 ? new ByteArrayInputStream(read(c.getInputStream())) : null;
					} finally {
						c.disconnect();
					}
				} catch (Exception e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(InputStream stream) {
				callback.onResult(stream);
			}
		}.execute();
	}

	public static String convertStreamToString(InputStream stream) {
		try {
			return stream == null ? null : new String(read(stream), "UTF-8");
		} catch (IOException e) {
			return null;
		}
	}

	private static byte[] read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] b = new byte[8192];
			for (int n; (n = in.read(b)) != -1;)
				out.write(b, 0, n);
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}

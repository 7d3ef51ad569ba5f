/*
 * Joins the pairs into one encoded query, appends it to the URL after a question mark, opens the
 * connection with the given method, reads the answer until its stream ends and parses those bytes
 * as UTF-8 JSON.
 */
package com.alvemex.bangladeshitouristplaces;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * Sends a request with the given method and URL-encoded parameters to the web server, and returns
 * the body of its answer as a JSONObject. Any failure is thrown to the caller.
 */
public class JSONParser {

	public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params)
			throws Exception {

		/** parameters as an URL-encoded query, such as divName=Dhaka **/
		StringBuilder query = new StringBuilder();
		for (NameValuePair pair : params) {
			// The ampersand goes only between pairs, so pairs a=1 and b=2 give a=1&b=2.
			if (query.length() > 0)
				query.append('&');
			query.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
					.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
		}

		/** the request, with the parameters in the URL **/
		if (query.length() > 0)
			url += "?" + query;
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Only the method is set and nothing is written to the request body, so every method
			// carries its parameters in the URL.
			connection.setRequestMethod(method);

			/** reading the whole answer **/
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;)
				body.write(buffer, 0, n);
			in.close();
			return new JSONObject(body.toString("UTF-8"));
		} finally {
			// Runs on success and on any throw, including a body that is not valid JSON.
			connection.disconnect();
		}
	}
}

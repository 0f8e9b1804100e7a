/*
 * Sends a text query to a remote HTTP endpoint and returns the parsed JSON reply as a SimsimVo.
 * getResponse appends the UTF-8 URL-encoded query to the prefix in key2 and reads the whole body.
 * It then extracts id, response, result and msg, and keeps them only when result is "100". On any
 * failure it logs the exception and returns null; the connection and readers are released in
 * finally.
 */
package com.rallevio.koreanbasic.helper;

import android.util.Log;

import com.rallevio.koreanbasic.vo.SimsimVo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

public class SimsimApiHelper {
	public static String key1 = "aHR0cDovL3NhbmRib3guYXBpLnNpbXNpbWkuY29tL3JlcXVlc3QucD9rZXk9ZjFhYzIzM2UtOTBkNC00OGU0LWJkMDAtYTVhZTMzODBlZGIxJmxjPWtvJmZ0PTAuNSZ0ZXh0PQ==";
	public static String key2 = "aHR0cDovL2FwaS5zaW1zaW1pLmNvbS9yZXF1ZXN0LnA/a2V5PWYxYWMyMzNlLTkwZDQtNDhlNC1iZDAwLWE1YWUzMzgwZWRiMSZsYz1rbyZmdD0xLjAmdGV4dD0=";

	public static SimsimVo getResponse(String query) {
		SimsimVo vo = null;
		HttpURLConnection httpConnection = null;
		InputStreamReader reader = null;
		BufferedReader br = null;

		try {
			// URL-encoding keeps spaces and non-ASCII characters in the query valid inside the
			// URL.
			URL url = new URL(key2 + URLEncoder.encode(query, "UTF-8"));
			httpConnection = (HttpURLConnection) url.openConnection();
			// Connect and read timeouts are 3*1000 ms, which is 3 seconds each.
			httpConnection.setConnectTimeout(3*1000);
			httpConnection.setReadTimeout(3*1000);
			reader = new InputStreamReader(httpConnection.getInputStream());
			br = new BufferedReader(reader);
			String strReceive, response = "";
			// 서버로부터 받은 JSON 값을 response 변수에 저장한다.
			while ((strReceive = br.readLine()) != null) {
				response += strReceive;
			}

			// getString throws if any of the four fields is missing, which also ends in the catch
			// and a null result.
			JSONObject root = new JSONObject(response);
			String id = root.getString("id");
			String res = root.getString("response");
			String result = root.getString("result");
			String msg = root.getString("msg");

			// Any result other than "100" leaves vo null, so the caller sees it the same way as a
			// network error.
			if ("100".equals(result)) {
				vo = new SimsimVo(id, res, result, msg);
			}

		} catch (Exception e) {
			Log.d("Exception", e.toString());
		} finally {
			if (httpConnection != null) {
				try {
					httpConnection.disconnect();
				} catch (Exception ignore) {}
			}
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception ignore) {}
			}
			if (br != null) {
				try {
					br.close();
				} catch (Exception ignore) {}
			}
		}

		return vo;

	}
}

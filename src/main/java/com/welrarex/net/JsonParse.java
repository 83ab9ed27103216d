/*
 * Builds a JSONArray from the response, printing the stack trace if the text is not a valid array.
 */
package com.welrarex.net;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonParse {
    public void getJsonData(String result) {

        try {
            JSONArray jsonArray = new JSONArray(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}

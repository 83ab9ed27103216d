/*
 * Turns a JSON array of course objects into CourseBean items added to a list the caller supplies;
 * its getdata override does nothing.
 */
package com.welrarex.net;

import com.welrarex.bean.CourseBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Information extends Data {

    @Override
    public void getdata(String result) {
    }

    /**
     * Each element needs teacherName, name, minutes, mediaUrl, domain, cycle and a courseLesson
     * object holding assembleType and id; createdTime is optional and becomes 0 when missing. A
     * JSONException is printed and ends the loop, so items added before it stay in the list. A
     * non-object element throws ClassCastException, which is not caught here.
     */
    public void jsonArray(String result, List<Object> list) {

        try {
            JSONArray jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                CourseBean item = new CourseBean();

                JSONObject object = (JSONObject) jsonArray.get(i);
                item.setTeacher_name(object.getString("teacherName"));
                item.setTitle(object.getString("name"));
                item.setVideo_time(object.getInt("minutes"));
                item.setVideoURL(object.getString("mediaUrl"));
                item.setAssembleType(object.getJSONObject("courseLesson").getString("assembleType"));
                item.setId(object.getJSONObject("courseLesson").getInt("id"));
                item.setDomain(object.getString("domain"));
                item.setCycle(object.getString("cycle"));
                item.setCreateTime(object.getJSONObject("courseLesson").optLong("createdTime"));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Builds an ApiCourses from one JSON object by reading each key by hand rather than through
 * reflection. Required keys are read directly. Optional text keys fall back to an empty string,
 * and optional flags fall back to false, when the key is absent or JSON null. The boolean
 * is_master becomes the Long 1 or 0 that the model stores.
 */
package com.velnedor.cloudlib.api.command.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.velnedor.cloudlib.api.matadata.ApiCourses;

import java.lang.reflect.Type;

public class CourseDeserializer implements JsonDeserializer<ApiCourses> {

    @Override
    public ApiCourses deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The element must be a JSON object. The six keys read next and is_master have no presence
        // check, so each must be present with a value of the expected kind.
        JsonObject jsonObject = json.getAsJsonObject();

        ApiCourses apiCourses = new ApiCourses();
        apiCourses.setSNo(jsonObject.get("sno").getAsLong());
        apiCourses.setAcademicYear(jsonObject.get("academic_year").getAsLong());
        apiCourses.setSemester(jsonObject.get("semester").getAsLong());
        apiCourses.setCourseNo(jsonObject.get("course_no").getAsLong());
        apiCourses.setCourseCode(jsonObject.get("course_code").getAsString());
        apiCourses.setCourseName(jsonObject.get("course_name").getAsString());
        // get returns null for a missing key and isJsonNull catches an explicit null, so both
        // cases end as "" rather than a null field.
        if (jsonObject.get("major_code") == null || jsonObject.get("major_code").isJsonNull()) {
            apiCourses.setMajorCode("");
        } else {
            apiCourses.setMajorCode(jsonObject.get("major_code").getAsString());
        }

        if (jsonObject.get("validdt") == null || jsonObject.get("validdt").isJsonNull()) {
            apiCourses.setValiddt("");
        } else {
            apiCourses.setValiddt(jsonObject.get("validdt").getAsString());
        }

        // For example, "is_master": true stores 1L and false stores 0L.
        if (jsonObject.get("is_master").getAsBoolean() == true) {
            apiCourses.setIsMaster(1L);
        } else {
            apiCourses.setIsMaster(0L);
        }

        if (jsonObject.get("mod_seat_no") == null || jsonObject.get("mod_seat_no").isJsonNull()) {
            apiCourses.setModSearNo(false);
        } else {
            apiCourses.setModSearNo(jsonObject.get("mod_seat_no").getAsBoolean());
        }

        if (jsonObject.get("mod_majorcode") == null || jsonObject.get("mod_majorcode").isJsonNull()) {
            apiCourses.setModMajorCode(false);
        } else {
            apiCourses.setModMajorCode(jsonObject.get("mod_majorcode").getAsBoolean());
        }

        return apiCourses;

    }

}

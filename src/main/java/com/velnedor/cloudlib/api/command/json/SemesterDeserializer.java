/*
 * Builds an ApiSemester from one JSON object. It copies sno, academic_year and semester as longs
 * and turns the boolean is_current into 1L or 0L.
 */
package com.velnedor.cloudlib.api.command.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.velnedor.cloudlib.api.matadata.ApiSemester;

import java.lang.reflect.Type;

public class SemesterDeserializer implements JsonDeserializer<ApiSemester> {

    @Override
    public ApiSemester deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // No key here has a presence check, so all four must be present and non-null in the
        // object.
        JsonObject jsonObject = json.getAsJsonObject();

        ApiSemester apiSemester = new ApiSemester();
        apiSemester.setSNo(jsonObject.get("sno").getAsLong());
        apiSemester.setAcademicYear(jsonObject.get("academic_year").getAsLong());
        apiSemester.setSemester(jsonObject.get("semester").getAsLong());
        // For example, is_current true gives 1L and false gives 0L.
        if (jsonObject.get("is_current").getAsBoolean() == true) {
            apiSemester.setIsCurrent(1L);
        } else {
            apiSemester.setIsCurrent(0L);
        }

        return apiSemester;
    }

}

/*
 * Gson mapping for one group member: the JSON keys Name, MemberID, SubGroup and Tag map to the
 * public fields, and Tag nests a TagParam that holds the subgroup and member tags. The fields are
 * public and are also exposed through getters and setters.
 */
package com.velnedor.coreservicelib.coreservice;

import com.google.gson.annotations.SerializedName;

public class MemberListParam {

    @SerializedName("Name")
    public String name;

    /**
     * As a primitive int, memberID reads 0 when the key is absent from the parsed JSON.
     */
    @SerializedName("MemberID")
    public int memberID;

    @SerializedName("SubGroup")
    public String subGroup;

    @SerializedName("Tag")
    public TagParam tagParama;

    public int getMemberID() {
        return memberID;
    }

    public void setMemberID(int memberID) {
        this.memberID = memberID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubGroup() {
        return subGroup;
    }

    public void setSubGroup(String subGroup) {
        this.subGroup = subGroup;
    }

    /**
     * These accessors are named getTag and setTag although the field is tagParama; Gson binds by
     * the annotation, not by these names.
     */
    public TagParam getTag() {
        return tagParama;
    }

    public void setTag(TagParam tagParama) {
        this.tagParama = tagParama;
    }

    public class TagParam {
        @SerializedName("SubGroupTag")
        public String subGroupTag;

        @SerializedName("MemberTag")
        public String memberTag;

        public String getSubGroupTag() {
            return subGroupTag;
        }

        public void setSubGroupTag(String subGroupTag) {
            this.subGroupTag = subGroupTag;
        }

        public String getMemberTag() {
            return memberTag;
        }

        public void setMemberTag(String memberTag) {
            this.memberTag = memberTag;
        }
    }
}

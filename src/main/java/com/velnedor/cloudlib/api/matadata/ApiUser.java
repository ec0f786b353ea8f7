/*
 * Gson builds one user from the /me JSON by matching each field's SerializedName key, and the
 * getters return the values as they were read. Every field is a String, so a key that is absent or
 * null leaves its field null, and no value is parsed or checked here.
 */
package com.velnedor.cloudlib.api.matadata;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user from the /me response. total and available are the site's storage figures,
 * kept as text; a JSON number is read into them as its string form.
 */
public class ApiUser {

    /**
     * level is kept as text even when the server sends a number, read the same way as total and
     * available.
     */
    @SerializedName("level")
    private String level;

    @SerializedName("login_id")
    private String loginId;

    @SerializedName("name")
    private String name;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("gender")
    private String gender;

    /**
     * birthday stays in whatever text form the server sends; no date parsing happens here.
     */
    @SerializedName("birthday")
    private String birthday;

    @SerializedName("organization")
    private String organization;

    @SerializedName("telephone")
    private String telephone;

    /**
     * mobile_phone is mapped apart from telephone; both stay as text, so a leading plus sign or
     * zero in a JSON string is kept.
     */
    @SerializedName("mobile_phone")
    private String mobilePhone;

    @SerializedName("address")
    private String address;

    @SerializedName("email")
    private String email;

    @SerializedName("website")
    private String website;

    @SerializedName("school_name")
    private String schoolName;

    /**
     * photo_url is only a link string; nothing here loads the image.
     */
    @SerializedName("photo_url")
    private String photoUrl;

    /**
     * These two values have no column in the User table; UserVO carries them beside the entity
     * instead, so storing a User keeps neither.
     */
    @SerializedName("total")
    private String total;

    /**
     * available is text just like total, so comparing the two needs parsing first: as strings,
     * "1024" sorts before "512" because "1" comes before "5".
     */
    @SerializedName("available")
    private String available;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getAvailable() {
        return available;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

}

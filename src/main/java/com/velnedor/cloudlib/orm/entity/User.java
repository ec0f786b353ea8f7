/*
 * Holds one user profile as plain mutable fields with getters and setters, with no validation.
 * UserDao builds instances through the full constructor or the setters when reading rows. It
 * writes them back through the getters, and calls setId after an insert to store the assigned row
 * id.
 */
package com.velnedor.cloudlib.orm.entity;

/**
 * Profile of the signed-in user. id is boxed: a new User has a null id and SQLite assigns one on
 * insert. level and loginId map to NOT NULL columns.
 */
public class User {

	/**
	 * A null id is what UserDao.hasKey reads as not yet stored.
	 */
	private Long id;
	/**
	 * This field, and loginId, must be non-null before UserDao binds the entity.
	 */
	private String level;
	private String loginId;
	private String name;
	private String nickname;
	private String gender;
	private String birthday;
	private String organization;
	private String telephone;
	private String mobilePhone;
	private String address;
	private String email;
	private String website;
	private String schoolName;
	private String photoUrl;

	public User() {
	}

	/**
	 * Leaves level and loginId null, so both must be set before this instance is inserted.
	 */
	public User(Long id) {
		this.id = id;
	}

	/**
	 * Parameter order matches the column order UserDao.readEntity passes, from id at offset+0 to
	 * photoUrl at offset+14. Reordering these parameters without changing that call would put
	 * values into the wrong fields, silently for the String ones.
	 */
	public User(Long id, String level, String loginId, String name, String nickname, String gender, String birthday, String organization, String telephone, String mobilePhone, String address, String email, String website, String schoolName, String photoUrl) {
		this.id = id;
		this.level = level;
		this.loginId = loginId;
		this.name = name;
		this.nickname = nickname;
		this.gender = gender;
		this.birthday = birthday;
		this.organization = organization;
		this.telephone = telephone;
		this.mobilePhone = mobilePhone;
		this.address = address;
		this.email = email;
		this.website = website;
		this.schoolName = schoolName;
		this.photoUrl = photoUrl;
	}

	public Long getId() {
		return this.id;
	}

	/**
	 * UserDao calls this with the row id after each insert. Setting null makes the instance look
	 * unstored again.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	public String getLevel() {
		return this.level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getLoginId() {
		return this.loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNickname() {
		return this.nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getGender() {
		return this.gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getBirthday() {
		return this.birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getOrganization() {
		return this.organization;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	public String getTelephone() {
		return this.telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getMobilePhone() {
		return this.mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getAddress() {
		return this.address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getEmail() {
		return this.email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getWebsite() {
		return this.website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getSchoolName() {
		return this.schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public String getPhotoUrl() {
		return this.photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

}

/*
 * A mutable holder for a user's account and profile, all strings. RejisterPhoneActivity fills
 * phone, password, name and an empty email before registering, and leaves the other fields unset,
 * so they stay null.
 */
package cc.ezz.bean;

/**
 * 登录用户信息
 */
public class UserInfoVo {

	private String uid;
	private String username;
	/**
	 * The password is held exactly as entered; no hashing or encryption happens in this class.
	 */
	private String password;
	/**
	 * Balance is text, so any arithmetic on it needs parsing by the caller.
	 */
	private String balance;// 余额
	private String email;
	private String name;
	private String sex;
	private String year;
	private String edu;
	private String phone;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getEdu() {
		return edu;
	}

	public void setEdu(String edu) {
		this.edu = edu;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

}

/*
 * Plain holder for one stored account row with an id, user name and password, filled by the full
 * constructor or the setters and read back through getnameUser and getPass.
 */
package com.prirono.erplaipsystem;

public class userModels {
	private int id;
	private String nameUser;
	private String pass;

	public userModels() {

	}

	public userModels(int id, String nameUser, String pass) {
		this.id = id;
		this.nameUser = nameUser;
		this.pass = pass;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setnameUser(String nameUser) {
		this.nameUser = nameUser;
	}

	public void setPass(String pass) {
		this.pass = pass;
	}

	public int getId() {
		return id;
	}

	public String getPass() {
		return pass;
	}

	public String getnameUser() {
		return nameUser;
	}

}

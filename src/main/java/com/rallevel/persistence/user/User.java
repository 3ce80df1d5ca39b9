/*
 * Mutable pair of user name and nickname, with no checks. Either value may be null, and
 * PreferencesUserDataService stores a null as "".
 */
package com.rallevel.persistence.user;

/**
 * The logged-in user: the user name (phone number) and the nickname.
 */
public class User {

    private String userName;
    private String nickName;

    public User(String userName, String nickName) {
        this.userName = userName;
        this.nickName = nickName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Both values are wrapped in quotes, so a null shows as 'null'.
     */
    @Override
    public String toString() {
        return "User{" +
                "userName='" + userName + '\'' +
                ", nickName='" + nickName + '\'' +
                '}';
    }
}

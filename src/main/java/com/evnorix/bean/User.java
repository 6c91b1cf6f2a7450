/*
 * Holds the login result: the token sent with later requests and the signed-in user's profile,
 * which includes the shop id as a String.
 */
package com.evnorix.bean;

/** Gson model of the data of api/user/Public/login: the token and the signed-in user; SPutils keeps it. */
public class User {
    private String token;
    private UserBean user;

    public String getToken() { return token; }
    public UserBean getUser() { return user; }

    public static class UserBean {
        private String avatar, user_nickname, mobile, birthday, sex, user_type, shopid;
        private int pid, isstudent;

        public String getAvatar() { return avatar; }
        public String getUser_nickname() { return user_nickname; }
        /**
         * Only nickname, birthday and sex have setters, so only these three can be changed on a
         * loaded user object; everything else stays as parsed.
         */
        public void setUser_nickname(String user_nickname) { this.user_nickname = user_nickname; }
        public String getMobile() { return mobile; }
        public String getBirthday() { return birthday; }
        public void setBirthday(String birthday) { this.birthday = birthday; }
        public String getSex() { return sex; }
        public void setSex(String sex) { this.sex = sex; }
        public int getPid() { return pid; }
        public int getIsstudent() { return isstudent; }
        public String getUser_type() { return user_type; }
        public String getShopid() { return shopid; }
    }
}

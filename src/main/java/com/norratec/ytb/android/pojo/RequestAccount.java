/*
 * Builds the body of the account calls; one object serves every call, with only the fields that
 * call needs set and the rest left null. The token comes from RequestBase when it is built from a
 * Context.
 */
package com.norratec.ytb.android.pojo;

import android.content.Context;

/** Account requests: register, SMS code, login password and safety questions. */
public class RequestAccount extends RequestBase {

    private String mobilePhone;
    private String password;
    private String verificationCode;
    private String nickName;
    private String headPortrait;
    /**
     * type is passed through unchanged as a String; nothing here checks its value.
     */
    private String type;
    private String oldPassword;
    private String newPassword;
    /**
     * The three question and answer pairs line up with the three questions ResultSafeQuestion
     * returns, so answers must be set in the order those questions were shown.
     */
    private String question1;
    private String question2;
    private String question3;
    private String answer1;
    private String answer2;
    private String answer3;

    public RequestAccount(Context context) {
        super(context);
    }

    public void setMobilePhone(String mobilePhone) { this.mobilePhone = mobilePhone; }
    public void setPassword(String password) { this.password = password; }
    public void setVerificationCode(String verificationCode) { this.verificationCode = verificationCode; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public void setHeadPortrait(String headPortrait) { this.headPortrait = headPortrait; }
    public void setType(String type) { this.type = type; }
    public void setOldPassword(String oldPassword) { this.oldPassword = oldPassword; }
    public void setNewPassword(String newPassword) { this.newPassword = newPassword; }
    public void setQuestion1(String question1) { this.question1 = question1; }
    public void setQuestion2(String question2) { this.question2 = question2; }
    public void setQuestion3(String question3) { this.question3 = question3; }
    public void setAnswer1(String answer1) { this.answer1 = answer1; }
    public void setAnswer2(String answer2) { this.answer2 = answer2; }
    public void setAnswer3(String answer3) { this.answer3 = answer3; }
}

/*
 * Mobile number and send type for a phone-code request; the empty constructor leaves both null.
 */
package com.landera.anjiangtong.model;

import java.io.Serializable;

public class GetCode implements Serializable {
    public String Mobile;
    public String SendType;

    public GetCode() {
    }

    public GetCode(String mobile, String sendType) {
        Mobile = mobile;
        SendType = sendType;
    }


}

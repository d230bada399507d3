/*
 * Payload of the user statistics call, holding the registered-user count.
 */
package com.landera.anjiangtong.model;

import java.io.Serializable;

public class DongTai implements Serializable {
    public int user; //注册用户数
}

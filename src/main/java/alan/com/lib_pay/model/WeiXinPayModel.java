/*
 * Plain serializable holder for the fields that WeiXin.pay copies one-to-one into a payment
 * request.
 */
package alan.com.lib_pay.model;

import java.io.Serializable;

public class WeiXinPayModel implements Serializable {
    public String AppId;
    public String PartnerId;
    public String PrepayId;
    public String NonceStr;
    public String TimeStamp;
    public String Package;
    public String Sign;
}

/*
 * Holds a membership purchase quote: reduced, unit and total prices as strings, an agreementUrl
 * and a list of message lines.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class BuyMember {

    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {

        public String msg;
        public int code;
        public boolean success;
    }

    public static class BodyBean {

        public String reducedPrice;
        public String price;
        public String totalPrice;
        public String agreementUrl;
        public List<String> msgList;
    }
}

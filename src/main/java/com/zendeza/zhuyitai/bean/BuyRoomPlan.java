/*
 * Holds a room purchase quote: total and unit price strings, an existBond flag, the house name and
 * id, and a list of message lines.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class BuyRoomPlan {

    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {

        public String msg;
        public int code;
        public boolean success;
    }

    public static class BodyBean {

        public String totalPrice;
        public String price;
        public boolean existBond;
        public String houseName;
        public String houseId;
        public List<String> msgList;
    }
}

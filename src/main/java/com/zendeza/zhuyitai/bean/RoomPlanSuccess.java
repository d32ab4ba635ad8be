/*
 * Holds the room-plan order result. The body gives the orderId, a double realTotal, an img and a
 * msg, next to the usual head status block.
 */
package com.zendeza.zhuyitai.bean;

public class RoomPlanSuccess {

    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {

        public boolean success;
        public int code;
        public String msg;
    }

    public static class BodyEntity {

        public String orderId;
        public double realTotal;
        public String img;
        public String msg;
    }
}

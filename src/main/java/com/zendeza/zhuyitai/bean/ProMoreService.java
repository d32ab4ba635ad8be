/*
 * Holds a list of service items under the usual head, each a ProServerEntity subclass whose
 * constructor sets type to 4.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class ProMoreService {
    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {
        public int code;
        public String msg;
        public boolean success;
    }

    public static class BodyEntity {
        public List<WisdomsEntity> wisdoms;

        public static class WisdomsEntity extends ProServerEntity {
            public WisdomsEntity() {
                // This replaces the 0 left by the superclass constructor, so instances start with
                // type 4 until code reassigns the public field.
                this.type = 4;
            }
        }
    }
}

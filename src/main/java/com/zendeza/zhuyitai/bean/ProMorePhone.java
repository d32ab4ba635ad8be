/*
 * Holds a list of phone consultation items under the usual head; each item is a ProServerEntity
 * whose constructor sets type to 2.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class ProMorePhone {

    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {
        public int code;
        public String msg;
        public boolean success;
    }

    public static class BodyEntity {
        public List<PhoneConsultsEntity> phone_consults;

        public static class PhoneConsultsEntity extends ProServerEntity {
            public PhoneConsultsEntity() {
                // This runs after the ProServerEntity no-argument constructor, so every instance
                // built here starts with type 2 instead of the default 0.
                this.type = 2;
            }
        }
    }
}

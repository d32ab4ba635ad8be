/*
 * Holds an expert's services and phone consultations under the usual head. Both are
 * ProServerEntity subclasses whose constructors set type to 4 and 2.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class ProfessorService {
    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {
        public int code;
        public String msg;
        public boolean success;
    }

    public static class BodyEntity {
        public List<WisdomsEntity> wisdoms;
        public List<PhoneConsultsEntity> phone_consults;

        /**
         * Because type is set in the constructor, services and phone consultations from the two
         * lists stay distinguishable if merged into one collection.
         */
        public static class WisdomsEntity extends ProServerEntity{
            public WisdomsEntity() {
                this.type = 4;
            }
        }
        public static class PhoneConsultsEntity extends ProServerEntity{
            public PhoneConsultsEntity() {
                this.type = 2;
            }
        }
    }
}

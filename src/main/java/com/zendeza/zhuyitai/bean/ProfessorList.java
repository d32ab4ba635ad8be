/*
 * Holds one page of experts under the usual head; the list reuses ServiceDetail's expert type.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class ProfessorList {
    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {
        public int code;
        public String msg;
        public boolean success;
    }

    public static class BodyEntity {

        public int page_size;
        public List<ServiceDetail.BodyEntity.ExpertsEntity> experts;
    }
}

/*
 * Holds a list of areas for an address selector, each exposing id and name through ISelectAble,
 * under the usual msg, code and success head.
 */
package com.zendeza.zhuyitai.bean;

import chihane.jdaddressselector.ISelectAble;

import java.util.List;

public class AreaCompany {

    public HeadBean head;
    public List<BodyBean> body;

    public static class HeadBean {

        public String msg;
        public int code;
        public boolean success;
    }

    /**
     * Address-selector item through ISelectAble. getId and getName return the fields, and getArg always
     * returns null.
     */
    public static class BodyBean implements ISelectAble{

        public String id;
        public String name;
        /**
         * Like recommendFlag below, this is not read by any ISelectAble method.
         */
        public int isZxs;

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public Object getArg() {
            return null;
        }

        public int recommendFlag;
    }
}

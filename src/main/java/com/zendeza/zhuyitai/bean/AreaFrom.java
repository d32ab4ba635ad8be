/*
 * Holds a list of areas for an address selector, each keyed by its area code and linked to a
 * parent code.
 */
package com.zendeza.zhuyitai.bean;

import chihane.jdaddressselector.ISelectAble;

import java.util.List;

public class AreaFrom {

    public List<BodyBean> body;
    public HeadBean head;


    public static class BodyBean implements ISelectAble {

        public String areaCode;
        public String parentCode;
        public String name;

        /**
         * Returns the parent code as the selector's extra argument, where AreaCompany returns
         * null.
         */
        @Override
        public Object getArg() {
            return parentCode;
        }

        @Override
        public String getId() {
            return areaCode;
        }

        @Override
        public String getName() {
            return name;
        }
    }

    public static class HeadBean {

        public String msg;
        public int code;
        public boolean success;
    }
}

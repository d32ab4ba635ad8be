/*
 * Holds exhibition data in three separate lists. Venues carry a name, number and picture;
 * exhibitors carry a booth number, company names and a logo URL; displays carry a picture, id and
 * name. Nothing in these classes links an exhibitor to a venue.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class Booth {

    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {

        public String msg;
        public int code;
        public boolean success;
    }

    public static class BodyBean {

        public List<VenuesBean> venues;
        public List<ExhibitionListBean> exhibitionList;
        public List<DisplaysBean> displays;

        public static class VenuesBean {

            public String venueName;
            public String venueNum;
            public String venuePic;
        }

        public static class ExhibitionListBean {

            public String display_no;
            public String contract_company_name;
            public String log_url;
            public String company_name;
            public String supplier_id;
        }

        public static class DisplaysBean {

            public String displayPic;
            public String displayId;
            public String displayName;
        }
    }
}

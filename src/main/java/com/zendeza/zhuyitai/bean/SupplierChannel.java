/*
 * Groups suppliers by industry category: the body is a list of categories, each with an id, a name
 * and a supplierList. Most supplier fields are typed as Object, so they hold whatever value is
 * assigned and must be checked and cast before use. Only supplierId, companyName, the two 3x1 logo
 * fields, isVip and currentRightTypeId are Strings. Nothing here is Parcelable and there are no
 * methods.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class SupplierChannel {

    public HeadBean head;
    public List<BodyBean> body;

    public static class HeadBean {
        public int code;
        public String msg;
        public boolean success;
    }

    public static class BodyBean {

        public String industryCategoryId;
        public String industryCategoryName;
        public List<SupplierListBean> supplierList;

        public static class SupplierListBean {
            // 企业id
            public String supplierId;
            // 企业名称
            public String companyName;
            // 企业logo
            public Object logo1x1Path;
            // 企业logo
            public Object logo1x1Url;
            // 企业logo
            public String logo3x1Path;
            // 企业logo
            public String logo3x1Url;
            // 是否是VIP会员
            public String isVip;
            /**
             * A String like isVip, so unlike the fields below it can be read without a cast.
             */
            public String currentRightTypeId;
            /**
             * From here on every field is Object, so each must be null-checked and cast before any
             * type-specific use.
             */
            public Object mainBusiness;
            public Object modifyDate;
            public Object createDate;
            public Object modifyUser;
            public Object createUser;
            public Object enableStatus;
            public Object reason;
            public Object isTop10;
            public Object companyPhone;
            public Object superAdmin;
            public Object industryNames;
            public Object proNames;
            public Object cityName;
            public Object isChccExhibitor;
            public Object city;
            public Object province;
            public Object provinceName;
            public Object principalAreaCode;
            public Object principalPhone;
            public Object companyAddress;
            public Object companyProfile;
            public Object zytlxRecommendation;
            public Object companyCreditCode;
            public Object principalEmail;
            /**
             * effectiveEndDay and effectiveStartDay are Object too, so no date type is enforced.
             */
            public Object effectiveEndDay;
            public Object auditStatusName;
            public Object principalSex;
            public Object licenseUrl;
            public Object registeredCapital;
            public Object principalName;
            public Object filePath;
            public Object currencyType;
            public Object auditDate;
            public Object auditIstatus;
            public Object foundTime;
            public Object companyType;
            public Object shelvesStatus;
            /**
             * isZytlx, isTop10 and isChccExhibitor are Object here, while SupplierDetail.BodyBean
             * holds is_zytlx, is_top10 and is_chcc_exhibitor as Strings.
             */
            public Object isZytlx;
            public Object weightValue;
            public Object auditUser;
            public Object auditUserName;
            public Object companyTypeName;
            public Object currencyTypeName;
            public Object effectiveStartDay;
            public Object waitAuditNum;
        }
    }
}

/*
 * Collects what an activity order carries: product, totals, invoice, payment type, live-stream
 * details, linker, coupons, questionnaire answers, ticket counts and attendee records. Only the
 * attendee type has behaviour: it can be copied from another attendee, and it can be written to or
 * rebuilt from an Android Parcel. The rest are plain public fields whose defaults are null, zero,
 * or, for the two invoice addresses, an empty string.
 */
package com.zendeza.zhuyitai.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 活动订单信息交互bean
 */
public class ActOrderInfo {
    //        "productId": "N2019032727649025",
    public String productId;
    //        "productType": 2,
    public String productType;
    //        "total": "0.00",
    public String total;
    //        "realTotal": "0.00",
    public double realTotal;
    //        "area": "",
    public String area;
    //        "certificateFileIds": "97,98,105,104,120,109,110,112",
    public String certificateFileIds;
    public OrderInvoiceBean orderInvoice;
    public String payType;
    public OrderLive orderLive;
    //        "confereeUseFlag":[0， 1， 1 ],
    public String confereeUseFlag;

    public String orderLinkerId;

    /**
     * 知识会员  <p>
     * post:-1 不使用 <p>
     * post:"" 使用
     */
    public String knowledgeMemberTicketId;
    /**
     * Array of coupon user ids; it stays null unless assigned, so check for null before reading
     * its length.
     */
    public String[] couponUserIds;
    /**
     * 问卷调查答案
     */
    public List<QuestionAswer> questionAswer;
    public List<TicketsBean> tickets;
    public List<ActiveConfereesBean> activeConferees;
    public String refereeCode;
    public int invoiceStatus;

    public static class OrderLive{//直播使用，
        public String liveNum;//人数
        public String liveType;//类型
        public String remarks;//备注
    }
    /**
     * 问题回答存储
     */
    public static class QuestionAswer {
        public String questionType;
        public String qq_id;
        public String qo_id;
        public String orherContent;
        public String questionnaireId;
    }

    //    订单发票保存类
    public static class OrderInvoiceBean {
        public String invoiceForm;
        public String invoiceType;
        public String invoiceCode;
        public String invoiceName;
        public String invoiceNameType;
        public String invoiceRemark;
        public String invoiceContent;
        /**
         * mailAddress and emailAddress start as empty strings rather than null, so an invoice
         * built without addresses still has non-null values here; the other invoice fields start
         * as null.
         */
        public String mailAddress = "";
        public String emailAddress = "";
    }

    public static class ActiveConfereesBean implements Parcelable{
        public String confereeName;
        public String confereePhone;
        public String companyName;
        public String companyProvinceId;
        public String companyCityId;
        public String companyProvinceName;
        public String companyCityName;
        public String duty;
        public String post;
        public String dept;
        public String email;
        public int inspectPosition;// 0 ,1
        public int trainingPosition;// 0 ,1
        public String confereeWechat;
        public String ticketId;//套票id
        /**
         * 身份证号码
         */
        public String idCardNum;
        /**
         * 参会人id
         */
        public String confereeId;

        public String fromAreaLevel0;
        public String fromAreaLevel1;
        public String fromAreaLevel2;
        public String fromAreaLevel3;
        public ActiveConfereesBean() {
        }

        /**
         * Copies seventeen fields one by one from b. ticketId, confereeId, inspectPosition and
         * trainingPosition are not copied, so the copy has ticketId and confereeId null and both
         * positions 0. A null b throws NullPointerException.
         */
        public ActiveConfereesBean(ActiveConfereesBean b) {
            this.confereeName = b.confereeName;
            this.confereePhone = b.confereePhone;
            this.companyName = b.companyName;
            this.companyProvinceName = b.companyProvinceName;
            this.companyProvinceId = b.companyProvinceId;
            this.companyCityName = b.companyCityName;
            this.companyCityId = b.companyCityId;
            this.duty = b.duty;
            this.post = b.post;
            this.email = b.email;
            this.dept = b.dept;
            this.confereeWechat = b.confereeWechat;
            this.idCardNum = b.idCardNum;
            this.fromAreaLevel0 = b.fromAreaLevel0;
            this.fromAreaLevel1 = b.fromAreaLevel1;
            this.fromAreaLevel2 = b.fromAreaLevel2;
            this.fromAreaLevel3 = b.fromAreaLevel3;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written into the parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes 21 values in a fixed order: fifteen strings from confereeName to confereeId,
            // then the two int positions, then the four fromAreaLevel strings. This order differs
            // from the order the fields are declared in, and the Parcel constructor must read in
            // exactly this sequence. A new field has to be inserted at the same place in both
            // methods, or every later value is read into the wrong field.
            dest.writeString(this.confereeName);
            dest.writeString(this.confereePhone);
            dest.writeString(this.companyName);
            dest.writeString(this.companyProvinceId);
            dest.writeString(this.companyCityId);
            dest.writeString(this.companyProvinceName);
            dest.writeString(this.companyCityName);
            dest.writeString(this.duty);
            dest.writeString(this.post);
            dest.writeString(this.dept);
            dest.writeString(this.email);
            dest.writeString(this.confereeWechat);
            dest.writeString(this.ticketId);
            dest.writeString(this.idCardNum);
            dest.writeString(this.confereeId);
            dest.writeInt(this.inspectPosition);
            dest.writeInt(this.trainingPosition);
            dest.writeString(this.fromAreaLevel0);
            dest.writeString(this.fromAreaLevel1);
            dest.writeString(this.fromAreaLevel2);
            dest.writeString(this.fromAreaLevel3);
        }

        /**
         * Rebuilds an attendee by reading the parcel in the same sequence writeToParcel used, so
         * the two ints are read after confereeId, not where they are declared.
         */
        protected ActiveConfereesBean(Parcel in) {
            this.confereeName = in.readString();
            this.confereePhone = in.readString();
            this.companyName = in.readString();
            this.companyProvinceId = in.readString();
            this.companyCityId = in.readString();
            this.companyProvinceName = in.readString();
            this.companyCityName = in.readString();
            this.duty = in.readString();
            this.post = in.readString();
            this.dept = in.readString();
            this.email = in.readString();
            this.confereeWechat = in.readString();
            this.ticketId = in.readString();
            this.idCardNum = in.readString();
            this.confereeId = in.readString();
            this.inspectPosition = in.readInt();
            this.trainingPosition = in.readInt();
            this.fromAreaLevel0 = in.readString();
            this.fromAreaLevel1 = in.readString();
            this.fromAreaLevel2 = in.readString();
            this.fromAreaLevel3 = in.readString();
        }

        /**
         * Android uses CREATOR to rebuild attendees from a parcel and to size arrays of them; the
         * two methods just delegate to the parcel constructor or allocate a new array.
         */
        public static final Creator<ActiveConfereesBean> CREATOR = new Creator<ActiveConfereesBean>() {
            @Override
            public ActiveConfereesBean createFromParcel(Parcel source) {
                return new ActiveConfereesBean(source);
            }

            @Override
            public ActiveConfereesBean[] newArray(int size) {
                return new ActiveConfereesBean[size];
            }
        };
    }
    /**
     * Ticket line of the order: id, name, a price held as String, and two int counts that default
     * to 0.
     */
    public static class TicketsBean {
        public String ticketId;
        //        "tictetName": "技术套票",
        public String tictetName;
        //        "tictetPrice": "0.00",
        public String tictetPrice;
        public int minNum;
        public int tictetNum;
    }
}

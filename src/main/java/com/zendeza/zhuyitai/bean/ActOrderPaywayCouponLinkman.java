/*
 * Holds the reply that feeds the order checkout options: payment types, knowledge-member status,
 * contacts, coupons and an optional questionnaire. Only the payment-type entry has behaviour: it
 * writes and rebuilds its three strings through an Android Parcel. Everything else is plain public
 * fields, and contacts reuses a type from Contacts.
 */
package com.zendeza.zhuyitai.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

// 活动订单支付方式优惠联系人
public class ActOrderPaywayCouponLinkman {
    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {
        /**
         * 200成功，异常ServiceExecuteException
         */
        public int code;
        /**
         * false标记异常，异常时提示msg，正常true时msg为空
         */
        public boolean success;
        public String msg;
    }

    public static class BodyBean {
        /**
         * 0 不可优惠， 1可优惠
         */
        public int enable_num;
        /**
         * Declared as ArrayList rather than List, with Parcelable elements, so the whole list can
         * be put into an Android Bundle or Intent as a parcelable list.
         */
        public ArrayList<PayTypesBean> pay_types;
        public MemberEntity knowledgeMember;
        public List<Contacts.BodyEntity> contacts;
        public List<CouponsBean> coupons;
        public List<QuestionsEntity> questions;
        //            1 打开问券调查
//            0 不打开问券调查
        public String show_question;

        public static class QuestionsEntity {
            public String qq_id;
            //                问题类型 1下拉，2多选，3单选。
//                4文字，5图片，6附件
            public String question_type;

            public String question_name;
            public String questionnaire_id;
            public List<OptionsEntity> options;

            public static class OptionsEntity {
                public String qo_id;
                public String question_id;
//                    选项代码,如A01，A02
                public String options_code;
                public String options_name;
                //                    other_flag 其他选项标识（字段值： 1 or 0）
                public String other_flag;
            }
        }

        /**
         * memberStatus and memberAvailable are Strings, so the codes in their comments must be
         * compared as text, for example "1".equals(memberAvailable).
         */
        public static class MemberEntity {
            //知识会员名字
            public String memberName;
            //知识会员手机号码
            public String memberPhone;
//            0表没有  1表存在有效期内知识会员 2表过期知识会员
            public String memberStatus;
            //1可用 0不可用
            public String memberAvailable;
        }

        public static class PayTypesBean implements Parcelable {
            /**
             * active_pay_id : WxPay
             * pay_type_name : 微信支付
             */
            public String active_pay_id;
            public String pay_type_name;
            public String pay_type;

            public PayTypesBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes three strings in the order active_pay_id, pay_type_name, pay_type. The
                // Parcel constructor reads them back in the same order, so any new field must go
                // into both methods at the same position.
                dest.writeString(this.active_pay_id);
                dest.writeString(this.pay_type_name);
                dest.writeString(this.pay_type);
            }

            protected PayTypesBean(Parcel in) {
                this.active_pay_id = in.readString();
                this.pay_type_name = in.readString();
                this.pay_type = in.readString();
            }

            /**
             * Lets Android rebuild PayTypesBean objects and arrays from a parcel by delegating to
             * the protected constructor.
             */
            public static final Creator<PayTypesBean> CREATOR = new Creator<PayTypesBean>() {
                @Override
                public PayTypesBean createFromParcel(Parcel source) {
                    return new PayTypesBean(source);
                }

                @Override
                public PayTypesBean[] newArray(int size) {
                    return new PayTypesBean[size];
                }
            };
        }

        public static class CouponsBean {
            /**
             * coupon_grant_id: 优惠劵唯一id
             * use_status: 默认0，1使用
             */
            public String coupon_id;
            public String coupon_name;
            public String off_price;
            /**
             * valid_date_from and valid_date_to are longs, while off_price is a String that must
             * be parsed before any arithmetic.
             */
            public long valid_date_from;
            public long valid_date_to;
            public String coupon_title;
            public String coupon_desc;
            public String coupon_type;
            public String coupon_zone;
            public String coupon_grant_id;
            public String use_status;
        }
    }
}

/*
 * Models the detail of one active as a head/body pair, where the body's ActiveEntity and its
 * nested ticket, sponsor, schedule, advert and banner types implement Parcelable so the whole tree
 * can be flattened into an android Parcel and rebuilt from it. Each Parcelable type has a
 * writeToParcel method and a Parcel constructor that handle the same fields in the same order, and
 * that shared order is the only record format. Each type's CREATOR rebuilds it. Lists are written
 * with writeTypedList and restored through the CREATOR of their declared element type. The two
 * ticket subclasses write the base ticket fields first and their own fields after.
 */
package com.zendeza.zhuyitai.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * No constructor fills head or body, so both stay null until something assigns them.
 */
public class ActiveDetail {

    /**
     * Status part of the pair, kept apart from the payload in body.
     */
    public HeadEntity head;
    public BodyEntity body;

    /**
     * Status block with a success flag, a numeric code and a message; every head-and-body class in
     * this package repeats these same three fields.
     */
    public static class HeadEntity {
        public boolean success;
        public int code;
        public String msg;
    }

    /**
     * Carries a single ActiveEntity, which is where Parcelable support starts: ActiveDetail,
     * HeadEntity and BodyEntity do not implement it.
     */
    public static class BodyEntity {
        public ActiveEntity active;

        /**
         * All 51 fields are parceled: 40 strings with writeString, the four time fields with
         * writeLong and the seven lists with writeTypedList.
         */
        public static class ActiveEntity implements Parcelable {
            public String active_id;
            public String active_name;
            public String active_theme;
            public String organizer_name;
            public String is_show_member_buy_tips;
            public List<ActiveAdvertListBean> active_advert_list;
            public String ticket_price;
            public String min_ticket_price;
            public String max_ticket_price;
            public String show_calendar_type;
            public String hot_line;
            public String calendar_small;
            /**
             * Plain long, so an unset value is 0 rather than null; it is parceled with writeLong
             * right after scale_type.
             */
            public long hold_start_time;
            public long hold_end_time;
            public String show_guest;
            public String active_organizer;
            public String hold_province;
            public String hold_city;
            public String hold_address;
            public String category_name;
            public String category_id;
            public String active_meeting_guide_url;
            public String active_code;
            public String seo_detail;
            public String active_Info;
            public String active_info_share_url;
            public String report_time_description;
            public String active_profile;
            public String scale_type;
            public String online_type;
            /**
             * Declared as ArrayList, which is the type createTypedArrayList returns when the
             * entity is rebuilt.
             */
            public ArrayList<VisitTicketsEntity> visit_tickets;
            public ArrayList<TrainingTicketsEntity> training_tickets;
            /**
             * Declared as List, but after unparceling it holds the ArrayList built by
             * createTypedArrayList.
             */
            public List<BannersEntity> banners;
            public long report_start_time;
            public long report_end_time;
            /**
             * Kept as a String, not a boolean, both here and in the parcel.
             */
            public String isActiveStart;
            public String activePastUrl;
            public String activePlaybackUrl;
            public String evaluateDetailUrl;
            public String provide_live;
            public String provisional_agenda;
            public String collect_state;
            public String active_announcement;
            public String enroll_status;
            public String active_news_url;//活动新闻页url
            public String ri_cheng_url;//日程页url
            public String active_notice;
            public String guest_hk_url;

            /**
             * These three lists are parceled after seo_detail, together with visit_tickets and
             * training_tickets, not where they sit among the declarations.
             */
            public ArrayList<ActiveTicketsEntity> active_tickets;
            public List<ActiveSponsorsEntity> active_sponsors;
            public ArrayList<CalendarsScheduleEntity> calendars_schedule;

            /**
             * The platform looks up this public static field to rebuild instances;
             * createFromParcel hands the Parcel to the protected constructor, and newArray only
             * allocates an empty array of the requested size.
             */
            public static final Creator<ActiveEntity> CREATOR = new Creator<ActiveEntity>() {
                @Override
                public ActiveEntity createFromParcel(Parcel in) {
                    return new ActiveEntity(in);
                }

                @Override
                public ActiveEntity[] newArray(int size) {
                    return new ActiveEntity[size];
                }
            };

            /**
             * Empty public constructor, so instances can be built and filled field by field, while
             * the Parcel constructor stays protected.
             */
            public ActiveEntity() {
            }

            /**
             * Field order here is the wire format and must match the Parcel constructor line for
             * line; if a field is added to only one of the two, every later read shifts, so for
             * example a long would be read where a string was written.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(active_id);
                dest.writeString(active_name);
                dest.writeString(active_theme);
                dest.writeString(organizer_name);
                dest.writeString(hot_line);
                dest.writeString(category_name);
                dest.writeString(category_id);
                dest.writeString(active_notice);
                dest.writeString(max_ticket_price);
                dest.writeString(min_ticket_price);
                dest.writeString(ticket_price);
                dest.writeString(hold_province);
                dest.writeString(hold_city);
                dest.writeString(active_profile);
                dest.writeString(hold_address);
                dest.writeString(calendar_small);
                dest.writeString(active_organizer);
                dest.writeString(active_Info);
                dest.writeString(active_info_share_url);
                dest.writeString(active_code);
                dest.writeString(online_type);
                dest.writeString(enroll_status);
                dest.writeString(scale_type);
                // The two hold times are written as longs between scale_type and seo_detail; the
                // constructor reads them with readLong at the same position.
                dest.writeLong(hold_start_time);
                dest.writeLong(hold_end_time);
                dest.writeString(seo_detail);
                // writeTypedList calls each element's own writeToParcel; a null list is written as
                // a length of -1 and comes back as null, and an empty list comes back empty.
                dest.writeTypedList(active_tickets);
                dest.writeTypedList(visit_tickets);
                dest.writeTypedList(training_tickets);
                dest.writeTypedList(active_sponsors);
                dest.writeTypedList(calendars_schedule);
                // Report times follow the five lists, so they are read only after all ticket,
                // sponsor and schedule elements have been consumed.
                dest.writeLong(report_start_time);
                dest.writeLong(report_end_time);
                dest.writeString(report_time_description);
                dest.writeString(show_calendar_type);
                dest.writeString(show_guest);
                dest.writeString(provisional_agenda);
                dest.writeString(provide_live);
                // Banners are written after provide_live, apart from the other lists, and the
                // constructor reads them at the same point.
                dest.writeTypedList(banners);
                dest.writeString(collect_state);
                dest.writeString(is_show_member_buy_tips);
                // Advert list sits between is_show_member_buy_tips and active_announcement in both
                // directions.
                dest.writeTypedList(active_advert_list);
                dest.writeString(active_announcement);
                dest.writeString(ri_cheng_url);
                dest.writeString(guest_hk_url);
                dest.writeString(active_meeting_guide_url);
                dest.writeString(active_news_url);
                dest.writeString(evaluateDetailUrl);
                dest.writeString(isActiveStart);
                dest.writeString(activePastUrl);
                dest.writeString(activePlaybackUrl);
            }

            /**
             * Mirrors writeToParcel exactly: 51 reads in the same order and with the same reader
             * types, each value consumed once from the current parcel position.
             */
            protected ActiveEntity(Parcel in) {
                active_id = in.readString();
                active_name = in.readString();
                active_theme = in.readString();
                organizer_name = in.readString();
                hot_line = in.readString();
                category_name = in.readString();
                category_id = in.readString();
                active_notice = in.readString();
                max_ticket_price = in.readString();
                min_ticket_price = in.readString();
                ticket_price = in.readString();
                hold_province = in.readString();
                hold_city = in.readString();
                active_profile = in.readString();
                hold_address = in.readString();
                calendar_small = in.readString();
                active_organizer = in.readString();
                active_Info = in.readString();
                active_info_share_url = in.readString();
                active_code = in.readString();
                online_type = in.readString();
                enroll_status = in.readString();
                scale_type = in.readString();
                // readLong must sit at the same position as the matching writeLong; reading these
                // with readString would misalign every later field.
                hold_start_time = in.readLong();
                hold_end_time = in.readLong();
                seo_detail = in.readString();
                // Each list is rebuilt with the CREATOR of its declared element type, so its
                // elements come back as exactly that class.
                active_tickets = in.createTypedArrayList(ActiveTicketsEntity.CREATOR);
                visit_tickets = in.createTypedArrayList(VisitTicketsEntity.CREATOR);
                training_tickets = in.createTypedArrayList(TrainingTicketsEntity.CREATOR);
                active_sponsors = in.createTypedArrayList(ActiveSponsorsEntity.CREATOR);
                calendars_schedule = in.createTypedArrayList(CalendarsScheduleEntity.CREATOR);
                report_start_time = in.readLong();
                report_end_time = in.readLong();
                report_time_description = in.readString();
                show_calendar_type = in.readString();
                show_guest = in.readString();
                provisional_agenda = in.readString();
                provide_live = in.readString();
                banners = in.createTypedArrayList(BannersEntity.CREATOR);
                collect_state = in.readString();
                is_show_member_buy_tips = in.readString();
                active_advert_list = in.createTypedArrayList(ActiveAdvertListBean.CREATOR);
                active_announcement = in.readString();
                ri_cheng_url = in.readString();
                guest_hk_url = in.readString();
                active_meeting_guide_url = in.readString();
                active_news_url = in.readString();
                evaluateDetailUrl = in.readString();
                isActiveStart = in.readString();
                activePastUrl = in.readString();
                activePlaybackUrl = in.readString();
            }

            /**
             * Returns 0 because no field here holds a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * One ticket of an active; the two subclasses below add their own fields on top of
             * these 15.
             */
            public static class ActiveTicketsEntity implements Parcelable {
                public String ticket_id;
                public String ticket_name;
                public String ticket_note;
                public String ticket_price;
                /**
                 * Plain ints, so unset values are 0; parceled with writeInt.
                 */
                public int ticket_num;
                public int min_buyers;
                public long ticket_start_time;
                public long ticket_end_time;
                public String coupon_rule_id;
                public boolean isSelected;//判斷是否選中

                /**
                 * ActiveEntity rebuilds active_tickets through this CREATOR.
                 */
                public static final Creator<ActiveTicketsEntity> CREATOR = new Creator<ActiveTicketsEntity>() {
                    @Override
                    public ActiveTicketsEntity createFromParcel(Parcel in) {
                        return new ActiveTicketsEntity(in);
                    }

                    @Override
                    public ActiveTicketsEntity[] newArray(int size) {
                        return new ActiveTicketsEntity[size];
                    }
                };

                /**
                 * Empty constructor used for building tickets in code; it sets nothing, so
                 * isSelected starts false.
                 */
                public ActiveTicketsEntity() {
                }

                /**
                 * Reads the ten fields declared above, then the five declared at the bottom of the
                 * class; both subclass constructors call this first, so it must consume exactly
                 * what the base writeToParcel wrote.
                 */
                protected ActiveTicketsEntity(Parcel in) {
                    ticket_id = in.readString();
                    ticket_name = in.readString();
                    ticket_note = in.readString();
                    ticket_price = in.readString();
                    ticket_num = in.readInt();
                    min_buyers = in.readInt();
                    ticket_start_time = in.readLong();
                    ticket_end_time = in.readLong();
                    coupon_rule_id = in.readString();
                    // Booleans travel as one byte; any non-zero value reads back as true.
                    isSelected = in.readByte() != 0;
                    // These five fields are declared after the methods, but where they are
                    // declared does not matter: only the read and write order does.
                    max = in.readString();
                    zshy_ticket_price = in.readString();
                    is_required_site_audit = in.readString();
                    is_allow_visit = in.readString();
                    is_allow_training = in.readString();
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Same 15 fields in the same order as the Parcel constructor; subclasses call this
                 * first and then append their own fields.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(ticket_id);
                    dest.writeString(ticket_name);
                    dest.writeString(ticket_note);
                    dest.writeString(ticket_price);
                    dest.writeInt(ticket_num);
                    dest.writeInt(min_buyers);
                    dest.writeLong(ticket_start_time);
                    dest.writeLong(ticket_end_time);
                    dest.writeString(coupon_rule_id);
                    // Written as 1 for true and 0 for false, matching the != 0 test on read.
                    dest.writeByte((byte) (isSelected ? 1 : 0));
                    dest.writeString(max);
                    dest.writeString(zshy_ticket_price);
                    dest.writeString(is_required_site_audit);
                    dest.writeString(is_allow_visit);
                    dest.writeString(is_allow_training);
                }

                /**
                 * Kept as a String, unlike the int counters above.
                 */
                public String max;
                public String zshy_ticket_price;//会员票价
                public String is_required_site_audit;//是否需要审核
                public String is_allow_visit;//是否开启参观
                public String is_allow_training;//是否开启培训

            }

            /**
             * Adds one int to the base ticket: its parcel holds the 15 base values first and
             * max_buyers as the 16th.
             */
            public static class VisitTicketsEntity extends ActiveTicketsEntity implements Parcelable {

                /**
                 * Separate from min_buyers in the base class; a training ticket has its own
                 * max_buyers field.
                 */
                public int max_buyers;

                /**
                 * Hides the parent's CREATOR; visit_tickets is read with this one, so its elements
                 * come back as VisitTicketsEntity with max_buyers restored.
                 */
                public static final Creator<VisitTicketsEntity> CREATOR = new Creator<VisitTicketsEntity>() {
                    @Override
                    public VisitTicketsEntity createFromParcel(Parcel in) {
                        return new VisitTicketsEntity(in);
                    }

                    @Override
                    public VisitTicketsEntity[] newArray(int size) {
                        return new VisitTicketsEntity[size];
                    }
                };

                /**
                 * Empty constructor; max_buyers starts at 0.
                 */
                public VisitTicketsEntity() {
                }

                /**
                 * The base fields must be written before max_buyers so the layout matches the
                 * constructor, which lets super(in) read them first.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    super.writeToParcel(dest, flags);
                    dest.writeInt(this.max_buyers);
                }

                /**
                 * super(in) consumes the 15 base values, leaving the parcel at max_buyers.
                 */
                protected VisitTicketsEntity(Parcel in) {
                    super(in);
                    this.max_buyers = in.readInt();
                }

                /**
                 * Delegates to the base class, which returns 0.
                 */
                @Override
                public int describeContents() {
                    return super.describeContents();
                }
            }

            /**
             * Training ticket with 15 more fields after the base block; its active_id and int
             * enroll_status are its own and separate from the String enroll_status on
             * ActiveEntity.
             */
            public static class TrainingTicketsEntity extends ActiveTicketsEntity implements Parcelable {

                public String introduce_pic_url;// 线下培训图片
                public int bug_ticket_num;// 当前票数
                public int enroll_status;// 报名状态
                public String ticket_classify_name;// 培训票名称
                public String active_id;// 活动id
                public int ticket_classify;// 培训票类型
                public int max_buyers;// 最大购买数量
                public int ticket_order;// 排序
                public int ticket_type;// 票类型
                public int is_show;// 是否开启

                /**
                 * Empty constructor; all added ints start at 0 and strings at null.
                 */
                public TrainingTicketsEntity() {
                }

                /**
                 * After super(in) has read the base block, reads the 15 added fields in the order
                 * writeToParcel writes them.
                 */
                protected TrainingTicketsEntity(Parcel in) {
                    super(in);
                    introduce_pic_url = in.readString();
                    bug_ticket_num = in.readInt();
                    enroll_status = in.readInt();
                    ticket_classify_name = in.readString();
                    active_id = in.readString();
                    ticket_classify = in.readInt();
                    max_buyers = in.readInt();
                    ticket_order = in.readInt();
                    ticket_type = in.readInt();
                    is_show = in.readInt();
                    del_flag = in.readInt();
                    create_user = in.readString();
                    // create_date is a long while modify_date is a String, so the read and write
                    // calls for them differ in type and must stay paired that way.
                    create_date = in.readLong();
                    modify_user = in.readString();
                    modify_date = in.readString();
                }

                /**
                 * Base fields first through super, then the 15 added fields; the order must match
                 * the Parcel constructor.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    super.writeToParcel(dest, flags);
                    dest.writeString(introduce_pic_url);
                    dest.writeInt(bug_ticket_num);
                    dest.writeInt(enroll_status);
                    dest.writeString(ticket_classify_name);
                    dest.writeString(active_id);
                    dest.writeInt(ticket_classify);
                    dest.writeInt(max_buyers);
                    dest.writeInt(ticket_order);
                    dest.writeInt(ticket_type);
                    dest.writeInt(is_show);
                    dest.writeInt(del_flag);
                    dest.writeString(create_user);
                    dest.writeLong(create_date);
                    dest.writeString(modify_user);
                    dest.writeString(modify_date);
                }

                /**
                 * Returns 0 directly rather than delegating; the result equals the base class
                 * value.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Declared after the methods, which changes nothing; training_tickets is read with
                 * this CREATOR.
                 */
                public static final Creator<TrainingTicketsEntity> CREATOR = new Creator<TrainingTicketsEntity>() {
                    @Override
                    public TrainingTicketsEntity createFromParcel(Parcel in) {
                        return new TrainingTicketsEntity(in);
                    }

                    @Override
                    public TrainingTicketsEntity[] newArray(int size) {
                        return new TrainingTicketsEntity[size];
                    }
                };

                /**
                 * Declared after CREATOR, yet parceled last of the added fields, because the
                 * methods alone fix the order.
                 */
                public int del_flag;// 删除标记
                public String create_user;// 创建者id
                public long create_date;// 创建时间
                public String modify_user;// 修改者id
                public String modify_date;// 修改时间

            }

            /**
             * Four strings; premier_sponsor is a String, not a boolean.
             */
            public static class ActiveSponsorsEntity implements Parcelable {
                public String premier_sponsor;//是否为主要赞助商
                public String sponsor_name;//赞助商名称
                public String sponsor_logo;//赞助商logo
                public String sponsor_id;//赞助商id

                public ActiveSponsorsEntity() {
                }

                /**
                 * Reads the four strings in the same order writeToParcel writes them.
                 */
                protected ActiveSponsorsEntity(Parcel in) {
                    premier_sponsor = in.readString();
                    sponsor_name = in.readString();
                    sponsor_logo = in.readString();
                    sponsor_id = in.readString();
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Order must match the Parcel constructor above.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(premier_sponsor);
                    dest.writeString(sponsor_name);
                    dest.writeString(sponsor_logo);
                    dest.writeString(sponsor_id);
                }
                /**
                 * ActiveEntity rebuilds active_sponsors through this CREATOR.
                 */
                public static final Creator<ActiveSponsorsEntity> CREATOR = new Creator<ActiveSponsorsEntity>() {
                    @Override
                    public ActiveSponsorsEntity createFromParcel(Parcel in) {
                        return new ActiveSponsorsEntity(in);
                    }

                    @Override
                    public ActiveSponsorsEntity[] newArray(int size) {
                        return new ActiveSponsorsEntity[size];
                    }
                };
            }
            /**
             * One schedule day of an active, three strings; the order field is a String, so any
             * sorting on it would compare text.
             */
            public static class CalendarsScheduleEntity implements Parcelable{
                public String calendar_id;
                public String calendar_order;// 活动日期属性
                public String calendar_day_str;// 活动对应的日期

                public CalendarsScheduleEntity() {
                }

                /**
                 * Reads calendar_id, calendar_order and calendar_day_str in write order.
                 */
                protected CalendarsScheduleEntity(Parcel in) {
                    calendar_id = in.readString();
                    calendar_order = in.readString();
                    calendar_day_str = in.readString();
                }

                public static final Creator<CalendarsScheduleEntity> CREATOR = new Creator<CalendarsScheduleEntity>() {
                    @Override
                    public CalendarsScheduleEntity createFromParcel(Parcel in) {
                        return new CalendarsScheduleEntity(in);
                    }

                    @Override
                    public CalendarsScheduleEntity[] newArray(int size) {
                        return new CalendarsScheduleEntity[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Same three-field order as the constructor.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(calendar_id);
                    dest.writeString(calendar_order);
                    dest.writeString(calendar_day_str);
                }
            }


            /**
             * Advert entry with 18 fields of mixed types: 12 strings, two ints and four longs.
             */
            public static class ActiveAdvertListBean implements Parcelable {

                public String advert_owner;
                public int del_flag;
                public String advert_url;
                public String active_id;
                public String modify_user;
                public long end_time;
                public int advert_place;
                public long start_time;
                public String alt_tag;
                public String advert_pic_web;
                public String advert_name;
                public String advert_pic_h5;
                public String order_num;
                public String create_user;
                public long create_date;
                public long modify_date;
                public String remarks;
                public String advert_id;

                public ActiveAdvertListBean() {
                }

                /**
                 * Readers change type field by field (string, int, string, string, string, long
                 * and so on), so each must match the writer at the same position.
                 */
                protected ActiveAdvertListBean(Parcel in) {
                    advert_owner = in.readString();
                    del_flag = in.readInt();
                    advert_url = in.readString();
                    active_id = in.readString();
                    modify_user = in.readString();
                    end_time = in.readLong();
                    advert_place = in.readInt();
                    start_time = in.readLong();
                    alt_tag = in.readString();
                    advert_pic_web = in.readString();
                    advert_name = in.readString();
                    advert_pic_h5 = in.readString();
                    order_num = in.readString();
                    create_user = in.readString();
                    create_date = in.readLong();
                    modify_date = in.readLong();
                    remarks = in.readString();
                    advert_id = in.readString();
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Mirror of the constructor; reordering either side alone corrupts every field
                 * after the change.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(advert_owner);
                    dest.writeInt(del_flag);
                    dest.writeString(advert_url);
                    dest.writeString(active_id);
                    dest.writeString(modify_user);
                    dest.writeLong(end_time);
                    dest.writeInt(advert_place);
                    dest.writeLong(start_time);
                    dest.writeString(alt_tag);
                    dest.writeString(advert_pic_web);
                    dest.writeString(advert_name);
                    dest.writeString(advert_pic_h5);
                    dest.writeString(order_num);
                    dest.writeString(create_user);
                    dest.writeLong(create_date);
                    dest.writeLong(modify_date);
                    dest.writeString(remarks);
                    dest.writeString(advert_id);
                }

                /**
                 * ActiveEntity rebuilds active_advert_list through this CREATOR.
                 */
                public static final Creator<ActiveAdvertListBean> CREATOR = new Creator<ActiveAdvertListBean>() {
                    @Override
                    public ActiveAdvertListBean createFromParcel(Parcel in) {
                        return new ActiveAdvertListBean(in);
                    }

                    @Override
                    public ActiveAdvertListBean[] newArray(int size) {
                        return new ActiveAdvertListBean[size];
                    }
                };
            }

            /**
             * Banner settings held as six strings, colours included.
             */
            public static class BannersEntity implements Parcelable {
                public String banner_type;
                public String default_font;
                public String font_color;
                public String pic_color;
                public String back_ground_color;
                public String app_link_url;

                public BannersEntity() {
                }

                /**
                 * Reads the six strings in the same order writeToParcel writes them.
                 */
                protected BannersEntity(Parcel in) {
                    banner_type = in.readString();
                    default_font = in.readString();
                    font_color = in.readString();
                    pic_color = in.readString();
                    back_ground_color = in.readString();
                    app_link_url = in.readString();
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Same order as the Parcel constructor.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(banner_type);
                    dest.writeString(default_font);
                    dest.writeString(font_color);
                    dest.writeString(pic_color);
                    dest.writeString(back_ground_color);
                    dest.writeString(app_link_url);
                }

                /**
                 * ActiveEntity rebuilds banners through this CREATOR.
                 */
                public static final Creator<BannersEntity> CREATOR = new Creator<BannersEntity>() {
                    @Override
                    public BannersEntity createFromParcel(Parcel in) {
                        return new BannersEntity(in);
                    }

                    @Override
                    public BannersEntity[] newArray(int size) {
                        return new BannersEntity[size];
                    }
                };
            }
        }

    }
}

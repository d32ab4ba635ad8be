/*
 * Serves as one item class for several kinds of list entry; the int type says which group of
 * fields applies, and the other groups keep their default values. Subclasses in this package set
 * type in their constructors to 2, 4 or 6, so items from different holders share one class and
 * differ only in that field.
 */
package com.zendeza.zhuyitai.bean;

import java.util.ArrayList;
import java.util.List;

/*
 * 智库专家、电话咨询、智库服务实体类
 * */
public class ProServerEntity {
    /**
     * This is a string, even though consult_price beside it is a double.
     */
    public String consult_price_type;
    public String title;//标题
    /**
     * The no-argument constructor leaves this at 0, which matches none of the listed kinds.
     */
    public int type;//2电话咨询 4智库服务 6活动

    /******************
     * 推荐智库／专家
     ******************/
    public String expert_pic;//专家头像地址
    public String expert_name;//专家名字
    public String work_unit;//工作单位
    public String wisdom_name;//非专家或专家标题
    public String wisdom_sketch;//非专家或专家副标题
    public String wisdom_id;//专家或智库id
    /**
     * This uses a tag class from ServiceDetail, separate from the nested TagsEntity that the tags
     * list uses.
     */
    public ArrayList<ServiceDetail.BodyEntity.TagsEntity> tagList;

    /******************
     * 电话咨询实体类
     ******************/
    public String phone_consult_id;//电话咨询ID
    public String product_name;//电话咨询名称
    public double consult_price;//结合consult_price_type显示

    public String time_length;//时间长短 + 分钟
    public String product_sketch;//电话副标题

    /**************************
     * 车主车世界活动实体类
     *************************/
    public String activeName;//车主车世界活动名称
    public String activeId;//活动id
    public String activePicUrl;//活动图url
    public String holdProvinceName;//举办地点（省）
    public String holdCityName;//举办地点（市）
    public String holdStartTime;//举办开始时间
    /**************************
     * 国际车展活动实体类
     *************************/
    public String wisdom_path;//活动图地址
    /**************************
     * 智库服务实体类
     *************************/
    public static class TagsEntity{
        public String tag_id;
        public String tag_name;

    }
    public List<TagsEntity> tags;//智库服务标签集合
    public String wisdom_pic;//智库服务图片地址
    /**********************************
     *   例外===>推荐智库／专家 || 例外
     *********************************/
    public String category_name;//标签名

    /**
     * Leaves type at 0 and every other field null, 0 or 0.0.
     */
    public ProServerEntity() {
    }

    /**
     * Builds an item with only a kind and a title; every other field keeps its default.
     */
    public ProServerEntity(int type, String title) {
        this.type = type;
        this.title = title;
    }

    /**
     * Builds an item with only a kind and no title; all other fields keep their defaults.
     */
    public ProServerEntity(int type) {
        this.type = type;
    }
}

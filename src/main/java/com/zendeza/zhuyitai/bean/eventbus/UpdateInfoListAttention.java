package com.zendeza.zhuyitai.bean.eventbus;

/**
 * 关注变更后更新咨询列表数据
 */

public class UpdateInfoListAttention {
}

/*
 * Wraps a ServiceDetail.BodyEntity reference, kept as passed rather than copied, null allowed.
 */
package com.zendeza.zhuyitai.bean.eventbus;

import com.zendeza.zhuyitai.bean.ServiceDetail;

public class ServiceDetailEvent {

    public ServiceDetail.BodyEntity serviceData;

    public ServiceDetailEvent(ServiceDetail.BodyEntity serviceData) {
        this.serviceData = serviceData;
    }
}

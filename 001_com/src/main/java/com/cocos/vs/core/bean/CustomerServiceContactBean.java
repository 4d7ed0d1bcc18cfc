/*
 * Response object that adds two strings, contactInfo and serviceQQInfo, to the common return
 * fields inherited from ReturnCommonBean; both are public and set through plain setters.
 */
package com.cocos.vs.core.bean;

/**
 * 获取客服联系方式返回的 bean
 */

public class CustomerServiceContactBean extends ReturnCommonBean {
    public String contactInfo;

    public String serviceQQInfo;

    public String getContactInfo() {
        return contactInfo;
    }

    public String getServiceQQInfo() {
        return serviceQQInfo;
    }

    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }

    public void setServiceQQInfo(String serviceQQInfo) {
        this.serviceQQInfo = serviceQQInfo;
    }
}

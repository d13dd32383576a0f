/*
 * Immutable request body carrying an organisation id and a business type, both set only by the
 * constructor and exposed through getters.
 */
package com.talnevel.dgj.entity.request;

/**
 * 请求Body
 *
 * */
public final class BillTypeListRequest {
    /** 机构ID **/
    private final String orgId;

    /** 业务类型 **/
    private final String businessType;

    public BillTypeListRequest(String orgId, String businessType) {
        this.orgId = orgId;
        this.businessType = businessType;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getOrgId() {
        return orgId;
    }
}

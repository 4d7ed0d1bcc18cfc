/*
 * Bean for a content-check callback payload. It holds the business id, the callback parameter
 * echoed back from the request, the audit type and final state, the manual review state and
 * reason, and a list of per-item AuditDetail entries. Every value is stored as given through plain
 * getters and setters, and no code checks these against the ranges the field notes list. toString
 * embeds each AuditDetail's own toString through the list's formatting.
 */
package com.heytap.global.community.domain.req;

import java.util.List;

/**
 * 内容机审接口回调
 */
public class ContentCheckCallBackModel {
    private long         biz_id;             //业务id，帖子id
    private String       callback_param;     //检测请求时带入的自定义参数
    private int          audit_type;         //审核类型 1 机器审，2人工审，3人机审
    private int          audit_state;        //最终状态   0：审核阻断，2：审核通过
    private int          mannul_state;       //人审状态
    private String       mannul_reason;      //人审原因
    /**
     * Null until set; toString then prints audit_detail=null rather than an empty list.
     */
    private List<AuditDetail> audit_detail;     //审核结果详情

    public List<AuditDetail>  getAudit_detail() {
        return audit_detail;
    }
    public int             getAudit_state() {
        return audit_state;
    }
    public int             getAudit_type() {
        return audit_type;
    }
    public long            getBiz_id() {
        return biz_id;
    }
    public String          getCallback_param() {
        return callback_param;
    }

    public String          getMannul_reason() {
        return mannul_reason;
    }
    public int             getMannul_state() {
        return mannul_state;
    }
    public void            setAudit_detail(List<AuditDetail> audit_detail) {
        this.audit_detail = audit_detail;
    }
    public void            setAudit_state(int audit_state) {
        this.audit_state = audit_state;
    }
    public void            setAudit_type(int audit_type) {
        this.audit_type = audit_type;
    }
    public void            setBiz_id(long biz_id) {
        this.biz_id = biz_id;
    }
    public void            setCallback_param(String callback_param) {
        this.callback_param = callback_param;
    }

    public void            setMannul_reason(String mannul_reason) {
        this.mannul_reason = mannul_reason;
    }
    public void            setMannul_state(int mannul_state) {
        this.mannul_state = mannul_state;
    }
    /**
     * Writes the same field as setMannul_reason, so either spelling sets the reason and the later
     * call wins.
     */
    public void            setManul_reason(String mannul_reason) {
        this.mannul_reason = mannul_reason;
    }

    @Override
    public String toString() {
        // E.g. an empty instance prints biz_id=0, callback_param='null', audit_type=0,
        // audit_state=0, mannul_state=0, mannul_reason='null', audit_detail=null.
        return "ContentCheckCallBackModel{" +
                "biz_id=" + biz_id +
                ", callback_param='" + callback_param + '\'' +
                ", audit_type=" + audit_type +
                ", audit_state=" + audit_state +
                ", mannul_state=" + mannul_state +
                ", mannul_reason='" + mannul_reason + '\'' +
                ", audit_detail=" + audit_detail +
                '}';
    }
}

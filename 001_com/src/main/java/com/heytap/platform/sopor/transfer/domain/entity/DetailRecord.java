/*
 * Adds eleven detail fields to the base record. They have setters but no getters, so the toString
 * output is the only way their values leave the object.
 */
package com.heytap.platform.sopor.transfer.domain.entity;

public class DetailRecord extends BaseRecord {

    protected String dataId;
    protected String title;
    protected String content;
    protected String summary;
    protected String category;
    /**
     * level and count are ints and print as 0 when unset, whereas the String fields print as
     * "null".
     */
    protected int level;
    protected String status;
    protected String reason;
    protected String tag;
    protected int count;
    protected String remark;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * The output is the ten base columns, a tab, then the eleven fields separated by tabs, 21
     * columns in all. The field order is the same as in ReportRecord.toString, so both types
     * produce lines with one shared layout.
     */
    @Override
    public String toString() {

        StringBuffer buffer = new StringBuffer();

        buffer.append(super.toString()).append("\t").append(dataId)
            .append("\t").append(title).append("\t").append(content).append("\t").append(summary)
            .append("\t").append(category).append("\t").append(level)
            .append("\t").append(status).append("\t").append(reason).append("\t").append(tag)
            .append("\t").append(count).append("\t").append(remark);

        return buffer.toString();
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

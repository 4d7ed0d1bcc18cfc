/*
 * Carries one upgrade entry as a protostuff-serialized bean: category and plugin type, download
 * URL, md5, size, version code, version and release ids, and package name. The @Tag numbers fix
 * each field's position on the wire, so existing payloads decode only while those numbers stay as
 * they are. The accessors read and write the fields directly, and toString prints them all.
 */
package app.upgrade;

import io.protostuff.Tag;

public class UpgradeDto {
    /**
     * Tags 1 through 9 are each used once; a new field needs a number not yet taken.
     */
    @Tag(1)
    private String catType;
    @Tag(2)
    private String pluginType;
    @Tag(3)
    private String downUrl;
    @Tag(4)
    private String md5;
    /**
     * Numeric fields keep Java's default of 0 and strings stay null until a value is assigned.
     */
    @Tag(5)
    private int size;
    @Tag(6)
    private int verCode;
    @Tag(7)
    private int versionId;
    @Tag(8)
    private int releaseId;
    @Tag(9)
    private String pkgName;

    public String getCatType() {
        return catType;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public String getMd5() {
        return md5;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getPluginType() {
        return pluginType;
    }

    public int getReleaseId() {
        return releaseId;
    }

    public int getSize() {
        return size;
    }

    public int getVerCode() {
        return verCode;
    }

    public int getVersionId() {
        return versionId;
    }

    public void setCatType(String catType) {
        this.catType = catType;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setPluginType(String pluginType) {
        this.pluginType = pluginType;
    }

    public void setReleaseId(int releaseId) {
        this.releaseId = releaseId;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setVerCode(int verCode) {
        this.verCode = verCode;
    }

    public void setVersionId(int versionId) {
        this.versionId = versionId;
    }

    /**
     * Lists all nine fields in tag order.
     */
    @Override
    public String toString() {
        return "UpgradeDto{" +
                "catType='" + catType + '\'' +
                ", pluginType='" + pluginType + '\'' +
                ", downUrl='" + downUrl + '\'' +
                ", md5='" + md5 + '\'' +
                ", size=" + size +
                ", verCode=" + verCode +
                ", versionId=" + versionId +
                ", releaseId=" + releaseId +
                ", pkgName=" + pkgName +
                '}';
    }
}

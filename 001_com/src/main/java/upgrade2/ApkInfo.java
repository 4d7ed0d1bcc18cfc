/*
 * Describes one package entry for an upgrade request, serialized with protostuff. Each @Tag number
 * fixes a field's position on the wire.
 */
package upgrade2;

import io.protostuff.Tag;

/**
 * Plain mutable bean: every getter returns the stored field, with null or 0 when unset.
 */
public class ApkInfo {

    /**
     * Renumbering these tags would break reading data already encoded with the current numbers.
     */
    @Tag(1)
    private String catType;
    @Tag(2)
    private String pluginType;
    @Tag(3)
    private int supporter;
    @Tag(4)
    private int verCode;
    @Tag(5)
    private String pkgName;

    public String getCatType() {
        return catType;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getPluginType() {
        return pluginType;
    }

    public int getSupporter() {
        return supporter;
    }

    public int getVerCode() {
        return verCode;
    }

    public void setCatType(String catType) {
        this.catType = catType;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setPluginType(String pluginType) {
        this.pluginType = pluginType;
    }

    public void setSupporter(int supporter) {
        this.supporter = supporter;
    }

    public void setVerCode(int verCode) {
        this.verCode = verCode;
    }

    @Override
    public String toString() {
        // The string fields are quoted except pkgName, which is printed bare; unset strings print
        // as null.
        return "Apk{" +
                "catType='" + catType + '\'' +
                ", pluginType='" + pluginType + '\'' +
                ", supporter=" + supporter +
                ", verCode=" + verCode +
                ", pkgName=" + pkgName +
                '}';
    }
}

/*
 * Protostuff message pairing an app type with a list of ApkInfo entries, in tag order 1 and 2;
 * toString prints each entry through ApkInfo's own toString.
 */
package upgrade2;

import io.protostuff.Tag;

import java.util.List;

public class UpgradeRequest {

    @Tag(1)
    private String appType;
    @Tag(2)
    private List<ApkInfo> apks;


    public List<ApkInfo> getApks() {
        return apks;
    }

    public String getAppType() {
        return appType;
    }

    public void setApks(List<ApkInfo> apks) {
        this.apks = apks;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    @Override
    public String toString() {
        return "UpgradeReq{" +
                "appType='" + appType + '\'' +
                ", apks=" + apks +
                '}';
    }
}

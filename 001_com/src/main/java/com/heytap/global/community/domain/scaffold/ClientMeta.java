/*
 * Mutable bean holding a client's region, brand, language, channel and version plus the imei,
 * ouid, guid and duid strings, with a getter and setter per field and a toString listing them all.
 * Protostuff's runtime schema uses the @Tag numbers 1 to 9 as field numbers in the serialized
 * form, so reading and writing depend on those numbers rather than on field order or names.
 */
package com.heytap.global.community.domain.scaffold;

import io.protostuff.Tag;

/**
 * Client description sent with requests; each field's Tag tag fixes its slot, so tags must stay
 * unique and unchanged.
 */
public class ClientMeta {
    @Tag(1)
    private String region;
    @Tag(2)
    private String brand;
    @Tag(3)
    private String language;
    /**
     * channel and version are primitives, so an unset value reads as 0, whereas the String fields
     * stay null.
     */
    @Tag(4)
    private int channel;
    @Tag(5)
    private int version;
    @Tag(6)
    private String imei;
    @Tag(7)
    private String ouid;
    @Tag(8)
    private String guid;
    @Tag(9)
    private String duid;

    public String getBrand() {
        return brand;
    }

    public int getChannel() {
        return channel;
    }

    public String getDuid() {
        return duid;
    }

    public String getGuid() {
        return guid;
    }

    public String getImei() {
        return imei;
    }

    public String getLanguage() {
        return language;
    }

    public String getOuid() {
        return ouid;
    }

    public String getRegion() {
        return region;
    }

    public int getVersion() {
        return version;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setDuid(String duid) {
        this.duid = duid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setOuid(String ouid) {
        this.ouid = ouid;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Every field is printed, and a null String shows as 'null' inside the quotes.
        return "ClientMeta{" +
                "region='" + region + '\'' +
                ", brand='" + brand + '\'' +
                ", language='" + language + '\'' +
                ", channel=" + channel +
                ", version=" + version +
                ", imei='" + imei + '\'' +
                ", ouid='" + ouid + '\'' +
                ", guid='" + guid + '\'' +
                ", duid='" + duid + '\'' +
                '}';
    }
}

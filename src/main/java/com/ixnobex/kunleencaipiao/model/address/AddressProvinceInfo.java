/*
 * Province-level address entry that pairs the inherited code and name with a nested list of its
 * city entries.
 */
package com.ixnobex.kunleencaipiao.model.address;

import java.util.List;

public class AddressProvinceInfo extends AddressBaseInfo {
    private static final long serialVersionUID = 8745358255347750353L;

    private List<AddressCityInfo> cityList;

    public AddressProvinceInfo() {
    }

    /**
     * Writes the inherited code and name fields directly; cityList stays null until setCityList is
     * called.
     */
    public AddressProvinceInfo(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public List<AddressCityInfo> getCityList() {
        return cityList;
    }

    public void setCityList(List<AddressCityInfo> cityList) {
        this.cityList = cityList;
    }
}

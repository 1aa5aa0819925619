/*
 * City-level address entry that adds nothing beyond the inherited base fields.
 */
package com.ixnobex.kunleencaipiao.model.address;

public class AddressCityInfo extends AddressBaseInfo{
    private static final long serialVersionUID = -5224895356418299150L;

    public AddressCityInfo(){

    }
}

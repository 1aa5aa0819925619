/*
 * Serializable code and name pair; the fields are protected so subclasses can use them directly.
 */
package com.ixnobex.kunleencaipiao.model.address;

import java.io.Serializable;

/**
 * 地址(省/市)基本信息: 编码和名称
 */
public class AddressBaseInfo implements Serializable {
    private static final long serialVersionUID = 3390721586419742865L;

    protected String code;
    protected String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

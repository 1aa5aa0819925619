/*
 * Adds no fields of its own; everything it carries comes from PrivateMessage.
 */
package com.ixnobex.kunleencaipiao.model.message;

/**
 * 发起合买的应答
 */
public class UniteLotteryResponse extends PrivateMessage {

    private static final long serialVersionUID = 1569482003726817452L;
}

/*
 * STAND-IN: Umpay quick pay (com.umpay.quickpay) cannot be had here (see UmpayQuickPay); extra payer
 * details for a payment (callers set none).
 */
package com.umpay.quickpay;

public class UmpPayInfoBean {
}

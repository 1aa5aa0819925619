/*
 * Serializable holder with no fields; only its serialization version is fixed.
 */
package com.ixnobex.kunleencaipiao.model.vo;

import java.io.Serializable;

/**
 * 方案明细
 */
public class PlanDetail implements Serializable {
	private static final long serialVersionUID = -7213637667477265460L;
}

package com.ixnobex.kunleencaipiao.model.vo;

/**
 * The text is not unique; for example AUTOBUY and AUTOBUY306 share "定投", so map back by name(),
 * not by text.
 */
public enum AccountTransType {
	SUBSCRIBE("合买"), // 合买
	PLANENSURE("保底"), // 保底
	AGENCYBUY("代购"), // 代购
	FOLLOWBUY("追号"), // 追号
	AUTOBUY("定投"), // 定投
	AUTOBUY306("定投"), // 定投
	DEDUCT("扣款"), // 扣款
	RETREAT("退款"), // 退款
	IMPREST("充值"), // 充值
	MANUACHARG("冲正"),// 手工冲正
	CORRACC("平账"), // 平账
	DRAWING("提款"), // 提款
	OTHER("其它"), // 其它
	DISPATCH("返奖"), // 派奖
	PRESENT("赠金"),
	OVERDUE("冲正"),// 过期冲正
	GIFTCARD("赠金"), // 赠金卡赠款
	POINTEXCHANGE("赠金"), // 积分兑换赠款
	LOCALTRANSFER("转账"), // 同网点转账
	BETCARDTRANS("转账"), // 投注卡转账
	COUPON("优惠券资金扣款"), // 投注优惠券资金扣款
	PRESENT_SETTLE("月结返点吾豆");//月结返点吾豆
	
	private String text;

	/**
	 * 构造器
	 * 
	 * @param text
	 *            交易类型说明
	 */
	private AccountTransType(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	/**
	 * This changes the text of the shared constant for the whole process.
	 */
	public void setText(String text) {
		this.text = text;
	}
}

package com.ixnobex.kunleencaipiao.model.message;

import com.ixnobex.kunleencaipiao.model.vo.AccountLog;
import com.ixnobex.kunleencaipiao.model.vo.AccountTransType;

/**
 * 账单消息
 * 
 */
public class AccountLogMessage extends PrivateMessage {

	/**
	 * One page of account log entries, with the query type and paging counters.
	 */
	private static final long serialVersionUID = 1939888949408806964L;

	private AccountTransType accountTransType = null;// 查询类型
	
	private AccountLog[] accountLogs ;
	
	/**
	 * The paging fields are boxed and stay null until set, so unboxing them without a check throws
	 * NullPointerException.
	 */
	private Long totalCount ;
	
	private Integer count ;
	
	private Integer pageIndex ;

	public AccountTransType getAccountTransType() {
		return accountTransType;
	}

	public void setAccountTransType(AccountTransType accountTransType) {
		this.accountTransType = accountTransType;
	}

	/**
	 * @return the accountLogs
	 */
	public AccountLog[] getAccountLogs() {
		// Returns the held array itself, so changes made by the caller show up in this message.
		return accountLogs;
	}

	/**
	 * @return the count
	 */
	public Integer getCount() {
		return count;
	}

	/**
	 * @return the pageIndex
	 */
	public Integer getPageIndex() {
		return pageIndex;
	}

	/**
	 * @return the totalCount
	 */
	public Long getTotalCount() {
		return totalCount;
	}

	/**
	 * @param accountLogs the accountLogs to set
	 */
	public void setAccountLogs(AccountLog[] accountLogs) {
		this.accountLogs = accountLogs;
	}

	/**
	 * @param count the count to set
	 */
	public void setCount(Integer count) {
		this.count = count;
	}

	/**
	 * @param pageIndex the pageIndex to set
	 */
	public void setPageIndex(Integer pageIndex) {
		this.pageIndex = pageIndex;
	}

	/**
	 * @param totalCount the totalCount to set
	 */
	public void setTotalCount(Long totalCount) {
		this.totalCount = totalCount;
	}

}

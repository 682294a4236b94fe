/*
 * Holds paging values for requests. The constructor sets pageSize and maxSize to 100, while offset
 * and pageNumber start at 0; pageNumber stays at 0 because no method assigns it.
 */
package com.selnotro.atwork.api.sdk.organization.state;

/**
 * 分页管理(主要是用于组织成员树等分页加载列表)
 */
public final class PageParams {

	/**
	 * 每页的条数
	 */
	private int pageSize;

	/**
	 * 当前页码
	 */
	private int pageNumber;

	private int maxSize;

	private int offset;

	public PageParams() {
		this.pageSize = 100;
		this.maxSize = 100;
	}

	public final int getMaxSize() {
		return maxSize;
	}

	public final int getOffset() {
		return offset;
	}

	public final int getPageSize() {

		return pageSize;
	}

	public final int getPageNumber() {
		return pageNumber;
	}

	/**
	 * The setters store any int as given, including zero or negative values, without checking it.
	 */
	public final void setMaxSize(int maxSize) {
		this.maxSize = maxSize;
	}

	public final void setOffset(int offset) {
		this.offset = offset;
	}

	public final void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}


}

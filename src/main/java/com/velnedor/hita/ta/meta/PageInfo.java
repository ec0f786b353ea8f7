package com.velnedor.hita.ta.meta;

/**
 * The "Info,Update" message from HiTeach: page count and current page. The current page starts
 * at -1, meaning no page info yet, and the count at 0.
 */
public class PageInfo {

	private int totalPageCount = 0;
	private int currentPageNum = -1;

	public int getTotalPageCount() {
		return totalPageCount;
	}
	public void setTotalPageCount(int totalPageCount) {
		this.totalPageCount = totalPageCount;
	}
	public int getCurrentPageNum() {
		return currentPageNum;
	}
	public void setCurrentPageNum(int currentPageNum) {
		this.currentPageNum = currentPageNum;
	}

	@Override
	public String toString() {
		return "PageInfo [totalPageCount=" + totalPageCount + ", currentPageNum=" + currentPageNum + "]";
	}
}

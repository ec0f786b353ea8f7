/*
 * Holds one EStage per feature control, grouped into page, IRS, tool and media controls, each read
 * and written through its own getter and setter with no other logic. Every field starts as ENABLE
 * except sendFileEnable, which starts as HIDE. A new instance therefore reports every control as
 * enabled except the send-file control. The getters keep an is prefix but return the EStage
 * itself, not a boolean, so callers must compare against ENABLE, DISABLE or HIDE.
 */
package com.velnedor.hita.ta.meta;

public class OperationStage {

	/**
	 * Page navigation and page-list controls; like most fields here, each starts as ENABLE.
	 */
	private EStage pageUpEnable = EStage.ENABLE;		//下一頁 (換頁 - 下一頁)
	private EStage pageDownEnable = EStage.ENABLE;		//上一頁 (換頁 - 上一頁)
	private EStage pageMinimizeEnable = EStage.ENABLE;	//最小化所有列表
	private EStage pageAddEnable = EStage.ENABLE;		//新增頁面
	/**
	 * Core IRS controls, covering score, answer, redo, prompt, buzz-in, pause and chart.
	 */
	private EStage irsShowScoreEnable = EStage.ENABLE;			//顯示IRS分數
	private EStage irsShowAnswerEnable = EStage.ENABLE;			//顯示IRS答案
	private EStage irsRedoAnswerEnable = EStage.ENABLE;			//重新作答IRS
	private EStage irsPromptQAEnable = EStage.ENABLE;			//提示問答
	private EStage irsBuzzinEnable = EStage.ENABLE;				//搶答
	private EStage irsPauseEnable = EStage.ENABLE;				//暫停IRS
	private EStage irsShowChartEnable = EStage.ENABLE;			//顯示IRS圖表
	
	/**
	 * Further IRS controls for setting the answer, requesting and sending pages, and collapsing
	 * the IRS panel; they also default to ENABLE.
	 */
	private EStage irsSetAnswerEnable = EStage.ENABLE;				//設定答案
	private EStage irsRequestPageEnable = EStage.ENABLE;			//requestpage
	private EStage irsSendPageEnable = EStage.ENABLE;				//sendpage
	private EStage irsMinimizeEnable = EStage.ENABLE;				//收合IRS
	
	
	/**
	 * Tool and media controls, including the step control for projector and Android shortcut keys.
	 */
	private EStage toolPickoutEnable = EStage.ENABLE;		//拾取
	private EStage dcStepEnable = EStage.ENABLE;    //投影機與 Android 快捷鍵的控制
	private EStage cameraEnable = EStage.ENABLE;			//視訊提示
	private EStage liveVideoEnable = EStage.ENABLE;			//互動影音
	private EStage movieEnable = EStage.ENABLE;				//影片
	/**
	 * The only field that does not start as ENABLE; it stays HIDE until its setter changes it.
	 */
	private EStage sendFileEnable = EStage.HIDE;			//傳送檔案
	
	
	
	/**
	 * Despite the is prefix, this returns the stored EStage, one of three values, not a boolean;
	 * every getter below does the same.
	 */
	public EStage isPageUpEnable() {
		return pageUpEnable;
	}

	/**
	 * Stores the value without checking it, so null is accepted and returned unchanged by the
	 * matching getter; every setter here behaves this way.
	 */
	public void setPageUpEnable(EStage pageUpEnable) {
		this.pageUpEnable = pageUpEnable;
	}

	public EStage isPageDownEnable() {
		return pageDownEnable;
	}

	public void setPageDownEnable(EStage pageDownEnable) {
		this.pageDownEnable = pageDownEnable;
	}

	public EStage isPageMinimizeEnable() {
		return pageMinimizeEnable;
	}

	public void setPageMinimizeEnable(EStage pageMinimizeEnable) {
		this.pageMinimizeEnable = pageMinimizeEnable;
	}

	public EStage isPageAddEnable() {
		return pageAddEnable;
	}

	public void setPageAddEnable(EStage pageAddEnable) {
		this.pageAddEnable = pageAddEnable;
	}

	public EStage isIrsShowScoreEnable() {
		return irsShowScoreEnable;
	}

	public void setIrsShowScoreEnable(EStage irsShowScoreEnable) {
		this.irsShowScoreEnable = irsShowScoreEnable;
	}

	public EStage isIrsShowAnswerEnable() {
		return irsShowAnswerEnable;
	}

	public void setIrsShowAnswerEnable(EStage irsShowAnswerEnable) {
		this.irsShowAnswerEnable = irsShowAnswerEnable;
	}

	public EStage isIrsRedoAnswerEnable() {
		return irsRedoAnswerEnable;
	}

	public void setIrsRedoAnswerEnable(EStage irsRedoAnswerEnable) {
		this.irsRedoAnswerEnable = irsRedoAnswerEnable;
	}

	public EStage isIrsPromptQAEnable() {
		return irsPromptQAEnable;
	}

	public void setIrsPromptQAEnable(EStage irsPromptQAEnable) {
		this.irsPromptQAEnable = irsPromptQAEnable;
	}

	public EStage isIrsBuzzinEnable() {
		return irsBuzzinEnable;
	}

	public void setIrsBuzzinEnable(EStage irsBuzzinEnable) {
		this.irsBuzzinEnable = irsBuzzinEnable;
	}

	public EStage isIrsPauseEnable() {
		return irsPauseEnable;
	}

	public void setIrsPauseEnable(EStage irsPauseEnable) {
		this.irsPauseEnable = irsPauseEnable;
	}

	public EStage isIrsShowChartEnable() {
		return irsShowChartEnable;
	}

	public void setIrsShowChartEnable(EStage irsShowChartEnable) {
		this.irsShowChartEnable = irsShowChartEnable;
	}

	public EStage isIrsSetAnswerEnable() {
		return irsSetAnswerEnable;
	}

	public void setIrsSetAnswerEnable(EStage irsSetAnswerEnable) {
		this.irsSetAnswerEnable = irsSetAnswerEnable;
	}

	public EStage isIrsRequestPageEnable() {
		return irsRequestPageEnable;
	}

	public void setIrsRequestPageEnable(EStage irsRequestPageEnable) {
		this.irsRequestPageEnable = irsRequestPageEnable;
	}

	public EStage isIrsSendPageEnable() {
		return irsSendPageEnable;
	}

	public void setIrsSendPageEnable(EStage irsSendPageEnable) {
		this.irsSendPageEnable = irsSendPageEnable;
	}

	public EStage isIrsMinimizeEnable() {
		return irsMinimizeEnable;
	}

	public void setIrsMinimizeEnable(EStage irsMinimizeEnable) {
		this.irsMinimizeEnable = irsMinimizeEnable;
	}

	public EStage isToolPickoutEnable() {
		return toolPickoutEnable;
	}

	public void setToolPickoutEnable(EStage toolPickoutEnable) {
		this.toolPickoutEnable = toolPickoutEnable;
	}
	public EStage isDcStepEnable() {
		return dcStepEnable;
	}

	public void setDcStepEnable(EStage dcStepEnable) {
		this.dcStepEnable = dcStepEnable;
	}

	public EStage isCameraEnable() {
		return cameraEnable;
	}

	public void setCameraEnable(EStage cameraEnable) {
		this.cameraEnable = cameraEnable;
	}

	public EStage isLiveVideoEnable() {
		return liveVideoEnable;
	}

	public void setLiveVideoEnable(EStage liveVideoEnable) {
		this.liveVideoEnable = liveVideoEnable;
	}

	public EStage isMovieEnable() {
		return movieEnable;
	}

	public void setMovieEnable(EStage movieEnable) {
		this.movieEnable = movieEnable;
	}

	/**
	 * On a fresh instance this returns HIDE, while every other getter returns ENABLE.
	 */
	public EStage isSendFileEnable() {
		return sendFileEnable;
	}

	public void setSendFileEnable(EStage sendFileEnable) {
		this.sendFileEnable = sendFileEnable;
	}
	
}

/*
 * Holds the fields of one video entry as a serializable bean with plain getters and setters, and
 * toString prints every field. Only some of these fields have columns in VideoListDBAdapter's
 * table: it has none for cType, isJuji or sourceUrl.
 */
package com.lordetor.base.bean;

import java.io.Serializable;

public class VideoList implements Serializable {

	private static final long serialVersionUID = 1L;

	int vId;
	/**
	 * Starts at -1, so an object whose set_id was never called reports -1 rather than 0.
	 */
	int _id = -1;
	String title;
	String bigPic;
	String smallPic;
	String goodNums;
	String videoTime;
	String summary;
	/**
	 * cNums and sourceUrl start as empty strings, while the other String fields stay null until
	 * set.
	 */
	String cNums = "";// 播放次数
	String cType;// 种类

	int seriesId = 0;// 是否是系列的
	int isJuji = 0;// 0为否，其他为是
	String sourceUrl = "";// 视频对应的网页网址

	public String getcNums() {
		return cNums;
	}

	public void setcNums(String cNums) {
		this.cNums = cNums;
	}

	public int getvId() {
		return vId;
	}

	public void setvId(int vId) {
		this.vId = vId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * These accessors are named ...PicPath but read and write the bigPic and smallPic fields,
	 * which match the adapter's JSON keys.
	 */
	public String getBigPicPath() {
		return bigPic;
	}

	public void setBigPicPath(String bigPic) {
		this.bigPic = bigPic;
	}

	public String getSmallPicPath() {
		return smallPic;
	}

	public void setSmallPicPath(String smallPic) {
		this.smallPic = smallPic;
	}

	public String getGoodNums() {
		return goodNums;
	}

	public void setGoodNums(String goodNums) {
		this.goodNums = goodNums;
	}

	public String getVideoTime() {
		return videoTime;
	}

	public void setVideoTime(String videoTime) {
		this.videoTime = videoTime;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getcType() {
		return cType;
	}

	public void setcType(String cType) {
		this.cType = cType;
	}

	public int getSeriesId() {
		return seriesId;
	}

	public void setSeriesId(int seriesId) {
		this.seriesId = seriesId;
	}

	public int getIsJuji() {
		return isJuji;
	}

	public void setIsJuji(int isJuji) {
		this.isJuji = isJuji;
	}

	public String getSourceUrl() {
		return sourceUrl;
	}

	public void setSourceUrl(String sourceUrl) {
		this.sourceUrl = sourceUrl;
	}

	@Override
	public String toString() {
		// Labels use the field names (bigPic, smallPic), not the accessor names.
		return "VideoList [vId=" + vId + ", _id=" + _id + ", title=" + title
				+ ", bigPic=" + bigPic + ", smallPic=" + smallPic
				+ ", goodNums=" + goodNums + ", videoTime=" + videoTime
				+ ", summary=" + summary + ", cNums=" + cNums + ", cType="
				+ cType + ", seriesId=" + seriesId + ", isJuji=" + isJuji
				+ ", sourceUrl=" + sourceUrl + "]";
	}

}

/*
 * Holds positive and negative counts plus positive, negative and total score statistics as public
 * strings with no parsing or checks; toString quotes each value, so a null prints as 'null'.
 */
package com.galvalor.xiaopeng.models.bean;

public class ClassScoreBean {
	public String positiveNum;//积极数
	public String negativeNum;//消极数
	public String positiveScoreNum;//积极数统计
	public String negativeScoreNum;//消极数统计
	public String totalScoreNum;//总数统计

	@Override
	public String toString() {
		return "ClassScoreBean{" +
				"positiveNum='" + positiveNum + '\'' +
				", negativeNum='" + negativeNum + '\'' +
				", positiveScoreNum='" + positiveScoreNum + '\'' +
				", negativeScoreNum='" + negativeScoreNum + '\'' +
				", totalScoreNum='" + totalScoreNum + '\'' +
				'}';
	}
}

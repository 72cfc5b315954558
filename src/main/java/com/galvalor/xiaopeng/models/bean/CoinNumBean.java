/*
 * Holds one coin balance as a double in the money field.
 */
package com.galvalor.xiaopeng.models.bean;

/**
 * 小朋币的JavaBean
 */
public class CoinNumBean {
	public double money;

	@Override
	public String toString() {
		return "CoinNumBean{" +
				"money=" + money +
				'}';
	}
}

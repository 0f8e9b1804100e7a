/*
 * Mutable holder with no constructor; MainAct also uses it for single cells, filling only type1,
 * count1 and icon1.
 */
package com.rallevio.koreanbasic.vo;

/**
 * One row of the side menu: three cells, each a type with its count and icon.
 */
public class SideMenuVo {

	public String type1;
	public String type2;
	public String type3;
	public int count1;
	public int count2;
	public int count3;
	public int icon1;
	public int icon2;
	public int icon3;
}

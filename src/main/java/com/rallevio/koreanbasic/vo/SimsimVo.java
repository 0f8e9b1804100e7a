/*
 * Four string fields set once by the constructor; SimsimApiHelper.getResponse returns one, or null
 * for empty text or a stopped server.
 */
package com.rallevio.koreanbasic.vo;

/**
 * One reply of the chat service.
 */
public class SimsimVo {

	public String id;
	public String response;
	public String result;
	public String msg;

	public SimsimVo(String id, String response, String result, String msg) {
		this.id = id;
		this.response = response;
		this.result = result;
		this.msg = msg;
	}
}

/*
 * Gson fills these fields from each JSON answer, and callers test the code before using data,
 * which Gson leaves null when the key is absent.
 */
package com.meldemex.shaonao.bean;

/**
 * The server's answer envelope: code 1 is success, msg explains any other code, data holds the
 * payload.
 */
public class ResponseDataBaseBean<T> {
	private int code;
	private String msg;
	private T data;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public T getData() {
		return data;
	}
}

/*
 * Serializable pair of an int id and a title, filled by the only constructor.
 */
package com.landera.xiao_san.model;

import java.io.Serializable;

public class XiangMuLeiXing implements Serializable{

	public XiangMuLeiXing(int id, String title){
		this.id = id;
		this.title = title;
	}

	public int id;
	public String title;

}

/*
 * Holds eight short-named String values plus a learningData String, each with a plain getter and
 * setter. Every field defaults to null and is returned exactly as set, and nothing here relates
 * the fields to one another.
 */
package com.welrarex.bean;

public class DataTongji {
	/**
	 * All eight short-named fields are Strings, so any numeric content stays as text and needs
	 * parsing before arithmetic.
	 */
	private String  dj  ;
    private String jj	; 	
    private String  kj  ;	
    private String ss	; 
    private String stwm ;		
    private String  wh ;		
    private String xw	;
    private String zz	;
    
    /**
	 * 记录整体学习统计
	 */
	private String learningData;
    
    public String getLearningData() {
		return learningData;
	}
	public void setLearningData(String learningData) {
		this.learningData = learningData;
	}
	public String getDj() {
		return dj;
	}
	public void setDj(String dj) {
		this.dj = dj;
	}
	public String getJj() {
		return jj;
	}
	public void setJj(String jj) {
		this.jj = jj;
	}
	public String getKj() {
		return kj;
	}
	public void setKj(String kj) {
		this.kj = kj;
	}
	public String getSs() {
		return ss;
	}
	public void setSs(String ss) {
		this.ss = ss;
	}
	public String getStwm() {
		return stwm;
	}
	public void setStwm(String stwm) {
		this.stwm = stwm;
	}
	public String getWh() {
		return wh;
	}
	public void setWh(String wh) {
		this.wh = wh;
	}
	public String getXw() {
		return xw;
	}
	public void setXw(String xw) {
		this.xw = xw;
	}
	public String getZz() {
		return zz;
	}
	public void setZz(String zz) {
		this.zz = zz;
	}
    
    
}

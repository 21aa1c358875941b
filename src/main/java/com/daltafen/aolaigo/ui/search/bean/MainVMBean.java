/*
 * Gathers a keyword, a BpufvmBean and three lists of ShkvmsBean, ScvmsBean and SbvmsBean. toString
 * prints them all, nesting each element's own toString.
 */
package com.daltafen.aolaigo.ui.search.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MainVMBean implements Serializable {

	private String Keyword;
	private List<ShkvmsBean> Shkvms;

	private BpufvmBean Bpufvm;
	private List<ScvmsBean> Scvms;
	/**
	 * Only Sbvms starts as an empty list, so getSbvms returns non-null unless setSbvms is given
	 * null. Shkvms and Scvms start null.
	 */
	private List<SbvmsBean> Sbvms = new ArrayList<SbvmsBean>();
	private static final long serialVersionUID = 219595468771309031L;

	public BpufvmBean getBpufvm() {
		return Bpufvm;
	}

	public String getKeyword() {
		return Keyword;
	}

	public List<SbvmsBean> getSbvms() {
		return Sbvms;
	}

	public List<ScvmsBean> getScvms() {
		return Scvms;
	}

	public List<ShkvmsBean> getShkvms() {
		return Shkvms;
	}

	public void setBpufvm(BpufvmBean bpufvm) {
		Bpufvm = bpufvm;
	}

	public void setKeyword(String keyword) {
		Keyword = keyword;
	}

	/**
	 * Replaces the list reference, so the starting empty list is discarded, not merged.
	 */
	public void setSbvms(List<SbvmsBean> sbvms) {
		Sbvms = sbvms;
	}

	public void setScvms(List<ScvmsBean> scvms) {
		Scvms = scvms;
	}

	public void setShkvms(List<ShkvmsBean> shkvms) {
		Shkvms = shkvms;
	}

	@Override
	public String toString() {
		return "MainVMBean [Keyword=" + Keyword + ", Shkvms=" + Shkvms + ", Bpufvm=" + Bpufvm + ", Scvms=" + Scvms
				+ ", Sbvms=" + Sbvms + "]";
	}
}

/*
 * Pairs a list of BspfvmsBean with a list of BpafvmsBean. Both are null until set, and they are
 * stored and returned by reference.
 */
package com.daltafen.aolaigo.ui.search.bean;

import java.io.Serializable;
import java.util.List;

public class BpufvmBean implements Serializable {

	private List<BspfvmsBean> Bspfvms;
	private List<BpafvmsBean> Bpafvms;
	private static final long serialVersionUID = -7834728158648005447L;


	public List<BpafvmsBean> getBpafvms() {
		return Bpafvms;
	}

	public List<BspfvmsBean> getBspfvms() {
		return Bspfvms;
	}

	public void setBpafvms(List<BpafvmsBean> bpafvms) {
		Bpafvms = bpafvms;
	}

	public void setBspfvms(List<BspfvmsBean> bspfvms) {
		Bspfvms = bspfvms;
	}

	@Override
	public String toString() {
		// Each list prints through its elements' own toString; a null list prints as null.
		return "BpufvmBean [Bspfvms=" + Bspfvms + ", Bpafvms=" + Bpafvms + "]";
	}

}

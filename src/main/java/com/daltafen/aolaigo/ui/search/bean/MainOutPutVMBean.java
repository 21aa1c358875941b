/*
 * Holds one list of OutputSkuInfoVMsBean, three Object-typed values and a count kept as text. All
 * start null, and the getters hand back the stored references.
 */
package com.daltafen.aolaigo.ui.search.bean;

import java.io.Serializable;
import java.util.List;

public class MainOutPutVMBean implements Serializable {

	/**
	 * These three fields are typed Object, so callers must inspect the runtime type before
	 * casting. Serializing this bean throws NotSerializableException if any of them holds a
	 * non-serializable value.
	 */
	private Object OutputAttrInfoVMs;
	private Object OutputBrandInfoVMs;
	private Object OutputCategoryInfoVMs;
	private List<OutputSkuInfoVMsBean> OutputSkuInfoVMs;
	/**
	 * Kept as a String, so callers converting it must handle null and non-numeric text.
	 */
	private String TotalCount;
	private static final long serialVersionUID = 7128869065568191205L;

	public Object getOutputAttrInfoVMs() {
		return OutputAttrInfoVMs;
	}

	public Object getOutputBrandInfoVMs() {
		return OutputBrandInfoVMs;
	}

	public Object getOutputCategoryInfoVMs() {
		return OutputCategoryInfoVMs;
	}

	public List<OutputSkuInfoVMsBean> getOutputSkuInfoVMs() {
		return OutputSkuInfoVMs;
	}

	public String getTotalCount() {
		return TotalCount;
	}

	public void setOutputAttrInfoVMs(Object outputAttrInfoVMs) {
		OutputAttrInfoVMs = outputAttrInfoVMs;
	}

	public void setOutputBrandInfoVMs(Object outputBrandInfoVMs) {
		OutputBrandInfoVMs = outputBrandInfoVMs;
	}

	public void setOutputCategoryInfoVMs(Object outputCategoryInfoVMs) {
		OutputCategoryInfoVMs = outputCategoryInfoVMs;
	}

	public void setOutputSkuInfoVMs(List<OutputSkuInfoVMsBean> outputSkuInfoVMs) {
		OutputSkuInfoVMs = outputSkuInfoVMs;
	}

	public void setTotalCount(String totalCount) {
		TotalCount = totalCount;
	}

}

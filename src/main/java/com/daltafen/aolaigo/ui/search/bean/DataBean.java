/*
 * Groups a MainOutPutVMBean, a MainVMBean and a list of SubsBean. Each is null until its setter
 * runs, and each is returned by reference.
 */
package com.daltafen.aolaigo.ui.search.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No toString is defined, so printing this bean shows only the class name and hash code.
 */
public class DataBean implements Serializable {
	private MainOutPutVMBean MainOutputVM;
	private MainVMBean MainVM;
	private List<SubsBean> MenuVMs;
	private static final long serialVersionUID = -8046907889895206323L;

	public MainOutPutVMBean getMainOutputVM() {
		return MainOutputVM;
	}

	public MainVMBean getMainVM() {
		return MainVM;
	}

	public List<SubsBean> getMenuVMs() {
		return MenuVMs;
	}

	public void setMainOutputVM(MainOutPutVMBean mainOutputVM) {
		MainOutputVM = mainOutputVM;
	}

	public void setMainVM(MainVMBean mainVM) {
		MainVM = mainVM;
	}

	public void setMenuVMs(List<SubsBean> menuVMs) {
		MenuVMs = menuVMs;
	}

}

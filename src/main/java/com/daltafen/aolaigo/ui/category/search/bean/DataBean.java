/*
 * Top-level container pairing the result data in MainOutPutVMBean with the keyword and filter data
 * in MainVMBean, plus a list of SubsBean menu entries. All three fields start null and are filled
 * only through the setters.
 */
package com.daltafen.aolaigo.ui.category.search.bean;

import java.io.Serializable;
import java.util.List;

public class DataBean implements Serializable {
    private static final long serialVersionUID = -8046907889895206323L;
    private MainOutPutVMBean MainOutputVM;
    private MainVMBean MainVM;
    private List<SubsBean> MenuVMs;


    public MainOutPutVMBean getMainOutputVM() {
        return MainOutputVM;
    }

    public void setMainOutputVM(MainOutPutVMBean mainOutputVM) {
        MainOutputVM = mainOutputVM;
    }

    public MainVMBean getMainVM() {
        return MainVM;
    }

    public void setMainVM(MainVMBean mainVM) {
        MainVM = mainVM;
    }

    public List<SubsBean> getMenuVMs() {
        return MenuVMs;
    }

    public void setMenuVMs(List<SubsBean> menuVMs) {
        MenuVMs = menuVMs;
    }


}

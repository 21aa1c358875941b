/*
 * Pairs one DynamicCommVMEntity with a list of CommentEntity items. The list's accessors are named
 * getCommentEntity and setCommentEntity, so bean tools see a property called commentEntity, not
 * listRtnCommunity.
 */
package com.daltafen.aolaigo.ui.zone.bean;

import java.util.List;

public class CommentDataEntity {
    private DynamicCommVMEntity dynamicCommVM;
    private List<CommentEntity> listRtnCommunity;

    public DynamicCommVMEntity getDynamicCommVM() {
        return dynamicCommVM;
    }

    public void setDynamicCommVM(DynamicCommVMEntity dynamicCommVM) {
        this.dynamicCommVM = dynamicCommVM;
    }

    public List<CommentEntity> getCommentEntity() {
        return listRtnCommunity;
    }

    public void setCommentEntity(List<CommentEntity> listRtnCommunity) {
        this.listRtnCommunity = listRtnCommunity;
    }
}

/*
 * Holds a Word, a Domain, a Url and a boolean IsDefault, with plain getters and setters and a
 * bracketed toString.
 */
package com.daltafen.aolaigo.ui.category.search.bean;

import java.io.Serializable;

public class ShkvmsBean implements Serializable{

    private static final long serialVersionUID = -567457278146363895L;
    private String Word;
    private String Domain;
    private String Url;
    /**
     * IsDefault is a primitive boolean, so it reads false until set, and Java serialization saves
     * it with the three Strings.
     */
    private boolean IsDefault;

    public String getWord() {
        return Word;
    }

    public void setWord(String Word) {
        this.Word = Word;
    }

    public String getDomain() {
        return Domain;
    }

    public void setDomain(String Domain) {
        this.Domain = Domain;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public boolean isIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(boolean IsDefault) {
        this.IsDefault = IsDefault;
    }

    @Override
    public String toString() {
        return "ShkvmsBean [Word=" + Word + ", Domain=" + Domain + ", Url=" + Url + ", IsDefault=" + IsDefault + "]";
    }


}

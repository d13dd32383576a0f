/*
 * Mutable message holder with three String fields, each written by its setter and read by its
 * getter; fields stay null until set, since no constructor fills them.
 */
package com.talnevel.dgj.entity.response;

public class MessageResp {

    private String tagentID;
    private String tgbFlag;
    //消息内容
    private String content;

    public String getTagentID() {
        return tagentID;
    }

    public void setTagentID(String tagentID) {
        this.tagentID = tagentID;
    }

    public String getTgbFlag() {
        return tgbFlag;
    }

    public void setTgbFlag(String tgbFlag) {
        this.tgbFlag = tgbFlag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

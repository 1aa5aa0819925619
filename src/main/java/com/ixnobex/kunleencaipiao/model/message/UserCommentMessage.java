/*
 * Public message carrying user feedback: a typed category plus three free-text strings, none of
 * which this class validates.
 */
package com.ixnobex.kunleencaipiao.model.message;

/**
 * 用户反馈
 */
public class UserCommentMessage extends PublicMessage {

    private static final long serialVersionUID = -1739246501872236648L;

    /**
     * Null when unset; the nested enum declares only SERVICE.
     */
    private CommentType commentType; // 反馈类型
    private String userName; // 用户名（手机号）
    /**
     * A plain string, so leading zeros in a card number are kept exactly as given.
     */
    private String betCardNo; // 投注卡号
    private String content; // 反馈内容

    /**
     * 反馈类型
     */
    public enum CommentType {
        /**
         * getText gives the display label, while name() gives the constant's identifier.
         */
        SERVICE("服务");

        private String text;

        private CommentType(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    public CommentType getCommentType() {
        return commentType;
    }

    public void setCommentType(CommentType commentType) {
        this.commentType = commentType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getBetCardNo() {
        return betCardNo;
    }

    public void setBetCardNo(String betCardNo) {
        this.betCardNo = betCardNo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

/*
 * Mutable data holder with a getter and setter per field. A field that is never set reads as 0, or
 * null for contract_path, which cannot be told apart from a real zero.
 */
package com.landetec.walnutwallet.bean;

public class PreapplyResponseDataBean {

    private int actural_borrow_amount;
    private String contract_path;
    private int hid;
    /**
     * Separate from hid despite the similar name; getHiid and getHid each read only their own
     * field.
     */
    private int hiid;
    private int id;
    private int installment_count;
    private int pay_seq;
    /**
     * Amounts are ints, so no fractional part is kept and values above 2147483647 overflow.
     */
    private int pre_borrow_amount;
    /**
     * Stored as an int, so a rate with a fractional part cannot be held exactly.
     */
    private int rate;
    private int status;
    private int statusChanged;
    private int uid;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getHid() {
        return hid;
    }

    public void setHid(int hid) {
        this.hid = hid;
    }

    public int getHiid() {
        return hiid;
    }

    public void setHiid(int hiid) {
        this.hiid = hiid;
    }

    public int getPre_borrow_amount() {
        return pre_borrow_amount;
    }

    public void setPre_borrow_amount(int pre_borrow_amount) {
        this.pre_borrow_amount = pre_borrow_amount;
    }

    public int getActural_borrow_amount() {
        return actural_borrow_amount;
    }

    public void setActural_borrow_amount(int actural_borrow_amount) {
        this.actural_borrow_amount = actural_borrow_amount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getInstallment_count() {
        return installment_count;
    }

    public void setInstallment_count(int installment_count) {
        this.installment_count = installment_count;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getPay_seq() {
        return pay_seq;
    }

    public void setPay_seq(int pay_seq) {
        this.pay_seq = pay_seq;
    }

    public String getContract_path() {
        return contract_path;
    }

    public void setContract_path(String contract_path) {
        this.contract_path = contract_path;
    }

    public int getStatusChanged() {
        return statusChanged;
    }

    public void setStatusChanged(int statusChanged) {
        this.statusChanged = statusChanged;
    }
}

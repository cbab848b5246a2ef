/*
 * Carries one scanned item of a transfer (a count, a mobile flag, mkcId, ppid, product name,
 * display number and an optional transferDetailId) through plain getters and setters with no
 * validation.
 */
package com.soldalin.inventory.bean;

public class TransferScanResultData {
    private int counts;//数量
    private boolean isMobile;
    private String mkcId;
    private String ppid;
    private String productName;
    private String displayNo;

    /**
     * Only the seven-argument constructor or setTransferDetailId fills this; the six-argument
     * constructor leaves it null.
     */
    private String transferDetailId;

    /**
     * Builds an item without a transfer detail id; each argument is stored as passed, null strings
     * included.
     */
    public TransferScanResultData(int counts, boolean isMobile, String mkcId, String ppid, String productName, String displayNo) {
        this.counts = counts;
        this.isMobile = isMobile;
        this.mkcId = mkcId;
        this.ppid = ppid;
        this.productName = productName;
        this.displayNo = displayNo;
    }

    public TransferScanResultData(int counts, boolean isMobile, String mkcId, String ppid, String productName, String displayNo,String transferDetailId) {
        this.counts = counts;
        this.isMobile = isMobile;
        this.mkcId = mkcId;
        this.ppid = ppid;
        this.productName = productName;
        this.displayNo = displayNo;
        this.transferDetailId = transferDetailId;
    }

    public int getCounts() {
        return counts;
    }

    public String getDisplayNo() {
        return displayNo;
    }

    /**
     * The flag is read and written through getIsMobile and setIsMobile rather than an is-prefixed
     * getter.
     */
    public boolean getIsMobile() {
        return isMobile;
    }

    public String getMkcId() {
        return mkcId;
    }

    public String getPpid() {
        return ppid;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * Any int is accepted, including zero and negative counts.
     */
    public void setCounts(int counts) {
        this.counts = counts;
    }

    public void setDisplayNo(String displayNo) {
        this.displayNo = displayNo;
    }

    public void setIsMobile(boolean isMobile) {
        this.isMobile = isMobile;
    }

    public void setMkcId(String mkcId) {
        this.mkcId = mkcId;
    }

    public void setPpid(String ppid) {
        this.ppid = ppid;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getTransferDetailId() {
        return transferDetailId;
    }

    public void setTransferDetailId(String transferDetailId) {
        this.transferDetailId = transferDetailId;
    }
}

/*
 * Mutable holder for an ID byte payload and an integer status; until they are set, the payload is
 * null and the status is 3.
 */
package cn.galtatix.lib_open.teeregctid.bean;

public class ResultModel {
    private byte[] idData = null;
    private int status = 3;

    public ResultModel() {

    }

    public byte[] getIDData() {
        return idData;
    }

    public Integer getStatus() {
        return status;
    }

    public void setIDData(byte[] data) {
        this.idData = data;
    }

    public void setStatus(Integer value) {
        this.status = value;
    }

}

package cn.galtatix.verification.lib_identify.third;

/**
 * The number of a network identity (CTID) certificate and the last day it is valid (yyyyMMdd).
 */
public class CtidNum {
    public final String ctidNum;
    public final String validDate;

    public CtidNum(String ctidNum, String validDate) {
        this.ctidNum = ctidNum;
        this.validDate = validDate;
    }
}

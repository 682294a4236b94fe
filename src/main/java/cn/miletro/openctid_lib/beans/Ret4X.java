package cn.miletro.openctid_lib.beans;

/**
 * The answer to a check of a person's name, ID number and validity: on success the business
 * number and random number the next steps use, and the state of the person's network ID card;
 * otherwise the error.
 */
public class Ret4X {

    public int code = -1;

    public String errorDesc;

    public String businessNo;

    public String randomNumber;

    /** "0" not opened, "1" opened, "2" frozen. */
    public String netCardState;

    public boolean isSuccessful() {
        return code == 0;
    }
}

package cn.galtatix.lib_open.ui.result.model;

/**
 * The outcome of a CA flow as the host gets it: its result code.
 */
public class ResultData {

    public String resultCd;
}

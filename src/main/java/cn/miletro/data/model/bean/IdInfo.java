package cn.miletro.data.model.bean;

/**
 * The ID card details the user entered: number, name and validity dates (yyyyMMdd, or "长期").
 */
public class IdInfo {

    public String idNumber;

    public String name;

    public String startDate;

    public String endDate;
}

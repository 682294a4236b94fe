/*
 * Holds a person's identity number, id type and name as strings, set through the three-argument
 * constructor or the empty one plus setters.
 */
package com.jalvevia.cassdk.model;

public class IdentityInfo {
    private String number;
    private String idType;
    private String name;

    /**
     * Order is number, idType, name; all three are Strings, so swapped arguments still compile.
     */
    public IdentityInfo(String number, String idType, String name) {
    this.number=number;
    this.idType=idType;
    this.name=name;
    }

    public String getIdType() {
        return idType;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    @Override
    public String toString() {
        return "IdentityInfo{" +
                "number='" + number + '\'' +
                ", idType='" + idType + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * Leaves all three fields null.
     */
    public IdentityInfo(){

    }
}

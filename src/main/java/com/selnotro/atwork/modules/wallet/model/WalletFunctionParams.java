/*
 * Mutable holder for a function type plus limit and amount values; create() starts an empty
 * instance and each setter returns that same instance, so calls can be chained.
 */
package com.selnotro.atwork.modules.wallet.model;

public class WalletFunctionParams {

    public MyWalletFunctionType functionType;
    public int limit;
    public int amount;

    public static WalletFunctionParams create() {
        return new WalletFunctionParams();
    }

    public WalletFunctionParams setAmount(int amount) {

        this.amount = amount;
        return this;
    }

    public WalletFunctionParams setFunctionType(MyWalletFunctionType functionType) {

        this.functionType = functionType;
        return this;
    }

    public WalletFunctionParams setLimit(int limit) {
        this.limit = limit;
        return this;
    }


    /**
     * Equality and the hash use only functionType. Two instances that differ only in limit or
     * amount are equal, so they collapse to one entry as a hash-set element or map key.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || WalletFunctionParams.class != o.getClass()) return false;

        WalletFunctionParams other = (WalletFunctionParams) o;

        return functionType == other.functionType;
    }

    @Override
    public int hashCode() {
        return functionType.hashCode();
    }
}

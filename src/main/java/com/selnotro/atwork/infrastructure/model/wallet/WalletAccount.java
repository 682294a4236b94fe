package com.selnotro.atwork.infrastructure.model.wallet;

public class WalletAccount {
}

package com.selnotro.atwork.infrastructure.beeworks;

/**
 * A tab of the BeeWorks-configured main page: its key ("IM", "Contact", "App", "Me" or a custom
 * one), its title, and the user its grid of entries is shown for.
 */
public class BeeWorksGridConfig {

    public String key;

    public String title;

    public String userId;
}

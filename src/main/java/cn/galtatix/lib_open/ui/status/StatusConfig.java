package cn.galtatix.lib_open.ui.status;

/**
 * The host's look of the status page: the text shown while waiting.
 */
public class StatusConfig {

    public String waitingText;
}

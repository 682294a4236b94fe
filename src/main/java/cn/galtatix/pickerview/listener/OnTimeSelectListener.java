package cn.galtatix.pickerview.listener;

/**
 * Hears the date the identity screens' time picker returns.
 */
public interface OnTimeSelectListener extends com.jalvevia.cassdk.third.pickerview.listener.OnTimeSelectListener {
}

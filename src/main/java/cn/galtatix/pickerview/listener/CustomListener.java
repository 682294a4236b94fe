package cn.galtatix.pickerview.listener;

/**
 * Binds the views of the identity screens' picker layout.
 */
public interface CustomListener extends com.jalvevia.cassdk.third.pickerview.listener.CustomListener {
}

package cn.ctid;

/**
 * A page's two steps that its host calls: a() when the page is to go on, b() when it is to go
 * back.
 */
public interface PageCallback {

    void a();

    void b();
}

package cn.ctid;

/**
 * What hosts the identity pages (the screen's own code is native and reaches it there).
 */
public interface PageHost {
}

package com.qualeria.culturalVariant.application;

/**
 * State shared between screens for the life of the process.
 */
public class StaticBean {

    /** Tab that HomeActivity opens on its next resume; -1 for none. */
    public int homeIndex = -1;
    /** Set when an order changed, so the order list reloads on resume. */
    public boolean isneedUpdataOrderList = false;
    /** Login origin set by the web page's script; null when the login is not from a page. */
    public static String originType;
}

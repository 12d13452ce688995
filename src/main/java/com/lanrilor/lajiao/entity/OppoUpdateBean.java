/*
 * Serializable update-query response holding a code, a privilege list, a download package and a
 * message.
 */
package com.lanrilor.lajiao.entity;

import java.io.Serializable;
import java.util.List;

public class OppoUpdateBean implements Serializable {

    public String code = "";
    public List<Privileges> privileges;
    public String downloadPkg;
    public String msg;

    /**
     * A non-static inner class, so creating an instance needs an enclosing OppoUpdateBean.
     */
    public class Privileges implements Serializable {
        public int detailStyle;
        public int downloadAbility;
        public String dynamicToken;
    }
}

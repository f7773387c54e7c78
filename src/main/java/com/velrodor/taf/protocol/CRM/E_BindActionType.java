/*
 * Two int codes, 1 and 2, for bind and unbind actions.
 */
package com.velrodor.taf.protocol.CRM;

import java.io.Serializable;

public final class E_BindActionType implements Serializable {
    public static final int _BIND = 1;
    public static final int _UNBIND = 2;
}

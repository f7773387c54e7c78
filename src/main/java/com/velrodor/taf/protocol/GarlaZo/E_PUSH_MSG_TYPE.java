/*
 * Four int codes, 0 to 3, where 0 is also what an unset int field holds in Java.
 */
package com.velrodor.taf.protocol.GarlaZo;

import java.io.Serializable;

public final class E_PUSH_MSG_TYPE implements Serializable {
   public static final int _E_MSG_TYPE_NONE = 0;
   public static final int _E_MSG_TYPE_DRAGON_HEAD_SNIPER = 1;
   public static final int _E_MSG_TYPE_CALLACTION_CHANCE = 2;
   public static final int _E_MSG_TYPE_JJ_CHANCE_PC = 3;
}

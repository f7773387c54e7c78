/*
 * Declares four int constants, 0 through 3, in a class with no instance state or methods.
 */
package com.velrodor.taf.protocol.DataCenter;

import java.io.Serializable;

/**
 * 
 * 资金枚举
 *
 */
public final class Cash_Type implements Serializable {

	public static final int _E_Cash_Type_Null = 0;
	public static final int _E_Cash_Weak = 1;
	public static final int _E_Cash_Medium = 2;
	public static final int _E_Cash_Power = 3;

}

/*
 * Holds the scene type constant _LHZY, equal to 0, the default value of FuzzySearchReq.sceneType.
 */
package com.velrodor.taf.protocol.DFD;

import java.io.Serializable;

/**
* 选股截面类型
 */
public final class SceneType implements Serializable
{
	public static final int _LHZY = 0;
}
